package com.solbevan.app.base;

import android.content.Context;
import android.view.View;

/**
 * <p/>
 * 一个帮助类的接口，为显示加载数据的多种状态（空数据、loading等）提供接口的定义。
 */
public interface IVaryViewHelper {

    /**
     * @return The view that this helper is handling.
     * 返回的view此帮助类操作它.
     */
    View getView();

    /**
     * {@link IVaryViewHelper} 的上下文
     *
     * @return 上下文 context
     */
    Context getContext();

    /**
     * 返回当前的View.
     */
    View getCurrentLayout();

    /**
     * 恢复显示的View
     */
    void restoreView();

    /**
     * 显示你想要显示的View
     */
    void showLayout(View view);

    /**
     * Inflates the specified layout resource ID
     *
     * @return view - 返回View
     */
    View inflate(int layoutId);
}
