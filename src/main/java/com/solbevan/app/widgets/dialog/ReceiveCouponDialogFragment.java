/*
 * Shows the result of claiming new-user coupons: either the coupon list or a failure panel with a
 * bottom area. Every closing button goes through an OnDialogDismissListener. newInstance stores
 * the success flag and list in arguments, and onCreate reads them back. onCreateView binds the
 * layout and sets which panels are visible, and onResume fills the list. Because the state comes
 * from arguments, it is read again when the system recreates the fragment. Each of the three
 * buttons notifies the listener first and then dismisses.
 */
package com.solbevan.app.widgets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.listener.OnDialogDismissListener;
import com.solbevan.app.model.Coupon;
import com.solbevan.app.widgets.decoration.RecyDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新用户优惠券
 */

public class ReceiveCouponDialogFragment extends DialogFragment {

    @BindView(R.id.recy_coupon)
    RecyclerView recyCoupon;
    private static final String ARG = "getcoupontissuccess";
    private static final String ARG_COUPON = "newusercoupons";
    private boolean isSuccess;
    private static final Class clz = DialogFragment.class;
    private List<Coupon> coupons;
    @BindView(R.id.layout_success)
    FrameLayout layoutSuccess;
    @BindView(R.id.layout_fail)
    FrameLayout layoutFail;
    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;

    private OnDialogDismissListener listener;

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
    }

    public static ReceiveCouponDialogFragment newInstance(boolean isSuccess, List<Coupon> coupons) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG, isSuccess);
        // The cast requires coupons to be an ArrayList or null; any other List implementation
        // throws ClassCastException. The elements must be Parcelable to be stored.
        bundle.putParcelableArrayList(ARG_COUPON, (ArrayList<? extends Parcelable>) coupons);
        ReceiveCouponDialogFragment fragment = new ReceiveCouponDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside taps are blocked. A back press can still cancel the dialog, and that path
        // does not reach the listener.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_fragment_receive_coupon, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;

    }

    private void initView() {
        recyCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        recyCoupon.addItemDecoration(new RecyDecoration(R.drawable.divider_new_user_coupon));
        // When isSuccess is true, the success panel shows and the failure and bottom panels are
        // hidden. When it is false, the reverse holds.
        layoutSuccess.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        layoutFail.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        layoutBottom.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // onCreate runs before onCreateView, so isSuccess is already set when initView reads it.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSuccess = bundle.getBoolean(ARG);
            coupons = bundle.getParcelableArrayList(ARG_COUPON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is filled only on success, with a non-null list, and only while the list view
        // is visible. This runs on every resume and replaces the adapter with a new one over the
        // same coupons.
        if (isSuccess && coupons != null && recyCoupon.getVisibility() == View.VISIBLE) {
            recyCoupon.setAdapter(new CommonAdapter<Coupon>(getContext(), R.layout.item_new_user_couon, coupons) {
                @Override
                protected void convert(ViewHolder holder, Coupon coupon, int position) {
                    // Appending "" turns the cash value into a String, which setText needs here.
                    holder.setText(R.id.tv_cash, coupon.getCash() + "");
                    // The threshold is cast to int before formatting, so it always prints as a
                    // whole number inside the template.
                    holder.setText(R.id.tv_condition_money,
                            String.format("满%s可用",
                                    String.valueOf((int) coupon.getConditionMoney()))
                    );
                    holder.setText(R.id.tv_type, coupon.getCouponType());
                    holder.setText(R.id.tv_dateDesc, coupon.getDateDesc());
                }
            });
        }
    }

    @OnClick(R.id.layout_goto_mart1)
    void gotoMart1() {
        // The listener is told before dismiss runs, so it sees the dialog while it is still
        // attached.
        if (listener != null)
            listener.dimissFinish();
        dismiss();
    }

    @OnClick(R.id.layout_goto_mart)
    void gotoMart2() {
        if (listener != null)
            listener.dimissFinish();
        dismiss();
    }


    @OnClick(R.id.ib_close)
    void ibClose() {
        if (listener != null)
            listener.dimissFinish();
        dismiss();
    }
}
