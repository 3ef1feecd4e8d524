/*
 * Home-page footer that inflates its own layout into itself and binds clicks with ButterKnife.
 * Tapping the mart link posts a ChangeTabEvent carrying the mart tab's id on the default EventBus,
 * so any subscriber can switch tabs without this view holding a reference to it.
 */
package com.solbevan.app.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.event.ChangeTabEvent;

import org.greenrobot.eventbus.EventBus;

public class FootIndexView extends RelativeLayout {


    public FootIndexView(Context context) {
        this(context, null);
    }

    public FootIndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.widget_index_foot, this);
        ButterKnife.bind(this, this);
    }


    @OnClick(R.id.tv_index_goto_mart)
    void gotoMart() {
        EventBus.getDefault().post(new ChangeTabEvent(R.id.rb_mart));
    }
}
