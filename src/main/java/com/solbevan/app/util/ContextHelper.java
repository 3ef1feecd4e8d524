/*
 * Holds whatever Context it is given. Each get call makes a new holder, and nothing is cached or
 * shared.
 */
package com.solbevan.app.util;

import android.content.Context;

/**
 * 控件所在的 Context
 */
public class ContextHelper {

    private final Context context;

    private ContextHelper(Context context) {
        this.context = context;
    }

    public static ContextHelper get(Context context) {
        return new ContextHelper(context);
    }

    public Context getContext() {
        return context;
    }
}
