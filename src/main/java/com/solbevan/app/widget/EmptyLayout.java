/*
 * Shows a placeholder, made of an image, a message and an optional button, for empty or failed
 * content. setEmptyType records the message and maps the type to a drawable, then addContainer
 * builds the placeholder and adds it inside a full-size white RelativeLayout. Both the placeholder
 * and its container are built only on the first call. Later calls update the fields but do not
 * change what is already on screen, so the button text must be set before that first call. show
 * and hide only toggle this layout's own visibility.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevan.app.R;
import com.zhy.autolayout.AutoLinearLayout;

public class EmptyLayout extends AutoLinearLayout {

    /**
     * Obtained once in the constructor and used to inflate view_empty.
     */
    private LayoutInflater inflater;

    /**
     * Created only once, when containerAdded is first false.
     */
    private RelativeLayout container;

    private String message;

    /**
     * Ensures the container is added as a child only once, however often setEmptyType runs.
     */
    private boolean containerAdded;

    private int emptyType = 0x00;

    /**
     * Stays null until createEmptyView inflates it. After that it is never rebuilt.
     */
    private ViewGroup emptyView;

    /**
     * Decoded with BitmapFactory when emptyView is first built. setEmptyType reassigns it for the
     * known types.
     */
    private int imageResource = R.id.view_img;

    /**
     * The button is shown only when this is non-empty at the moment emptyView is built.
     */
    private String buttonText;

    private int messageViewId = R.id.tv_msg;

    public EmptyLayout(Context context) {
        this(context, null);
    }


    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public EmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInflater();
    }

    private void initInflater() {
        inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void setGone() {
        setVisibility(View.GONE);
    }

    /**
     * 添加一个容器
     */
    private void addContainer() {
        // Runs before the guard, so emptyView exists by the time the first container wraps it.
        createEmptyView();

        if (!containerAdded) {

            // The container fills this layout, and its content is centred and drawn on white.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            container = new RelativeLayout(getContext());
            container.setGravity(Gravity.CENTER);
            container.setLayoutParams(params);
            container.setBackgroundColor(getResources().getColor(R.color.white));
            if (emptyView != null) {
                container.addView(emptyView);
            }
            containerAdded = true;
            container.setVisibility(View.VISIBLE);
            addView(container);
        }
    }

    /**
     * 初始化emptyView
     */
    private void createEmptyView() {
        // The image, message and button are read from the fields only here, on first inflation.
        if (emptyView == null) {
            emptyView = (ViewGroup) inflater.inflate(
                    R.layout.view_empty, null);


            ((ImageView) emptyView.findViewById(R.id.view_img))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            imageResource));

            ((TextView) emptyView.findViewById(R.id.tv_msg)).setText(message);


            // The button gets a click handler and becomes visible only if it exists and text was
            // given. Otherwise it is hidden.
            Button button = (Button) emptyView.findViewById(R.id.btn_open);
            if (button != null && !TextUtils.isEmpty(buttonText)) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, so it may be set after the
                        // placeholder is built.
                        emptyButtonListener.onEmptyButtonClick();
                    }
                });
                button.setText(buttonText);
                button.setVisibility(VISIBLE);
            } else {
                button.setVisibility(GONE);
            }
        }
    }

    /**
     * Makes this layout visible again. It does not build the placeholder.
     */
    public void show() {
        setVisibility(View.VISIBLE);
    }


    /**
     * 设置显示的文本提示信息和图片
     */
    public void setEmptyType(int type, String emptyMsg) {
        this.emptyType = type;
        message = emptyMsg;
        switch (type) {
            case 1:
                imageResource = R.drawable.shopping_nothing_shopping;
                break;
            case 2:
                imageResource = R.drawable.shopping_search_orientation;
                break;
            case 3:
                imageResource = R.drawable.shopping_search_orientation;
                break;
            case 4:
                imageResource = R.drawable.general_wifi_broken;
                break;
            case 5:
                imageResource = R.drawable.feedback;
                break;
            case 6:
                imageResource = R.drawable.cart_address;
                break;

            default:
                break;
        }
        addContainer();
    }

    /**
     * The button text is stored before setEmptyType, so createEmptyView sees it when it builds the
     * button.
     */
    public void setEmptyTypeWithButton(int type, String emptyMsg,String buttonText) {
        this.buttonText  = buttonText;
        setEmptyType(type,emptyMsg);
    }

    /**
     * Uses GONE, so the layout also stops taking up space.
     */
    public void hide() {
        setGone();
    }



    /**
     * Package-private, and null until a listener is set.
     */
    EmptyButtonClickListener emptyButtonListener;
    public void setEmptyButtonClickListener(EmptyButtonClickListener listener) {
        this.emptyButtonListener = listener;
    }
    public interface EmptyButtonClickListener{
        void onEmptyButtonClick();
    }




}
