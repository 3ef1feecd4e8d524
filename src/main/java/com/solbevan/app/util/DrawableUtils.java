/*
 * Sets an ImageView background to a bitmap resource repeated across its width.
 */
package com.solbevan.app.util;

import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * 图片工具
 */
public class DrawableUtils {

    /**
     * 用图片横向平铺作为背景（如地址栏上下的花边）
     */
    public static void initViewBg(ImageView view, int resId) {
        // The full-size bitmap is decoded on every call, with no caching.
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), BitmapFactory.decodeResource(view.getResources(), resId));
        // Only X is set to repeat, so the bitmap tiles horizontally while the vertical axis gets
        // no repeat.
        drawable.setTileModeX(Shader.TileMode.REPEAT);
        view.setBackgroundDrawable(drawable);
    }
}
