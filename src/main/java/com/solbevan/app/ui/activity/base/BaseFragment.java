/*
 * Base for lazy-loading fragments; it returns null as the loading target view, so subclasses get
 * none unless they override it.
 */
package com.solbevan.app.ui.activity.base;

import android.view.View;

import com.solbevan.app.base.BaseLazyFragment;

public abstract  class BaseFragment extends BaseLazyFragment {

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
