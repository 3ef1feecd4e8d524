/*
 * Shows a full-width payment chooser at the bottom of the screen and reports the tapped option as
 * a PayDialog.PayType to an OnPayModeChoiceListener. Callers build it with newInstance, may chain
 * setDisableCash and setDisableCashMsg, register a listener and then call show. Both settings live
 * only in fields, so they must be set before the view is created. onCreateView inflates, animates
 * and binds the layout, and onStart places the window. pay maps the tapped row to a PayType,
 * notifies the listener and then dismisses.
 */
package com.solbevan.app.widgets.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.util.AnimUtils;

public class PayDialog extends DialogFragment {

    @BindView(R.id.iv_cash_delivery)
    ImageView ivCashDelivery;
    private boolean disableCash;
    /**
     * pay shows this as a toast, instead of selecting an option, when the cash-on-delivery row is
     * tapped while disableCash is set.
     */
    private String disableCashMsg = "该订单不支持货到付款";//点击货到付款禁用Toast提示文本
    /**
     * Holds the latest choice. pay resets it to null when the disabled cash row is tapped, so the
     * listener is skipped for that tap.
     */
    PayType payType;
    private OnPayModeChoiceListener listener;

    public static PayDialog newInstance() {
        PayDialog payDialog = new PayDialog();

        return payDialog;
    }

    /**
     * 货到付款 禁用时 toast提示文本
     */
    public PayDialog setDisableCashMsg(String disableCashMsg) {
        this.disableCashMsg = disableCashMsg;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before any content is inflated, because a window rejects
        // feature requests once its content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_pay, container, false);
        AnimUtils.slideToUp(view);
        // Binding must come before initView, since initView reads ivCashDelivery, which stays null
        // until it is bound.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Only the icon turns gray here. The row stays clickable, and pay decides what a tap on it
        // does.
        if (disableCash) {
            ivCashDelivery.setImageResource(R.mipmap.chart_icon_cash_on_delivery_gray);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Placed in onStart, after the dialog has its content, so the bottom gravity and full
        // width apply to the window that is actually shown.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;//底部
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(Context context) {
        // The context must be a FragmentActivity; any other Context makes this cast throw
        // ClassCastException.
        show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }

    @OnClick({R.id.ll_wechat_pay, R.id.ll_alipay, R.id.ll_cash_delivery})
    void pay(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_pay:
                payType = PayType.WECHAPAY;
                break;
            case R.id.ll_alipay:
                payType = PayType.ALIPAY;
                break;
            case R.id.ll_cash_delivery:
                if (disableCash) {
                    DialogUtils.toast(getContext(), disableCashMsg, false);
                    payType = null;
                } else {
                    payType = PayType.CASHPAY;
                }
                break;
        }
        // Example: with disableCash set, tapping the cash row shows the toast and leaves payType
        // null, so the listener is not called, but the dialog is still dismissed.
        if (listener != null && payType != null) {
            listener.payType(payType);
        }
        dismiss();
    }

    /**
     * 禁用货到付款
     */
    public PayDialog setDisableCash() {
        // This only affects the icon if it is called before onCreateView, because initView reads
        // the flag once.
        disableCash = true;
        return this;
    }

    public void setOnPayModeChoiceListener(OnPayModeChoiceListener listener) {
        this.listener = listener;
    }

    public interface OnPayModeChoiceListener {
        void payType(PayType payType);
    }

    public enum PayType {
        /**
         * The type codes do not follow declaration order: WECHAPAY is 2 and ALIPAY is 1. So
         * getName(1) returns ALIPAY's name, and ordinal() cannot stand in for getType().
         */
        WECHAPAY("微信支付", 2), ALIPAY("支付宝", 1), CASHPAY("货到付款", 3);
        private String name;
        private int type;

        PayType(String name, int type) {
            this.name = name;
            this.type = type;
        }

        /**
         * 根据 type 得到支付方式名称，没有匹配时返回 null
         */
        public static String getName(int type) {
            // Scans in declaration order and returns on the first match, so the earlier constant
            // wins if two share a code. getName(4) finds no match and returns null.
            for (PayType payType : PayType.values()) {
                if (payType.getType() == type) {
                    return payType.name;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        /**
         * Each constant is a single shared instance, so a change here is seen by every caller and
         * by later getName(int) lookups for the rest of the process.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
