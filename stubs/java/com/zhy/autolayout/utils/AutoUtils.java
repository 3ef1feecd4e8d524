// Stand-in for AutoLayout's AutoUtils (com.zhy:autolayout, not served by Maven Central): scales a
// view made outside an Auto* layout from the design screen to the device; this app declares no
// design size, so there is nothing to scale.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void auto(View view) {
    }
}
