/*
 * Runs the shopping-cart screen, mostly from local cart data held by the DataHelper singleton: the
 * constructor calls startLoad, which fills the view with the summed cart items, their price and a
 * change check for the view's shop, then hands the view a cart-info check. Server calls create a
 * pre-order from the view's item ids, bulk-favorite selected items and check cart items remotely.
 * checkCar results are written back into DataHelper and startLoad runs again, so the screen is
 * rebuilt from the updated data. Callbacks branch on the reply's msg string against fixed codes,
 * and 100500 leads to LoginActivity.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.model.CartCommodity;
import com.solbevan.app.model.CheckCarInfo;
import com.solbevan.app.model.CheckCarResult;
import com.solbevan.app.model.CreateOrderInfo;
import com.solbevan.app.model.CreateReadyBean;
import com.solbevan.app.model.IdNums;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.util.AESUtils;
import com.solbevan.app.util.ActivityUtil;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.MyCartView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/****
 * 我的购物车
 *
 */
public class MyCartPresenterImpl extends Presenter<MyCartView> {

    /**
     * Loading starts during construction, so the view must already accept setData, showEmpty and
     * the check setters when it creates this presenter.
     */
    public MyCartPresenterImpl(MyCartView baseView) {
        super(baseView);
        startLoad();
    }

    @Override
    public void startLoad() {
        // Also run again by updateCheckCarState, which makes it the single refresh path for
        // everything the screen derives from the local cart.
        getCartCommodity();
        checkCarInfo();
    }

    private void getCartCommodity() {
        Set<CartCommodity> commoditySet = DataHelper.getInstance().getSumCartCommodity();
        KLog.i("commoditySet:" + commoditySet);
        // With an empty set the view shows its empty state and the price and commodity checks are
        // skipped entirely.
        if(commoditySet.isEmpty()) {
            getView().showEmpty();
        } else {
            getView().setData(commoditySet);
            getCartPrice();
            checkCommodityInfo();
        }
    }

