// Stand-in for LitePal 1.x (org.litepal.android:core, not served by Maven Central): the pending
// result of saveAsync(); listen() gets it on the main thread once the save has finished.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SaveCallback cb;
    private Boolean result;

    public synchronized void listen(SaveCallback callback) {
        cb = callback;
        if (result != null) {
            post();
        }
    }

    public synchronized void finish(boolean success) {
        result = success;
        if (cb != null) {
            post();
        }
    }

    private void post() {
        final SaveCallback callback = cb;
        final boolean success = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(success);
            }
        });
    }
}
