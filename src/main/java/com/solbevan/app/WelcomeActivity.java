/*
 * Shows a four-page welcome guide in a ViewPager with a circle indicator. onCreate inflates the
 * layout, binds vpWelcome and looks up the indicator before initPages, which needs both. initPages
 * builds the adapter from the guide images, links the indicator to the pager, and on each page
 * change calls onSelected on the adapter's page at that position.
 */
package com.solbevan.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevan.app.adapter.GuidePagerAdapter;
import com.solbevan.app.widget.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {
    @BindView(R.id.vp_welcome)
    ViewPager vpWelcome;
    private CirclePageIndicator indicator;
    private GuidePagerAdapter adapter;

    private List<Integer> pageImages;

    private void initPages() {
        pageImages = new ArrayList<>();
        pageImages.add(R.drawable.guidepage1);
        pageImages.add(R.drawable.guidepage2);
        pageImages.add(R.drawable.guidepage3);
        pageImages.add(R.drawable.guidepage4);

        // The list order of the drawables sets the page order shown in the pager.
        adapter = new GuidePagerAdapter(pageImages, this);
        vpWelcome.setAdapter(adapter);


        // The adapter must already be set, because the indicator follows the pager's pages.
        indicator.setViewPager(vpWelcome);

        vpWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected position is used directly as an index into adapter.pages, so that
                // list must hold one entry for each of the four pages.
                adapter.pages.get(position).onSelected();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        indicator = (CirclePageIndicator) findViewById(R.id.welcome_indicator);
        initPages();
    }
}
