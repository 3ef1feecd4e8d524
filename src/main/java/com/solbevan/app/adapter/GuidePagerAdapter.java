/*
 * Pager adapter for guide pages: the constructor builds one full-screen image page per resource,
 * and only the last gets a hidden enter button. The pager's host calls Page.onSelected to reveal
 * it; clicking it stores the first-start flag and the current version code in preferences, opens
 * MainActivity and finishes the guide activity. Page views are built once and reused, added to and
 * removed from the container as the pager asks.
 */
package com.solbevan.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solbevan.app.ui.activity.MainActivity;
import com.solbevan.app.util.PreferencesUtils;
import com.solbevan.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：每张图片一页，最后一页选中后出现“立即体验”按钮，点击后记录已看过引导并进入首页
 */
public class GuidePagerAdapter extends PagerAdapter {

    /**
     * Public; index i holds the page built from pageImages at index i.
     */
    public List<Page> pages = new ArrayList<>();

    private Activity activity;

    public GuidePagerAdapter(List<Integer> pageImages, Activity activity) {
        this.activity = activity;
        for (int i = 0; i < pageImages.size(); i++) {
            // With three images only index 2 gets last set to true; an empty list gives no pages
            // and no button.
            pages.add(new Page(pageImages.get(i), i == pageImages.size() - 1));
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view instance is reused each time, so destroyItem must have removed it first,
        // since a view with a parent cannot be added again.
        View view = pages.get(position).view;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 记录已启动过（SplashActivity 读取 first_start 与 versionCode），进入首页并关闭引导页
     */
    private void enterMain() {
        PreferencesUtils.putString(activity, "first_start", "isFirstStart");
        // The version code is stored as a string, for example 12 becomes "12".
        PreferencesUtils.putString(activity, "versionCode", String.valueOf(StringUtils.getVersionCode(activity)));
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing takes the guide off the back stack, so pressing back in MainActivity does not
        // return to it.
        activity.finish();
    }

    public class Page {

        private FrameLayout view;
        private Button btnEnter;

        Page(int imageRes, boolean last) {
            view = new FrameLayout(activity);
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(imageRes);
            view.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            if (last) {
                btnEnter = new Button(activity);
                btnEnter.setText("立即体验");
                // Starts hidden until onSelected runs for this page.
                btnEnter.setVisibility(View.GONE);
                btnEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterMain();
                    }
                });
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                // 72 dp converted to pixels; at density 2.0 this gives 144 px.
                params.bottomMargin = (int) (72 * activity.getResources().getDisplayMetrics().density);
                view.addView(btnEnter, params);
            }
        }

        /**
         * 页面被选中：最后一页显示进入按钮
         */
        public void onSelected() {
            // Null on every page except the last, so selecting any other page does nothing.
            if (btnEnter != null) {
                btnEnter.setVisibility(View.VISIBLE);
            }
        }
    }
}
