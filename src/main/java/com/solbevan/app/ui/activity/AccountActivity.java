/*
 * Shows the signed-in account's avatar, name and phone, and lets the user rename, sign out, or
 * replace the avatar. Each change goes to the presenter, which calls back updateUserName,
 * loginOutSuccess or updateSuccess; those save the cached Account and refresh the views. A new
 * avatar comes from the camera (written into tempFile, REQ_CAPTURE) or the gallery (REQ_PICK).
 * Either image URI goes to ClipHeaderActivity (REQ_MODIFY_CLIP), and the cropped URI it returns is
 * handed to the presenter for upload.
 */
package com.solbevan.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.Application;
import com.solbevan.app.R;
import com.solbevan.app.listener.OnConfirmClickListener;
import com.solbevan.app.model.Account;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.AccountPresenterImpl;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.PermissionHelper;
import com.solbevan.app.util.XPermissionUtils;
import com.solbevan.app.view.impl.AccountView;
import com.solbevan.app.widgets.CircleImageView;
import com.solbevan.app.widgets.EditDialogFragment;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class AccountActivity extends BaseSwipeBackActivity implements AccountView {

    /**
     * The three request codes tell onActivityResult which of camera, gallery or cropper is
     * returning.
     */
    private static final int REQ_CAPTURE = 100; //调用相机

    private static final int REQ_PICK = 101; // 相册选取返回

    private static final int REQ_MODIFY_CLIP = 102;

    /**
     * Extra key under which the cropper's result Intent carries the cropped image URI read in
     * onActivityResult.
     */
    public static final String KEY_RESULT_CLIP = "clip";

    /**
     * Assigned in createPresenter; the rename, logout and avatar handlers call it directly.
     */
    private AccountPresenterImpl presenter;

    @BindView(R.id.header_icon)
    CircleImageView headerIcon;

    @BindView(R.id.user_name)
    TextView tvUserName;

    @BindView(R.id.user_phone)
    TextView tvUserPhone;

    /**
     * Camera output target; it is put into the saved state so that after the activity is
     * recreated, the REQ_CAPTURE result still points at the same file.
     */
    private File tempFile;

    @Override
    protected void initViewsAndEvents() {
        // The cached account and its mobile must be non-null here, since both are dereferenced.
        Account account = LoginUtils.getInstance().getAccount();
        String image = account.getImage();
        String userName = account.getUserName();
        refreshHeaderImage(image);
        tvUserName.setText(userName);
        tvUserPhone.setText(account.getMobile().trim());
    }

    /**
     * Glide loads the URL built by Application.getImageUrl and shows the default header image if
     * loading fails; used at start and after each successful upload.
     */
    private void refreshHeaderImage(String image) {
        Glide.with(this)
                .load(Application.getImageUrl(image))
                .error(R.mipmap.ic_header_default)
                .into(headerIcon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the earlier path matters because the camera writes into the file named before
        // recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            // A new file is named by the current time in milliseconds plus ".jpg"; only its
            // directory is created here, not the file itself.
            tempFile = new File(checkDirPath(
                    Environment.getExternalStorageDirectory().getPath() + "/baoqilaiclipHeader/image/"),
                    System.currentTimeMillis() + ".jpg"
            );
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempFile", tempFile);
    }

    /**
     * Returns the path unchanged after creating any missing directories; an empty or null path
     * yields "".
     */
    private static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Opens an edit dialog prefilled with the trimmed current name; the label changes only when
     * the presenter later calls updateUserName.
     */
    @OnClick(R.id.layout_name)
    void changeName() {
        MobclickAgent.onEvent(getContext(), "account_change_name");
        EditDialogFragment editDialogFragment = EditDialogFragment.newInstance(tvUserName.getText().toString().trim());
        editDialogFragment.setOnConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void setContent(String content) {
                KLog.i(content);
                presenter.updateUserName(content);
            }
        });
        editDialogFragment.show(getSupportFragmentManager(), "username");
    }

    /**
     * After confirmation a progress dialog is shown; hideLoading dismisses it, and on success
     * loginOutSuccess clears the login and closes the screen.
     */
    @OnClick(R.id.btn_loginout)
    void doLoginOut() {
        MobclickAgent.onEvent(getContext(), "account_login_out");
        DialogAlert alert = DialogAlert.newInstance();
        alert.setTitle("确定要注销吗？")
                .setCancelMsg("取消")
                .setConfirmMsg("确定");
        alert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
            @Override
            public void confirm() {
                showProgress();
                presenter.doLoginOut();
            }
        });
        alert.show(mContext);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public Presenter createPresenter() {
        // The reference is kept in a field because the click handlers call the presenter directly.
        presenter = new AccountPresenterImpl(this);
        return presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String msg) {
        showLoading();
    }

    /**
     * Dismisses both indicators, because logout uses showProgress while the avatar upload uses
     * showLoading.
     */
    @Override
    public void hideLoading() {
        dismissLoading();
        dismissProgress();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void loginOutSuccess() {
        KLog.i("退出成功");
        toast("退出成功", false);
        LoginUtils.getInstance().signOut();
        finish();
    }

    /**
     * Stores the new image name in the cached account before reloading it into the header view.
     */
    @Override
    public void updateSuccess(String image) {
        KLog.i("image:" + image);
        Account account = LoginUtils.getInstance().getAccount();
        account.setImage(image);
        account.save();
        refreshHeaderImage(image);
    }

    @Override
    public void updateUserName(String content) {
        Account account = LoginUtils.getInstance().getAccount();
        account.setUserName(content);
        account.save();
        tvUserName.setText(content);
    }

    /**
     * Item 0 opens the camera; any other item opens a gallery picker wrapped in a chooser.
     */
    @OnClick(R.id.layout_header)
    void showChoseDialog() {
        MobclickAgent.onEvent(getContext(), "account_change_header_img");
        new android.support.v7.app.AlertDialog.Builder(mContext).setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 0) {
                            KLog.i("相机");
                            doOpenCamera();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQ_PICK);
                        }
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to XPermissionUtils first so that its pending requests get their
        // answer.
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void doOpenCamera() {
        // When PermissionHelper.isCameraEnable() returns true, a dialog offers to open this app's
        // settings page; otherwise the camera is started with EXTRA_OUTPUT set to tempFile.
        if (PermissionHelper.isCameraEnable()) {
            // 权限被禁用
            DialogAlert dialogAlert = DialogAlert.newInstance();
            dialogAlert.setTitle("获取相机权限被禁用")
                    .setContent("请在 设置-应用管理-" + mContext.getString(R.string.app_name) + "-权限管理 (将相机权限打开)")
                    .setCancelMsg("取消")
                    .setConfirmMsg("去设置");
            dialogAlert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                @Override
                public void confirm() {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    startActivity(intent);
                }
            });
            dialogAlert.show(mContext);
        } else {
            // 启动系统摄像头拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            startActivityForResult(intent, REQ_CAPTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The crop result is handled here, before the switch, which has no REQ_MODIFY_CLIP case;
        // the null check skips a result that has no Intent.
        if (resultCode == RESULT_OK && intent != null && requestCode == REQ_MODIFY_CLIP) {
            Uri uri = intent.getParcelableExtra(KEY_RESULT_CLIP);
            setPicToView(uri); // 设置剪切后的结果
        }

        switch (requestCode) {
            case REQ_CAPTURE:    //调用相机后返回
                // The photo is read back from tempFile rather than from the Intent, since
                // EXTRA_OUTPUT told the camera to write there.
                if (resultCode == RESULT_OK) {
                    // 用相机返回的照片去调用剪切
                    starCropPhoto(Uri.fromFile(tempFile));
                }
                break;
            case REQ_PICK:        //直接从相册获取
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image as the Intent's data URI.
                    Uri uri = intent.getData();
                    starCropPhoto(uri);
                }
                break;
        }
    }

    /**
     * A null URI is ignored; otherwise loading is shown until the presenter answers.
     */
    private void setPicToView(Uri uri) {
        if (uri != null) {
            showLoading();
            presenter.changeUserPhoto(uri);
        }
    }

    /**
     * The source URI travels under "argweburl"; the cropper's answer comes back as
     * REQ_MODIFY_CLIP.
     */
    public void starCropPhoto(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(this, ClipHeaderActivity.class);
            intent.putExtra("argweburl", uri);
            startActivityForResult(intent, REQ_MODIFY_CLIP);
        }
    }
}
