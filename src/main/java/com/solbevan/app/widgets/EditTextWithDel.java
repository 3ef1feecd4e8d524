/*
 * Text field with a delete icon that shows only while the trimmed text is non-empty. Construction
 * inflates the layout, binds the views, applies hint, maximum length and input type from the
 * ClearEditText attributes, and registers this class as the field's TextWatcher. Tapping the icon
 * logs an analytics event, empties the field and notifies an OnClearContentListener.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.umeng.analytics.MobclickAgent;

public class EditTextWithDel extends FrameLayout implements TextWatcher {

    private String etHint;
    private int etMaxLength;
    private int inputType;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    public OnClearContentListener listener;

    public void setOnClearContentListener(OnClearContentListener listener) {
        this.listener = listener;
    }

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        View.inflate(getContext(), R.layout.widget_edittext_with_del, this);
        ButterKnife.bind(this, this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable
                        .ClearEditText,
                defStyleAttr, 0);
        // Index 0 is the hint, 2 the maximum length (0 when absent, which means no limit) and 1
        // the input type (-1 when absent).
        etHint = typedArray.getString(0);
        etMaxLength = typedArray.getInt(2, 0);
        inputType = typedArray.getInt(1, -1);

        if (!TextUtils.isEmpty(etHint)) {
            etContent.setHint(etHint);
        }
        if (etMaxLength > 0) {
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etMaxLength)});
        }

        // 0 selects number input and 1 selects text; any other value keeps the layout's input
        // type.
        if (inputType == 0) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == 1) {
            etContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        etContent.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field, which holds the same text as s here. Text made only of spaces hides the
        // icon, and GONE frees its space.
        String content = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a further watcher on the inner field next to this view's own, so the icon logic keeps
     * running.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        etContent.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.iv_del)
    void clearContent() {
        MobclickAgent.onEvent(getContext(), "edittext_clear");
        // Setting empty text fires afterTextChanged, which hides the icon before the listener
        // runs.
        etContent.setText("");
        if (listener != null) {
            listener.clear();
        }
    }

    public void setText(String content) {
        etContent.setText(content);
    }

    public EditText getView() {
        return etContent;
    }

    /**
     * Returns the trimmed text, which can differ from what the field shows.
     */
    public String getText() {
        return etContent.getText().toString().trim();  
    }

    public void setSelection(int length){
        etContent.setSelection(length);
    }

    public interface OnClearContentListener {
         void clear();
    }
}
