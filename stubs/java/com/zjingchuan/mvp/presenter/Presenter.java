// Stand-in for the zjingchuan MVP library's Presenter (com.zjingchuan.mvp.presenter, not served by
// Maven Central): the type a screen's createPresenter() returns; DEFAULT serves screens that have
// no presenter of their own.
package com.zjingchuan.mvp.presenter;

public interface Presenter {
    Presenter DEFAULT = new Presenter() {
    };
}
