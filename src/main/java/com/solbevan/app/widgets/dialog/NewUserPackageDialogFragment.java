/*
 * Shows the new-user gift pack as a transparent dialog with a claim button and a close button,
 * whose clicks reach getCoupon and close through the generated binding. Claiming calls the
 * OnClickGetNewUserPackageListener and dismisses; closing only dismisses.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.listener.OnClickGetNewUserPackageListener;

/**
 * 领取礼包dialog 的fragment
 */
public class NewUserPackageDialogFragment extends DialogFragment {

    private static final Class clz = DialogFragment.class;

    /**
     * Public, so it can be assigned directly or through the setter; without it the claim button
     * does nothing.
     */
    public OnClickGetNewUserPackageListener listener;

    public void setOnClickGetNewUserPackageListener(OnClickGetNewUserPackageListener listener) {
        this.listener = listener;
    }

    public static NewUserPackageDialogFragment newInstance() {
        NewUserPackageDialogFragment fragment = new NewUserPackageDialogFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not close the dialog, leaving the two buttons to close it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = inflater.inflate(R.layout.dialog_fragment_newuserpackage, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dismissal sits inside the null check, so the dialog stays open when no listener is set; with
     * one, click runs before the dialog closes.
     */
    @OnClick(R.id.ib_get_coupon)
    void getCoupon() {
        if (listener != null) {
            listener.click();
            dismiss();
        }
    }

    @OnClick(R.id.ib_close)
    void close() {
        dismiss();
    }
}
