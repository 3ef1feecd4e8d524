/*
 * Validates the address form the view holds and, if every field passes, posts it to the update
 * endpoint. Validation runs in a fixed order and stops at the first problem with a toast, so each
 * attempt shows at most one message and sends no request. The form is read once, from
 * getEditAddressInfo and getSex, at the start of updateAddress.
 */
package com.solbevan.app.presenter.impl;

import com.solbevan.app.model.UserAddress;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.util.CheckTools;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.UpdateUserAddressView;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class UpdateUserAddressPresenterImpl extends Presenter<UpdateUserAddressView> {

    public UpdateUserAddressPresenterImpl(UpdateUserAddressView view) {
        super(view);
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void cancelRequest() {
    }

    /**
     * 更新地址
     */
    public void updateAddress() {
        UserAddress address = getView().getEditAddressInfo();
        KLog.i(address);
        // A value of -1 from getSex means no choice was made. Any other value is sent unchanged as
        // the sex parameter.
        final int sex = getView().getSex();
        // Checks run in this order: name, sex, mobile present, mobile format, street, location,
        // storey. Example: a filled name with sex -1 stops at the sex message, even if the mobile
        // is also empty.
        if (StringUtils.isEmpty(address.getConsignee())) {
            toast("请输入姓名", false);
        } else if (sex == -1) {
            toast("请选择性别", false);
        } else if (StringUtils.isEmpty(address.getMobile())) {
            toast("请输入手机号码", false);
        } else if (!CheckTools.isMobile(address.getMobile())) {
            toast("手机号码格式不正确", false);
        } else if (StringUtils.isEmpty(address.getStreet())) {
            toast("请选择\"小区/大厦/学校\"", false);
        } else if (StringUtils.isEmpty(address.getLocation())) {
            // location must be non-empty even though it is not typed in; its message asks the user
            // to fetch the coordinates again.
            toast("获取经纬度失败,请重新获取!", false);
        } else if (StringUtils.isEmpty(address.getStorey())) {
            toast("请输入\"楼号-门牌号\"", false);
        } else {
            getView().showLoading("");
            HashMap<String, String> params = new HashMap<>();
            // An id of 0 leaves the id parameter out, so the request carries no id for that
            // address.
            if (address.getId() != 0) {
                params.put("id", address.getId() + "");
            }
            params.put("mobile", address.getMobile());
            params.put("province", address.getProvince());
            params.put("city", address.getCity());
            params.put("district", address.getDistrict());
            params.put("street", address.getStreet());
            params.put("storey", address.getStorey());
            params.put("consignee", address.getConsignee());
            // The boolean default flag is sent as "1" or "0". mapName takes the view's map_name
            // value.
            params.put("isDefault", address.isDefault() ? "1" : "0");
            params.put("sex", sex + "");
            params.put("location", address.getLocation());
            params.put("mapName", address.getMap_name());
            OkHttpUtils.post().url(ApiManager.updateUserAddressUrl)
                    .params(params)
                    .build()
                    .execute(new JsonCallBack<Integer>(new TypeToken<Result<Integer>>() {
                    }.getType()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            getView().hideLoading();
                            getView().showNetError();
                        }

                        @Override
                        public void onResponse(Result<Integer> response, int id) {
                            getView().hideLoading();
                            if (response.isSuccess()) {
                                toast("更新地址成功", true);
                                getView().updateAddressSucceed();
                            } else {
                                // A server-side failure shows a fixed message and does not call
                                // updateAddressSucceed.
                                toast("更新地址失败", false);
                            }
                        }
                    });
        }
    }
}
