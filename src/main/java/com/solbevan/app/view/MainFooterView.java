/*
 * Adds a tappable footer to a ListView; a tap posts the same CategoryEvent(1, 11) on the EventBus
 * as the header's check-all entry.
 */
package com.solbevan.app.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.event.CategoryEvent;

import de.greenrobot.event.EventBus;

public class MainFooterView extends ListExtraView {
    @BindView(R.id.tv_foot_view)
    TextView tvFootView;

    public MainFooterView(Activity activity) {
        super(activity);
    }


    @Override
    public void attachToList(ListView lv) {
        View view = inflater.inflate(R.layout.main_footer, lv, false);
        // Binding must follow inflation, because it looks up the footer's views in the inflated
        // tree.
        ButterKnife.bind(this, view);
        lv.addFooterView(view);
        com.zhy.autolayout.utils.AutoUtils.auto(view);
    }

    @OnClick(R.id.tv_foot_view)
    void gotoMart() {
        //全部分类
        EventBus.getDefault().post(new CategoryEvent(1, 11));
    }
}
