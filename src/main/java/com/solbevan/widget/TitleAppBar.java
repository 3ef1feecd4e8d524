/*
 * Title bar that inflates its own child layout and shows a title read from the customTitle
 * attribute. Its back button either acts like the system back key or navigates up to the parent
 * activity. initView looks the child views up once and the setters reuse them, so the layout must
 * contain all four ids.
 */
package com.solbevan.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solbevan.app.R;

public class TitleAppBar extends FrameLayout {
    private String customTitle;
    private TextView titleView;
    TextView menuText;
    View menuButton;
    public ImageButton navigationButton;
    private Drawable backIcon;

    /**
     * There is no context-only constructor, so code must supply an AttributeSet, as layout
     * inflation does.
     */
    public TitleAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs,0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TitleAppBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView(attrs,defStyleAttr);
    }

    private void initView(AttributeSet attrs,int defStyle) {
        inflate(getContext(), R.layout.title_app_bar,this);
        titleView = (TextView)findViewById(R.id.tv_title);
        navigationButton = (ImageButton)findViewById(R.id.action_back);
        menuText = (TextView)findViewById(R.id.tv_menu);
        menuButton = findViewById(R.id.action_menu);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar,defStyle,0);
        customTitle = typedArray.getString(R.styleable.TitleBar_customTitle);
        if (backIcon==null){
            backIcon = getResources().getDrawable(R.drawable.icon_back);
        }
        typedArray.recycle();

        // With no customTitle attribute the title is null, which the TextView shows as empty text.
        setTitle(customTitle);
        navigationButton.setImageDrawable(backIcon);
    }

    public void setBackBehavior(final boolean navigateUp) {
        this.navigationButton.setVisibility(View.VISIBLE);
        this.navigationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, or this cast fails.
                Activity activity = (Activity)getContext();
                if (!navigateUp) {
                    activity.onBackPressed();
                }else {
                    // The parent comes from the activity's declared parent. If there is none, the
                    // screen just finishes.
                    Intent intent = NavUtils.getParentActivityIntent(activity);
                    if (intent==null) {
                        activity.finish();
                    }else if (NavUtils.shouldUpRecreateTask(activity, intent)) {
                        TaskStackBuilder builder = TaskStackBuilder.create(activity);
                        builder.addNextIntentWithParentStack(intent).startActivities();
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        NavUtils.navigateUpTo(activity, intent);
                    }
                }
            }
        });
    }


    public void setMenuShown(boolean show) {
        // GONE frees the menu's space. The navigation button below uses INVISIBLE instead, so it
        // keeps its slot and the title does not shift.
        this.menuButton.setVisibility(show?View.VISIBLE:View.GONE);
    }

    public void setNavigationShown(boolean show) {
        this.navigationButton.setVisibility(show?View.VISIBLE:View.INVISIBLE);
    }

    public void setTitle(int res) {
        titleView.setText(res);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }
}
