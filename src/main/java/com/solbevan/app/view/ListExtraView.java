/*
 * Base for a block of content added to a ListView as a header or footer; subclasses build their
 * layout with the inflater created once from the activity and add themselves in attachToList.
 */
package com.solbevan.app.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * 加在 ListView 头部或尾部的一块内容
 */
public abstract class ListExtraView {

    protected final Activity activity;
    protected final LayoutInflater inflater;

    public ListExtraView(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * 把自己加到 lv 上
     */
    public abstract void attachToList(ListView lv);
}
