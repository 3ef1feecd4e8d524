// Stand-in for LitePal 1.x (org.litepal.android:core, not served by Maven Central).
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
