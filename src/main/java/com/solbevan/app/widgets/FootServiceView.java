/*
 * Service footer that inflates its layout into itself and, when tapped, dials the service phone
 * number from string resources through StringUtils.dialPhoneNumber.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solbevan.app.R;
import com.solbevan.app.util.StringUtils;

public class FootServiceView extends RelativeLayout implements View.OnClickListener{
    public FootServiceView(Context context) {
        this(context,null);
    }

    public FootServiceView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FootServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.footer_service, this);
        // View.inflate with a root returns that root, so the listener covers this whole view
        // rather than one child.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //拨打电话
        StringUtils.dialPhoneNumber(getContext(),getResources().getString(R.string.service_phone));
    }
}
