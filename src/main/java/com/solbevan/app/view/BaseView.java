/*
 * Every screen provides this to its presenter: a Context, plus loading, error, network-error and
 * empty states.
 */
package com.solbevan.app.view;

import android.content.Context;

public interface BaseView {
    Context getContext();

    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    void showNetError();

    void showEmpty();
}
