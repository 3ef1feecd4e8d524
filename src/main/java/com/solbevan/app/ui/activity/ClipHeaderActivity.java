/*
 * Lets the user crop a picked image, turn it in 90-degree steps, and send the crop back as a JPEG
 * file Uri. getBundleExtras stores the source Uri, then initViewsAndEvents decodes it into the
 * clip layout. The turn buttons change the zoom view's rotation through the shared rotation field.
 * The OK button clips, writes the cache file, and finishes with the result.
 */
package com.solbevan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widgets.ClipZoomImage.ClipImageLayout;
import com.solbevan.app.widgets.ClipZoomImage.ClipZoomImageView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipHeaderActivity extends BaseSwipeBackActivity {

    @BindView(R.id.clipImageLayout)
    ClipImageLayout clipImageLayout;

    private Uri uri;

    private Bitmap bitmap;
    /**
     * Stays null when no path or bitmap could be had, so the turn buttons then do nothing.
     */
    private ClipZoomImageView zoomImageView;
    /**
     * Holds the angle last applied. View.setRotation is absolute, not additive, so this field
     * carries the turn state, and turnLeft and turnRight share it.
     */
    private float rotation=0f;

    @Override
    public Presenter createPresenter() {
        // No presenter; the screen does no loading of its own.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        initSrcPic();
    }
    /**
     * 用户编辑的Bitmap
     */
    private void initSrcPic(){
        // An empty or unresolvable path leaves the layout without an image and zoomImageView
        // unset.
        String path = StringUtils.getRealFilePathFromUri(mContext, uri);
        if(!TextUtils.isEmpty(path)) {
            bitmap = StringUtils.decodeSampledBitmap(path, 720, 1280);//用这个方法，避免OOM
            if (bitmap != null) {
                clipImageLayout.setImageDrawable(bitmap);
                zoomImageView = clipImageLayout.getZoomImageView();
            }
        }
    }

    @OnClick(R.id.bt_ok)
    void ok() {
       generateUriAndReturn();
    }

    /**
     * 界面中的图像不是bitmap，所以要转图像，不能直接回调uri
     */
    private void generateUriAndReturn() {
        // A null clip ends the method without setting a result or finishing, so the screen stays
        // open.
        Bitmap zoomedCropBitmap = clipImageLayout.clip();
        if (zoomedCropBitmap != null) {
            // The current time in the name gives each crop its own cache file, so an earlier
            // result is not overwritten.
            Uri mSaveUri = Uri.fromFile(new File(mContext.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
            if (mSaveUri != null) {
                OutputStream outputStream = null;
                try {
                    outputStream = mContext.getContentResolver().openOutputStream(mSaveUri);
                    if (outputStream != null) {
                        // JPEG at quality 90; the written file is what the returned Uri points to.
                        zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    }
                } catch (IOException ex) {

                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The caller reads the file Uri from the "clip" extra of a RESULT_OK result.
                Intent intent = new Intent();
                intent.putExtra("clip", mSaveUri);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_clip_header;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // The caller must put the source Uri under "argweburl"; without it uri stays null.
            uri=(Uri) extras.getParcelable("argweburl");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @OnClick(R.id.ib_turn_left)
    void turnLeft() {
        // Each left tap turns the picture 90 degrees anticlockwise: -90, -180, -270, -360, then
        // -360 wraps back to 0 and the next tap gives -90.
        if (zoomImageView == null) {
            return;
        }
        if (rotation == -360) {
            rotation = 0;
        }
        rotation += -90;
        zoomImageView.setRotation(rotation);
    }

    @OnClick(R.id.ib_turn_right)
    void turnRight() {
        // Each right tap turns the picture 90 degrees clockwise, from the angle the last tap of
        // either button left: 90, 180, 270, 360, then 360 wraps back to 0.
        if (zoomImageView == null) {
            return;
        }
        if (rotation == 360) {
            rotation = 0;
        }
        rotation += 90;
        zoomImageView.setRotation(rotation);
    }

}
