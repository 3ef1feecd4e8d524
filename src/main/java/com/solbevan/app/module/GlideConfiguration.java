package com.solbevan.app.module;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;

/**
 * 功能描述：Glide的全局配置
 */
public class GlideConfiguration implements com.bumptech.glide.d.a_2 {

    /**
     * Only the second overload changes the builder; this one leaves its builder as it is.
     */
    @Override
    public void a(Context context, e_2 builder) {
    }

    /**
     * The whole global setup is this one call with PREFER_ARGB_8888.
     */
    @Override
    public void a(Context context, f_2 builder) {
        builder.a(com.bumptech.glide.load.a_2.PREFER_ARGB_8888);
    }


}
