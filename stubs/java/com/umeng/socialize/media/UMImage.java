// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven Central): an image
// resource to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
