/*
 * Cart quantity control made of an add icon, a delete icon and a count label, all inflated from
 * one layout, with the count kept locally and shown in the label. Clicks on either icon change the
 * count and report to an OnAddCartListener, which must be set first or clicks do nothing. The
 * styleable value read at construction decides whether taking the count from 1 to 0 needs a
 * confirmation dialog.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.listener.OnAddCartListener;
import com.solbevan.app.widgets.dialog.DialogAlert;

public class AddButton extends FrameLayout {

    private int count;
    /**
     * Read from the first AddButton styleable attribute and -1 when absent; only the value 1 turns
     * on confirmation before the last item is removed.
     */
    private int addFrom;
    private OnAddCartListener listener;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_count)
    TextView tvCount;

    public AddButton(Context context) {
        this(context, null);
    }

    public AddButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.item_add_cart_button, this);
        // Binding must follow inflate, because the bound views only exist once the layout is
        // attached to this frame.
        ButterKnife.bind(this, this);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AddButton);
        addFrom = ta.getInt(0, -1);
        ta.recycle();
    }

    /**
     * Sets the count without notifying the listener; a count of 0 or below hides the label and the
     * delete icon.
     */
    public void setCount(int count) {
        this.count = count;
        refreshCount();
    }

    private void refreshCount() {
        if (count > 0) {
            tvCount.setText("" + count);
            if (tvCount.getVisibility() == View.INVISIBLE) {
                tvCount.setVisibility(View.VISIBLE);
            }
            if (ivDel.getVisibility() == View.INVISIBLE) {
                ivDel.setVisibility(View.VISIBLE);
            }
        } else {
            // INVISIBLE keeps the hidden views' layout space, unlike GONE.
            tvCount.setVisibility(View.INVISIBLE);
            ivDel.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.iv_del)
    void del() {
        // Does nothing without a listener or when the count is already 0, so this path never takes
        // the count negative.
        if (listener != null && count > 0) {
            // removing the last item from the cart asks for confirmation first
            if (addFrom == 1 && count == 1) {
                DialogAlert dialogAlert = DialogAlert.newInstance();
                dialogAlert.setTitle("提示")
                        .setContent("删除该商品？")
                        .setOutsideDismiss(false)
                        .setContentGravity(Gravity.CENTER)
                        .setCancelMsg("取消")
                        .setConfirmMsg("确定")
                        .setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                            @Override
                            public void confirm() {
                                // The count drops only on confirmation, and cancelling leaves it
                                // at 1; del fires before delLastOne.
                                count--;
                                listener.del();
                                listener.delLastOne();
                                refreshCount();
                            }
                        });
                dialogAlert.show(getContext());
            } else {
                count--;
                listener.del();
                refreshCount();
            }
        }
    }

    public View getAdd() {
        return ivAdd;
    }

    @OnClick(R.id.iv_add)
    void add() {
        // Without a listener the click is ignored, which keeps the count in step with what the
        // listener has been told.
        if (listener != null) {
            count++;
            listener.add();
            refreshCount();
        }
    }

    public void setOnAddCartListener(OnAddCartListener listener) {
        this.listener = listener;
    }


}
