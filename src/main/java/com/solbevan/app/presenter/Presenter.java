/*
 * Base for presenters that hold one view and the Context taken from it once at construction;
 * subclasses implement startLoad and cancelRequest, and toast routes messages through DialogUtils
 * with that context.
 */
package com.solbevan.app.presenter;

import android.content.Context;

import com.solbevan.app.view.BaseView;
import com.solbevan.app.widgets.dialog.DialogUtils;

public abstract class Presenter<V extends BaseView> {

    private V view;

    private Context context;

    public Presenter(V view) {
        this.view = view;
        this.context = view.getContext();

    }

    public abstract void startLoad();

    public Context getContext() {
        return context;
    }

    public abstract void cancelRequest();

    public V getView() {
        return view;
    }

    public void toast(String msg,boolean status){
        DialogUtils.toast(context,msg,status);
    }

}
