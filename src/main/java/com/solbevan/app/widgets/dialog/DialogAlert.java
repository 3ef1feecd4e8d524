/*
 * Configurable alert fragment with an optional title, content, error text and two buttons, built
 * by chaining setters on an instance from newInstance. The setters only store values; initView
 * reads them once from onCreateView, so all of them must be set before the dialog is shown. A
 * button click calls its listener, if one is set, and then dismisses. The back key never closes
 * the dialog, while outside touches close it unless setOutsideDismiss(false) was called before
 * showing.
 */
package com.solbevan.app.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.util.StringUtils;

public class DialogAlert extends DialogFragment {
    private String title;
    private String content;
    private String error;
    private String cancelMsg;
    private String confirmMsg;
    private String phone;
    /**
     * Read only in onCreateView; changing it after the dialog is shown has no effect.
     */
    private boolean isOutsideDismiss = true;
    /**
     * Applied to the content text; showSaleOut passes a centred value instead.
     */
    private int gravity = Gravity.LEFT;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    /**
     * Both listeners are optional; btnAction dismisses whether or not one is set.
     */
    private OnClickConfirmListener confirmListener;
    private OnClickCancelListener cancelListener;

    public DialogAlert setOnClickConfirmListener(OnClickConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public DialogAlert setOnClickCancelListener(OnClickCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * No Bundle arguments are stored; every setting lives in fields assigned afterwards.
     */
    public static DialogAlert newInstance() {
        DialogAlert dialogAlert = new DialogAlert();
        return dialogAlert;
    }

    public interface OnClickConfirmListener {
        void confirm();
    }

    public interface OnClickCancelListener {
        void cancel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isOutsideDismiss);
        // Consuming the back key means only the buttons, or an outside touch when allowed, can
        // close the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding, because initView writes to the bound views.
        initView();
        return view;
    }


    public DialogAlert setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogAlert setContent(String content) {
        this.content = content;
        return this;
    }

    public DialogAlert setError(String error) {
        this.error = error;
        return this;
    }

    public DialogAlert setCancelMsg(String cancelMsg) {
        this.cancelMsg = cancelMsg;
        return this;
    }

    public DialogAlert setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
        return this;
    }

    public DialogAlert setOutsideDismiss(boolean outsideDismiss) {
        isOutsideDismiss = outsideDismiss;
        return this;
    }

    public DialogAlert setContentGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogAlert setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Each part is shown only for a value that StringUtils does not report as empty; the cancel
     * button is explicitly hidden when cancelMsg is empty.
     */
    private void initView() {
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            layoutContent.setVisibility(View.VISIBLE);
            // When phone appears in content, its first occurrence is coloured with colorPrimary.
            // Example: content "Call 12345 now" and phone "12345" give fstart 5 and fend 10, so
            // characters 5 to 9 are coloured.
            if (!StringUtils.isEmpty(phone) && content.contains(phone)) {
                int fstart = content.indexOf(phone);
                int fend = fstart + phone.length();
                Spannable spannable = new SpannableStringBuilder(content);
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), fstart, fend, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvContent.setText(spannable);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content);
            }
        }
        if (!StringUtils.isEmpty(error)) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(error);
        }
        if (!StringUtils.isEmpty(cancelMsg)) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(cancelMsg);
        }else{
            tvCancel.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(confirmMsg)){
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText(confirmMsg);
        }
        // Gravity is applied in both content branches.
        tvContent.setGravity(gravity);
    }

    /**
     * Both buttons share this handler; the clicked view's id chooses which listener runs.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void btnAction(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (confirmListener != null) {
                    confirmListener.confirm();
                }
                break;
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.cancel();
                }
                break;
        }
        dismiss();
    }

    /**
     * The context must be a FragmentActivity or the cast throws ClassCastException; the fragment
     * is added under an empty tag.
     */
    public void show(Context context) {
        show(((FragmentActivity)context).getSupportFragmentManager(), "");
    }


}
