/*
 * Shows a bottom sheet with a wheel of reasons for cancelling an order or requesting after-sales
 * service, and reports the chosen reason through OnConfirmClickListener. onCreate seeds six
 * built-in reasons, reads the "reason_type" argument and starts a GET request. A successful
 * response replaces the list, selects its first entry and only then binds the list to the wheel.
 * The wheel's selection listener keeps the reason field current, and the confirm button hands that
 * field to the listener before dismissing, while cancel only dismisses.
 */
package com.solbevan.app.widgets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.listener.OnConfirmClickListener;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widgets.WheelPicker.WheelPicker;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择取消订单/售后原因
 */
public class BottomListDialog extends DialogFragment {

    /**
     * Receives the chosen reason on confirm; it may stay null, in which case confirm only
     * dismisses.
     */
    private OnConfirmClickListener listener;
    @BindView(R.id.wheel)
    WheelPicker wheelPicker;
    /**
     * Holds the built-in reasons from onCreate and is replaced in place by the server list in
     * setData; wheel positions index into it.
     */
    private List<String> dataList;
    /**
     * 取消原因或售后原因
     */
    private String reason;
    /**
     * 订单取消或订单售后
     */
    private String TYPE = "cancel";

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the type under "reason_type" so onCreate can read it back from the arguments.
     * Expected values are "cancel" or "refund"; initData treats any other value like "cancel".
     */
    public static BottomListDialog newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("reason_type", type);
        BottomListDialog fragment = new BottomListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        //去系统titlebar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置对话框布局
        View view = inflater.inflate(R.layout.dialog_fragment_bottom, (ViewGroup) window.findViewById(android.R.id.content), false);
        //点击外部不dimiss
        getDialog().setCanceledOnTouchOutside(false);
        //设置Window背景
        window.setBackgroundDrawable(new ColorDrawable(0));
        //填充Dialog
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binds wheelPicker and the cancel and confirm clicks through the generated binding class;
        // wheelPicker is null before this call.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called only from setData, so the wheel shows nothing until the server list arrives. It hands
     * dataList itself to the wheel, and a selection at position p stores dataList.get(p) as the
     * reason.
     */
    private void initView() {
        wheelPicker.setData(dataList);
        wheelPicker.setItemTextSize(16);
        wheelPicker.setSelectedItemTextColor(Color.parseColor("#212121"));
        wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(int position) {
                reason = dataList.get(position);
                KLog.i(reason);
            }

            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The built-in list stays in place if the response carries a non-success msg, but it
        // reaches the wheel only through initView.
        dataList = new ArrayList<>();
        dataList.add("信息填写错误");
        dataList.add("商品选错了");
        dataList.add("地址填错了");
        dataList.add("忘记使用优惠券了");
        dataList.add("临时有事，需要取消");
        dataList.add("其它");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key keeps the default "cancel".
            TYPE = bundle.getString("reason_type", TYPE);
        }
        // The request starts here, before onCreateView, so its answer can arrive at any time after
        // creation.
        initData();
    }

    private void initData() {
        // These defaults match the "cancel" branch, so an unknown TYPE such as "return" still
        // queries the cancel URL with type=1.
        String url = ApiManager.getCancelOrderInfoUrl;
        boolean addType = true;
        if (TYPE.equals("cancel")) {
            url = ApiManager.getCancelOrderInfoUrl;
            addType = true;
        } else if (TYPE.equals("refund")) {
            url = ApiManager.getRefundOrderInfoUrl;
            // Refund reasons are fetched without the type parameter.
            addType = false;
        }
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(url);
        if (addType) {
            getBuilder.addParams("type", "1");
        }
        // The TypeToken gives JsonCallBack the full generic type Result<List<String>>, so the body
        // is parsed into the list of reasons.
        getBuilder.build().execute(new JsonCallBack<List<String>>(new TypeToken<Result<List<String>>>() {
        }.getType()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Without the reasons there is nothing to confirm: the dialog says so and closes.
                if (getContext() != null) {
                    DialogUtils.toast(getContext(), "网络错误，请重试", false);
                    dismiss();
                }
            }

            @Override
            public void onResponse(Result<List<String>> response, int id) {
                // Success is recognised by the msg field equal to "000200". Any other msg leaves
                // dataList and reason unchanged.
                if ("000200".equals(response.getMsg())) {
                    if (!StringUtils.isEmpty(response.getData())) {
                        setData(response.getData());
                    }
                }
            }
        });
    }

    private void setData(List<String> data) {
        dataList.clear();
        dataList.addAll(data);
        // The first server entry becomes the default reason, so confirming without scrolling
        // returns it; the index needs a non-empty list, which onResponse checks first.
        reason = dataList.get(0);
        initView();
    }

    @OnClick(R.id.tv_cancel)
    void doCancel() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    void doConfirm() {
        // reason is still null if no server list was applied; it is passed on unchanged, and the
        // dialog closes either way.
        if (listener != null) {
            listener.setContent(reason);
        }
        dismiss();
    }


}
