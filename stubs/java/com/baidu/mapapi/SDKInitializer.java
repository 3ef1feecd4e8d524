// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi, not served by Maven Central):
// the Baidu SDK needs no set-up here, as the app locates and searches with AMap.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Empty here, whereas Baidu's real initialize prepares the map SDK.
     */
    public static void initialize(Context context) {
    }
}
