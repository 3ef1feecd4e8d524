/*
 * Configures Glide globally: when Glide applies this module, images decode to ARGB_8888 bitmaps
 * where possible, and no components are registered.
 */
package com.solbevan.app.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

/**
 * 功能描述：Glide的全局配置
 */
public class GlideConfiguration implements GlideModule {

    /**
     * Only applyOptions changes the builder; this one registers nothing.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // PREFER means Glide may still pick another format; ARGB_8888 costs four bytes per pixel.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }


}
