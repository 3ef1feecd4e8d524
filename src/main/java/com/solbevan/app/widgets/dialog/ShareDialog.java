/*
 * A bottom-sheet share dialog. newInstance puts the platform list into the fragment arguments, so
 * it is rebuilt with the fragment. onCreateView turns the window into a transparent, full-width
 * panel at the bottom and adds one icon-over-label item per platform. Tapping an item hands its
 * SHARE_MEDIA to the listener and closes the dialog, and the cancel view only closes it. The
 * listener is a plain field, not part of the arguments, so it must be set on the instance that is
 * shown.
 */
package com.solbevan.app.widgets.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevan.app.R;
import com.solbevan.app.model.ShareMediaInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部分享面板：列出传入的分享平台，点击后把选中的平台交给监听者并关闭
 */
public class ShareDialog extends DialogFragment {

    private OnItemClickShareMedieListener listener;

    public interface OnItemClickShareMedieListener {
        void shareMedia(SHARE_MEDIA share_media);
    }

    public static ShareDialog newInstance(List<ShareMediaInfo> shareMediaInfos) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle stores parcelable lists only as ArrayList.
        args.putParcelableArrayList("share_media", new ArrayList<>(shareMediaInfos));
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemClickShareMedieListener(OnItemClickShareMedieListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window settings below act on the dialog that DialogFragment has already created when
        // onCreateView runs.
        Window window = getDialog().getWindow();
        //去系统titlebar
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window content view is passed only for layout params; the false flag leaves
        // attaching to the fragment.
        View view = inflater.inflate(R.layout.dialog_share, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent background removes the default dialog frame, so only the inflated panel is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        // Full width with wrapped height, which together with bottom gravity makes the dialog sit
        // as a sheet along the screen's bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        LinearLayout layoutMedia = (LinearLayout) view.findViewById(R.id.layout_share_media);
        List<ShareMediaInfo> shareMediaInfos = getArguments().getParcelableArrayList("share_media");
        // Items are added in the order of the list given to newInstance.
        for (final ShareMediaInfo info : shareMediaInfos) {
            TextView item = (TextView) inflater.inflate(R.layout.item_share_media, layoutMedia, false);
            item.setText(info.getName());
            // Puts the platform icon above the label at its own size.
            item.setCompoundDrawablesWithIntrinsicBounds(0, info.getImgId(), 0, 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap still dismisses but shares nothing.
                    if (listener != null) {
                        listener.shareMedia(info.getShareMedia());
                    }
                    dismiss();
                }
            });
            layoutMedia.addView(item);
        }
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public void show(Context context) {
        // The context must be a FragmentActivity, since the cast is unchecked. The tag is always
        // an empty string.
        show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }
}
