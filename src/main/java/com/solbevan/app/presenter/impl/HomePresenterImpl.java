/*
 * Runs the home screen's network calls for a HomeView: resolving the shop for the user's location,
 * loading banners and hot searches, checking and claiming the new-user coupon package, registering
 * the device IMEI and checking for a newer app version. startLoad stores the resolved shop in the
 * ShopInfoManager singleton, and loadAdBanner and getSearchHot read the shop id from there, so
 * they depend on that state having been set. Each method sends one asynchronous OkHttp request and
 * reports back through view callbacks; several ignore network errors.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.model.AdImage;
import com.solbevan.app.model.CateIndexShop;
import com.solbevan.app.model.GetNewUserBean;
import com.solbevan.app.model.NewUserOnOff;
import com.solbevan.app.model.SearchBean;
import com.solbevan.app.model.ShopInfo;
import com.solbevan.app.model.VersionInfo;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.ListCallBack;
import com.solbevan.app.net.ListResult;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.HomeView;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class HomePresenterImpl extends Presenter<HomeView> {

    public HomePresenterImpl(HomeView view) {
        super(view);
    }

    @Override
    public void startLoad() {
        // Location and shop id come from the view here; the stored shop info is written only after
        // this response succeeds.
        OkHttpUtils.get()
                .url(ApiManager.cateIndexUrl)
                .addParams("location",getView().getLocation())
                .addParams("shop_id",getView().getShopId())
                .build()
                .execute(new ListCallBack<CateIndexShop>(new TypeToken<List<CateIndexShop>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(ListResult<CateIndexShop> response, int id) {
                        if (response.isSuccess()){
                            // A successful but empty list shows a fixed error message instead of
                            // data.
                            if (response.getData().isEmpty()){
                                getView().showError("店铺修整中");
                            } else{
                                // Only the first shop is used; its fields are copied into a
                                // ShopInfo and stored in the ShopInfoManager singleton before the
                                // view is given the shop.
                                CateIndexShop shop = response.getData().get(0);
                                ShopInfo info = new ShopInfo();
                                info.setPsf(shop.getPsf());
                                info.setMobile(shop.getTelephone());
                                info.setMds(shop.getMds());
                                info.setDeliveryTime(shop.getDeliveryTime());
                                info.setShopId(shop.getShopId());
                                // The server's closed flag is inverted, so isClose true stores
                                // open as false.
                                info.setOpen(!shop.isClose());
                                info.setShopName(shop.getShopName());
                                ShopInfoManager.getmInstance().setShopInfo(info);
                                getView().setData(shop);
                            }
                        } else {
                            getView().showError(response.getMsg());
                        }
                    }
                });
    }


    /**
     * Also triggers getSearchHot without waiting for the banner response, so one call refreshes
     * both the banner and the hot-search list.
     */
    public void loadAdBanner() {
        KLog.i("loadAdBanner...");
        String groupName = "index_app_c";
        // Shop ids listed in activityShopIds switch the ad group from index_app_c to index_app_a;
        // e.g. if the list holds 12 and the current shop is 12, index_app_a is requested.
        int shopId = ShopInfoManager.getmInstance().getShopId();
        if (ShopInfoManager.activityShopIds.contains(shopId)){
            groupName = "index_app_a";
        }

        OkHttpUtils.get()
                .url(ApiManager.listAdUrl)
                .addParams("groupName",groupName)
                .addParams("shop_id",shopId+"")
                .build()
                .execute(new JsonCallBack<List<AdImage>>(new TypeToken<Result<List<AdImage>>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Result<List<AdImage>> response, int id) {
                        // The banner list is passed on without a success check, and a network
                        // error is ignored.
                        getView().setBanner(response.getData());
                    }
                });

        getSearchHot();

    }

    public void getSearchHot(){
        OkHttpUtils.get()
                .url(ApiManager.shophotSearchUrl)
                .addParams("shopId",ShopInfoManager.getmInstance().getShopId()+"")
                .build()
                .execute(new ListCallBack<SearchBean>(new TypeToken<List<SearchBean>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(ListResult<SearchBean> response, int id){
                        if (response.isSuccess()){
                            // Only a successful, non-empty list reaches the view; other responses
                            // and errors are ignored.
                            if (!response.getData().isEmpty()){
                                getView().setData(response.getData());
                            }
                        }
                    }
                });
    }

    public void getNewUserPackageOnOff(){
        // Tagged with a fixed string rather than with this presenter.
        OkHttpUtils.get()
                .url(ApiManager.getNewUserPackageOnOff)
                .tag("newusercoupons")
                .build()
                .execute(new JsonCallBack<NewUserOnOff>(new TypeToken<Result<NewUserOnOff>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result<NewUserOnOff> response, int id) {
                        // A missing payload is treated like the switch being on; only a non-null
                        // payload with on_off false marks the user as old.
                        if (response.getData() == null || response.getData().isOn_off()) {
                            getView().showNewUserPackage();
                        } else {
                            getView().setUserIsOld();
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {
        // Cancels pending calls tagged with this presenter.
        OkHttpUtils.getInstance().cancelTag(this);
    }


    public void getNewUserCoupon() {
        OkHttpUtils.get()
                .url(ApiManager.getNewUserPackage)
                .build()
                .execute(new JsonCallBack<GetNewUserBean>(new TypeToken<Result<GetNewUserBean>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().notNewUser();
                    }

                    @Override
                    public void onResponse(Result<GetNewUserBean> response, int id) {
                        // Any successful response with data marks the user as old; the package
                        // rows are shown only when is_old and is_ok are both false, and every
                        // other outcome, including a network error, calls notNewUser.
                        if (response.isSuccess() && response.getData() != null) {
                            getView().setUserIsOld();
                            if (!response.getData().is_old) {
                                if (!response.getData().is_ok) {
                                    getView().setNewUserPackageDatas(response.getData().rows);
                                } else {
                                    getView().notNewUser();
                                }
                            } else {
                                getView().notNewUser();
                            }
                        } else {
                            getView().notNewUser();
                        }
                    }
                });
    }

    /**
     * Sends the device IMEI from StringUtils and ignores both the result and any error.
     */
    public void bindImei(){
        OkHttpUtils.get()
                .url(ApiManager.saveImei)
                .addParams("imei", StringUtils.getIMEI(getContext()))
                .build()
                .execute(new JsonCallBack<Void>(new TypeToken<Result<Void>>() {}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result<Void> response, int id) {

                    }
                });
    }

    public void checkVersion() {
        OkHttpUtils.get()
                .url(ApiManager.versionCheckUrl)
                .addParams("applyType","1")
                .build()
                .execute(new JsonCallBack<VersionInfo>(new TypeToken<Result<VersionInfo>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().setNoNewVersion();
                    }

                    @Override
                    public void onResponse(Result<VersionInfo> response, int id) {
                        // A version is shown only for a successful Result with data; failure,
                        // missing data and network errors all report no new version.
                        if (response.isSuccess() && response.getData() != null) {
                            getView().setVersionInfo(response.getData());
                        } else {
                            getView().setNoNewVersion();
                        }
                    }
                });
    }
}
