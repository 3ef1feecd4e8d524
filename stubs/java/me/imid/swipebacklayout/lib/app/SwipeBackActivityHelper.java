// Stand-in for SwipeBackLayout's SwipeBackActivityHelper (me.imid.swipebacklayout.lib.app; the
// library is not in this build): lets an activity be closed by swiping from its left edge, through
// the app's own com.solbevan.app.swipeback.SwipeBackLayout. Only the members TitleActivity,
// WebActivity and SearchActivity use.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.solbevan.app.swipeback.SwipeBackLayout;

public class SwipeBackActivityHelper {
    private Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * The window turns transparent so the screen below shows while this one is swiped away.
     */
    public void onActivityCreate() {
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
        // The library's helper also adds a swipe listener that turns the activity translucent on
        // an edge touch; none is added here.
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public View findViewById(int id) {
        if (mSwipeBackLayout != null) {
            return mSwipeBackLayout.findViewById(id);
        }
        return null;
    }
}
