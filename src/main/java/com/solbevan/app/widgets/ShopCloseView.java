/*
 * A close-notice bar that inflates its own layout into itself. Tapping the dismiss view records
 * the close on the shared ShopInfoManager instance and hides this bar. Other code can read that
 * flag to decide whether to show the bar again.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevan.app.R;
import com.solbevan.app.contant.ShopInfoManager;

/**
 * 店铺打烊提示条；点关闭后本店不再提示，直到重新加载店铺
 */
public class ShopCloseView extends FrameLayout {

    public ShopCloseView(Context context) {
        this(context, null);
    }

    public ShopCloseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCloseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as the root, so the dismiss view found below is a child of this
        // layout.
        View.inflate(context, R.layout.widget_shop_close, this);
        findViewById(R.id.tv_shop_close_dismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes to the process-wide singleton before hiding, so the dismissal outlives
                // this view instance.
                ShopInfoManager.getmInstance().setClickCloseFlag(true);
                setVisibility(GONE);
            }
        });
    }
}
