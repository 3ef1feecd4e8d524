// Stand-in for AutoLayout (com.zhy:autolayout, not served by Maven Central): AutoLayout scales px
// sizes from a design screen (declared in the manifest) to the device; this app declares no design
// size, so there is nothing to scale and the layout is a plain LinearLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
