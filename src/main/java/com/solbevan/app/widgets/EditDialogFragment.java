/*
 * Dialog for editing one piece of text. newInstance puts the starting text into the fragment
 * arguments, onCreate reads it back, and onCreateView builds a titleless, transparent dialog with
 * the text filled in. Confirm passes the trimmed text to an OnConfirmClickListener and closes; the
 * close icon just dismisses.
 */
package com.solbevan.app.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.listener.OnConfirmClickListener;
import com.solbevan.app.util.ColorUtil;

public class EditDialogFragment extends DialogFragment {

    private static final String EDITTAG = "edit_dialog";

    private OnConfirmClickListener listener;

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_content)
    EditText etContent;
    private String content;

    public static EditDialogFragment newInstance(String content) {

        Bundle bundle = new Bundle();
        // Because onCreate reads the text from the arguments and not from a field, it survives the
        // fragment being recreated.
        bundle.putString(EDITTAG, content);

        EditDialogFragment dialogFragment = new EditDialogFragment();
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            content = bundle.getString(EDITTAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_fragment_edit, container, false);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        etContent.setBackgroundDrawable(ColorUtil.getDrawable(getContext(), 5, R.color.light_gray));
        etContent.setText(content);
        // Puts the cursor after the last character, e.g. position 5 for "hello"; content must be
        // non-null here.
        etContent.setSelection(content.length());
    }

    @OnClick(R.id.tv_confirm)
    void doConfirm() {
        // Trimmed, so input of only spaces counts as empty and closes the dialog without calling
        // the listener.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            dismiss();
        } else {
            // With text but no listener, the dialog stays open.
            if (listener != null) {
                listener.setContent(content);
                dismiss();
            }
        }
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }
}