    /**
     * 创建预约订单
     */
    public void createReadyOrder() {
        getView().showLoading("");
        List<IdNums> numsList =  getView().getIdNums();
        StringBuilder param = new StringBuilder();
        // Each item appends three repeated keys in form-encoded style; one item with shop item 5,
        // discount 0 and count 2 gives shopItems=5&discountIds=0&nums=2&, and the trailing
        // ampersand stays in the string that is encrypted.
        for(IdNums in : numsList){
            param.append("shopItems").append("=").append(in.getShopItemId()).append("&");
            param.append("discountIds").append("=").append(in.getDiscountId()).append("&");
            param.append("nums").append("=").append(in.getNums()).append("&");
        }
        // The shop id is turned into a string by concatenating it with an empty string.
        CreateReadyBean bean = new CreateReadyBean(getView().getShopId()+"",getView().getDeliveryType());
        Gson gson = new Gson();
        // Both payloads pass through AESUtils.enStringJson before being posted as the param and
        // json fields.
        OkHttpUtils.post()
                .url(ApiManager.createReadyOrderUrl)
                .addParams("param",AESUtils.enStringJson(param.toString()))
                .addParams("json",AESUtils.enStringJson(gson.toJson(bean)))
                .build()
                .execute(new JsonCallBack<CreateOrderInfo>(new TypeToken<Result<CreateOrderInfo>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().showNetError();
                    }

                    @Override
                    public void onResponse(Result<CreateOrderInfo> response, int id) {
                        getView().hideLoading();
                        // The constant is the receiver of equals, so a null msg falls through to
                        // createOrderFail instead of throwing; 100500 signs the user out before
                        // opening LoginActivity.
                        if ("100500".equals(response.getMsg())) {
                            LoginUtils.getInstance().signOut();
                            ActivityUtil.readyGo(getContext(), LoginActivity.class);
                        }else if ("000200".equals(response.getMsg())) {
                            getView().createOrderSuccess(response.getData());
                        } else {
                            getView().createOrderFail(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 批量收藏
     */
    public void doBatchCollect() {
        // IdentityHashMap compares keys by reference, and each put uses a new String object, so
        // the map holds one itemIds entry per selected id instead of each put replacing the last.
        IdentityHashMap<String,String> params = new IdentityHashMap<>();
        for(String s :getView().getPartCommodity()){
            params.put(new String("itemIds"),s);
        }
        GetBuilder builder = OkHttpUtils.get()
                .url(ApiManager.batchInterestUrl)
                .params(params);
        builder.build()
                .execute(new JsonCallBack<Void>(new TypeToken<Result<Void>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("网络错误，请重试",false);
                        getView().hideLoading();
                    }

                    @Override
                    public void onResponse(Result<Void> response, int id) {
                        getView().hideLoading();
                        // Codes 010303 and 000200 both end in collectSuccess and differ only in
                        // the toast; on 100500 the user is sent to LoginActivity without signing
                        // out.
                        switch (response.getMsg()) {
                            case "100500":
                                ActivityUtil.readyGo(getContext(),LoginActivity.class);
                                break;
                            case "010303":
                                toast("已收藏", true);
                                getView().collectSuccess();
                                break;
                            case "000200":
                                toast("收藏成功", false);
                                getView().collectSuccess();
                                break;
                            default:
                                getView().showError(response.getMsg());
                                break;
                        }
                    }
                });
    }



    /**
     * 检测商品是否有改变
     */
    public void checkCommodityInfo() {
        // Computed locally by DataHelper for the view's shop id; no request is made.
        getView().setCheckCommodityInfo(DataHelper.getInstance().checkCommodity(getView().getShopId()));
    }

    /**
     * 查询商品信息
     */
    public void checkCarInfo() {
        // The result comes from DataHelper alone, with no network call.
        getView().setCheckCarInfo(DataHelper.getInstance().checkCarInfo());
    }

    /**
     * 获取购物车价格
     */
    public void getCartPrice() {
            // The price comes from DataHelper.getCalCart, so it reflects only the locally stored
            // cart contents.
            getView().setPrice(DataHelper.getInstance().getCalCart());
    }

    @Override
    public void cancelRequest() {

    }

    /**
     * The list is serialized to JSON, AES-encrypted and turned into a hex string, then posted as
     * the jjj field; if encryption throws, the stack trace is printed and str stays null.
     */
    public void checkCar(List<CheckCarInfo> infos){
        Gson gson = new Gson();
        String json = gson.toJson(infos);
        String str = null;
        try {
            String encrypted = AESUtils.encrypt(json);
            str = StringUtils.str2HexStr(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.post()
                .url(ApiManager.checkCar)
                .addParams("jjj",str)
                .build()
                .execute(new JsonCallBack<List<CheckCarResult>>(new TypeToken<Result<List<CheckCarResult>>>(){
                }.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        toast("网络错误，请重试", false);
                    }

                    @Override
                    public void onResponse(Result<List<CheckCarResult>> response, int id) {
                        getView().hideLoading();
                        switch(response.getMsg()){
                            case "100500":
                                ActivityUtil.readyGo(getContext(), LoginActivity.class);
                                break;
                            case "000200" :
                                // updateCheckCarState runs first and reloads the view through
                                // startLoad, so setCheckCarResult is called after the refreshed
                                // data is in place.
                                updateCheckCarState(response.getData());
                                getView().setCheckCarResult();
                                break;
                                default:
                                    getView().showError(response.getMsg());
                                    break;
                        }
                    }
                });
    }

    /**
     * Each result updates its cart tag in DataHelper; startLoad then rebuilds the view from the
     * updated data, and it runs even when the list is empty.
     */
    public void updateCheckCarState(List<CheckCarResult> data){
        if(!data.isEmpty()) {
            for (CheckCarResult c : data){
                DataHelper.getInstance().updateCartCommodityTag(c);
            }
        }
        startLoad();
    }
}
