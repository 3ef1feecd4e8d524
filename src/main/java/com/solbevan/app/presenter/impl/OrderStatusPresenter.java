/*
 * Turns order-status screen actions into dialogs, payment SDK calls and POST requests, and reports
 * every outcome back to the OrderStatusView. askThenDo is the entry point for cancel, refund and
 * delete. It shows a dialog first, and only that dialog's callback fires the network call, so
 * nothing is sent if the user dismisses it. Each order request reads the order id from the view at
 * send time, shows a loading indicator before posting, and hides it in both the error and the
 * response callback. pay dispatches on a numeric type to WeChat Pay, Alipay, or a cash path that
 * needs no request.
 */
package com.solbevan.app.presenter.impl;

import android.support.v4.app.FragmentManager;

import com.solbevan.app.listener.OnConfirmClickListener;
import com.solbevan.app.listener.OnWechatPayListener;
import com.solbevan.app.model.Order;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.pay.PayAPI;
import com.solbevan.app.pay.ali.AliPayReq;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.OrderStatusView;
import com.solbevan.app.widgets.dialog.BottomListDialog;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class OrderStatusPresenter extends Presenter<OrderStatusView> {

    public OrderStatusPresenter(OrderStatusView view) {
        super(view);
    }

    @Override
    public void startLoad() {
    }

    /**
     * 取消订单(2)、申请退款(5)先选原因，删除订单(6)先确认，然后提交
     */
    public void askThenDo(FragmentManager fragmentManager, int action) {
        // Action 6 (delete) needs only a yes/no confirmation, so it returns early here. The
        // confirm callback calls delOrder, and cancelling the alert sends nothing.
        if (action == 6) {
            DialogAlert alert = DialogAlert.newInstance();
            alert.setTitle("删除该订单！");
            alert.setCancelMsg("取消");
            alert.setConfirmMsg("确定");
            alert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                @Override
                public void confirm() {
                    delOrder();
                }
            });
            alert.show(getContext());
            return;
        }
        // Any action other than 6 reaches this point, and only 2 counts as cancel, so every other
        // value, including 5, is treated as a refund. Example: action 5 gives cancel false, the
        // "refund" reason list and the tag "refund_order_reason", and the chosen reason then goes
        // to doOrderRefund.
        final boolean cancel = action == 2;
        // The string passed to newInstance and the show tag both follow the same cancel flag, so
        // the reason list and the fragment tag always match.
        BottomListDialog reasonDialog = BottomListDialog.newInstance(cancel ? "cancel" : "refund");
        reasonDialog.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void setContent(String content) {
                if (cancel) {
                    cancelOrder(content);
                } else {
                    doOrderRefund(content);
                }
            }
        });
        reasonDialog.show(fragmentManager, cancel ? "cancel_order_reason" : "refund_order_reason");
    }


    /**
     * payType 1 routes to Alipay, 2 to WeChat Pay and 3 to a cash order. Any other value matches
     * no case and does nothing, and the user gets no message.
     */
    public void pay(final Order order, int payType) {
        switch (payType) {
            case 2:
                // WeChat is handed only the order id, while Alipay below gets the whole Order. On
                // success the view is told through wechatPaySuccess with the same order instance.
                PayAPI.getInstance().wechatPay(getContext(), order.getId(), new OnWechatPayListener() {
                    @Override
                    public void notInstall() {
                        toast("请先安装微信", false);
                    }

                    @Override
                    public void onPaySuccess() {
                        getView().wechatPaySuccess(order);
                    }

                    @Override
                    public void onPayFailure() {
                        toast("微信支付失败", false);
                    }

                    @Override
                    public void onPayCancel() {
                        toast("微信支付取消了", false);
                    }
                });
                break;
            case 1:
                // onPayFailure shows the SDK's own errorInfo text unchanged. Duplicate requests,
                // cancellation and network errors each get a fixed message instead.
                PayAPI.getInstance().aliPay(getContext(), order, new AliPayReq.OnAliPayListener() {
                    @Override
                    public void onPaySuccess() {
                        getView().aliPaySuccess(order);
                    }

                    @Override
                    public void onPayFailure(String errorInfo) {
                        toast(errorInfo, false);
                    }

                    @Override
                    public void onPayMoreReq() {
                        toast("重复请求", false);
                    }

                    @Override
                    public void onPayCancel() {
                        toast("取消支付", false);
                    }

                    @Override
                    public void onPaying() {

                    }

                    @Override
                    public void onPayNetError() {
                        // 网络连接错误
                        toast("网络错误，请重试", false);
                    }
                });
                break;
            // Cash makes no request: it toasts success at once and hands the order to
            // cashPaySuccess.
            case 3:
                toast("下单成功", true);
                getView().cashPaySuccess(order);
                break;
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String reason) {
        // The order id is appended to an empty string so it is sent as a text parameter. Success
        // is judged by the result message equalling "000200", not by isSuccess. Any other message
        // is passed to requestError and shown as the error text.
        getView().showLoading("");
        OkHttpUtils.post().url(ApiManager.cancelOrderUrl)
                .addParams("order_id", getView().getOrderId() + "")
                .addParams("reason",reason)
                .build()
                .execute(new JsonCallBack<Boolean>(new TypeToken<Result<Boolean>>() {
                }.getType()) {

                    // A transport failure shows a fixed retry message. hideLoading runs first in
                    // both callbacks, so the indicator is cleared whichever way the call ends.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().requestError("网络错误，请重试");
                    }

                    @Override
                    public void onResponse(Result<Boolean> result, int i) {
                        getView().hideLoading();
                        if ("000200".equals(result.getMsg())) {
                            getView().requestSuccess("取消订单成功");
                        } else {
                            getView().requestError(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Confirms receipt by sending only the order id. It uses the same "000200" message check as
     * cancelOrder, with its own success text.
     */
    public void doConfirmReceptionNew() {
        getView().showLoading("");
        OkHttpUtils.post().url(ApiManager.confirmReceptionNewUrl)
                .addParams("order_id", getView().getOrderId() + "")
                .build()
                .execute(new JsonCallBack<Boolean>(new TypeToken<Result<Boolean>>() {
                }.getType()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().requestError("网络错误，请重试");
                    }

                    @Override
                    public void onResponse(Result<Boolean> result, int i) {
                        getView().hideLoading();
                        if ("000200".equals(result.getMsg())) {
                            getView().requestSuccess("收货成功");
                        } else {
                            getView().requestError(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 申请退款
     */
    public void doOrderRefund(final String reason) {
        // Posts the refund reason chosen through askThenDo together with the order id. Its result
        // handling mirrors cancelOrder.
        getView().showLoading("");
        OkHttpUtils.post().url(ApiManager.orderRefundUrl)
                .addParams("order_id", getView().getOrderId() + "")
                .addParams("reason", reason)
                .build()
                .execute(new JsonCallBack<Boolean>(new TypeToken<Result<Boolean>>() {
                }.getType()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().requestError("网络错误，请重试");
                    }

                    @Override
                    public void onResponse(Result<Boolean> result, int i) {
                        getView().hideLoading();
                        if ("000200".equals(result.getMsg())) {
                            getView().requestSuccess("申请退款成功！");
                        } else {
                            getView().requestError(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Unlike the other order calls, success here goes to orderDelSuccess rather than
     * requestSuccess. It is reached from the confirm alert in askThenDo or by a direct call.
     */
    public void delOrder() {
        getView().showLoading("");
        OkHttpUtils.post().url(ApiManager.delOrderUrl)
                .addParams("order_id", getView().getOrderId() + "")
                .build()
                .execute(new JsonCallBack<Boolean>(new TypeToken<Result<Boolean>>() {
                }.getType()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().requestError("网络错误，请重试");
                    }

                    @Override
                    public void onResponse(Result<Boolean> result, int i) {
                        getView().hideLoading();
                        if ("000200".equals(result.getMsg())) {
                            getView().orderDelSuccess();
                        } else {
                            getView().requestError(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 催单
     */
    public void reminderOrder() {
        // The reminder response is parsed as Result<String> rather than Result<Boolean>. On
        // success it both toasts and calls requestSuccess with the same text.
        getView().showLoading("");
        OkHttpUtils.post().url(ApiManager.orderReminderUrl)
                .addParams("order_id", getView().getOrderId() + "")
                .build()
                .execute(new JsonCallBack<String>(new TypeToken<Result<String>>() {
                }.getType()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getView().hideLoading();
                        getView().requestError("网络错误，请重试");
                    }

                    @Override
                    public void onResponse(Result<String> result, int i) {
                        getView().hideLoading();
                        if ("000200".equals(result.getMsg())) {
                            toast("催单成功！", true);
                            getView().requestSuccess("催单成功！");
                        } else {
                            getView().requestError(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {
    }
}
