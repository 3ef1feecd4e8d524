/*
 * Shows the signed-in user's name, phone and avatar from UserSession, and lets them change the
 * avatar, change the nickname or sign out. The avatar flow runs showPickDialog → camera or gallery
 * → startCrop → ClipHeaderActivity → handleCropResult → uploadHead, and onActivityResult links
 * each step by its request code. Server replies arrive on Volley listeners. The logout and
 * new-avatar outcomes are passed on through the Handler, which either finishes the screen or
 * reloads the avatar with Glide. The camera output file survives activity recreation through the
 * saved instance state.
 */
package com.solbevan.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.solbevan.app.event.LoginSuccessEvent;
import com.solbevan.app.module.bean.Account;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.widgets.CircleImageView;
import com.solbevan.app.widget.ConfirmDialog;
import com.solbevan.app.widget.InputDialog;
import com.solbevan.app.ui.activity.ClipHeaderActivity;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.util.ImageLoader;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

import com.solbevan.net.HttpManager;

public class AccoutActivity extends TitleActivity {


    @BindView(R.id.image_user_head)
    CircleImageView userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.btn_loginout)
    Button btnLoginOut;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accout;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("我的账户");
        shareAPI = UMShareAPI.get(this);
        Account account = UserSession.getInstance().getAccount();
        // Records which social platform the user signed in with, so that logout can revoke that
        // platform's authorization. An empty or unknown login type leaves loginShareMedia null,
        // and the revoke step is then skipped.
        if (account != null && !TextUtils.isEmpty(account.getLoginType())) {
            switch (account.getLoginType()) {
                case "wx":
                    loginShareMedia = SHARE_MEDIA.WEIXIN;
                    break;
                case "wb":
                    loginShareMedia = SHARE_MEDIA.SINA;
                    break;
                case "tx":
                    loginShareMedia = SHARE_MEDIA.QQ;
                    break;
            }
        }
        if (account != null) {
            userName.setText(account.getUserName());
            userPhone.setText(account.getPhoneNumber());
            String image = account.getImage();
            // A third-party login avatar URL takes priority; otherwise the stored image path is
            // turned into a full URL by App.getImageUrl.
            if (!TextUtils.isEmpty(account.getThridLoginImage())) {
                ImageLoader.display(account.getThridLoginImage(), userHead);
            } else {
                ImageLoader.display(App.getImageUrl(image), userHead);
            }
        }
        // Runs whether or not an account exists, so tempFile is always set before the picker can
        // be opened.
        initTempFile(savedInstanceState);

    }

    /**
     * The file the camera app writes its photo into. It must be the same file when the camera
     * result comes back, which is why it is saved in onSaveInstanceState and restored in
     * initTempFile.
     */
    private File tempFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempFile", tempFile);
    }

    /**
     * After recreation, for example while the camera app was in front, the saved file is reused.
     * Otherwise a new name made of the current time in milliseconds plus ".jpg" is chosen. Only
     * the folder is created here; the camera writes the file itself.
     */
    private void initTempFile(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            tempFile = new File(ensureDirectory(Environment.getExternalStorageDirectory().getPath() + "/demoappclipHeader/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * 确保一个目录下的子目录存在
     *
     * @param dirPath 完整的目录地址
     * @return 该目录地址
     */
    private static String ensureDirectory(String dirPath) {
        // A null or empty path comes back as "" and nothing is touched on disk. Otherwise mkdirs
        // also creates any missing parent folders, and the path is returned unchanged.
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = "";
        } else {
            File folder = new File(dirPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
        return dirPath;
    }

    /**
     * Request codes that tell onActivityResult which step of the avatar flow has ended: taking a
     * photo, picking from the gallery, or cropping.
     */
    private final int FROM_CAMERA = 100;
    private final int FROM_GALLERY = 101;
    private final int FROM_CROP = 102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FROM_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The photo was written into tempFile through EXTRA_OUTPUT, so the crop reads
                    // from that file's URI rather than from data.
                    startCrop(Uri.fromFile(tempFile));
                }
                break;
            case FROM_GALLERY:
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image's URI in the result intent; startCrop
                    // does nothing if that URI is null.
                    startCrop(data.getData());
                }
                break;
            case FROM_CROP:
                // A cancelled crop, or one that returns no intent, ends the flow without any
                // upload.
                if (resultCode == RESULT_OK && data != null) {
                    handleCropResult(data);
                }
        }
    }

    private void handleCropResult(Intent data) {
        Uri uri = data.getData();
        if (uri != null) {
            uploadHead(uri.getPath());
        }
    }


    private void showPickDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setItems(new String[]{"相机", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Tells the camera app to write the full-size photo into tempFile; the
                            // result comes back under FROM_CAMERA.
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                            startActivityForResult(captureIntent, FROM_CAMERA);
                        } else {
                            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(Intent.createChooser(pickIntent, "请选择图片"), FROM_GALLERY);
                        }
                    }
                })
                .show();
    }

    public void startCrop(Uri data) {
        if (data != null) {
            Intent intent = new Intent();
            intent.setClass(this, ClipHeaderActivity.class);
            intent.setData(data);
            // Sends the crop screen a side length of 200 under the key side_length; its result
            // comes back under FROM_CROP.
            int px = 200;
            intent.putExtra("side_length", px);
            startActivityForResult(intent, FROM_CROP);
        }
    }

    @OnClick(R.id.image_user_head)
    void changeUserHead() {
        // A user who is not logged in gets a toast instead of the picker, so no upload starts
        // without a session.
        if (!UserSession.getInstance().isLogin()) {
            toast("请先登录", false);
            return;
        }
        showPickDialog();
    }

    @OnClick(R.id.layout_name)
    void changeName() {
        // The dialog starts with the current name, trimmed. The entered text is posted as the
        // userName parameter, and the label changes only after the server reports success.
        new InputDialog(getContext(), "修改昵称", userName.getText().toString().trim(), "SINGELINE", "4-15个字符，可由中英文、数字组成", "", new InputDialog.OnInputListener() {
            @Override
            public void onInput(final String str) {
                ApiRequest<Map<String, String>> request = new ApiRequest<>(Request.Method.POST,
                        App.getApiUrl("/user/user!updatePersonalInfo.action"),
                        new Response.Listener<ApiResponse<Map<String, String>>>() {
                            @Override
                            public void onResponse(ApiResponse<Map<String, String>> response) {
                                toast(response.getMsg(), response.isSuccess());
                                // The session's account is updated and saved as well as the label,
                                // so both hold the new name.
                                if (response.isSuccess()) {
                                    Account account = UserSession.getInstance().getAccount();
                                    account.setUserName(str);
                                    UserSession.getInstance().saveAccount(account);
                                    userName.setText(str);
                                }
                            }
                        },
                        new TypeToken<ApiResponse<Map<String, String>>>() {
                        }.getType());
                request.addParam("userName", str);
                HttpManager.getInstance().getRequestQueue().add(request);
            }

            @Override
            public void onTextChanged(String text) {
            }
        }).show();
    }


    /**
     * Set in initData from the stored login type. A null value means there is no social
     * authorization to revoke at logout.
     */
    private SHARE_MEDIA loginShareMedia;
    private UMShareAPI shareAPI;

    //退出登录
    @OnClick(R.id.btn_loginout)
    void loginOut() {
        new ConfirmDialog(getContext(), "确定要注销吗?", "", "取消", "确定", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                logout();
            }
        }).show();
    }


    /**
     * 注销登录
     */
    private void logout() {
        // The progress dialog is dismissed by the response listener.
        showProgress("正在注销，请稍候...");
        // The LoginSuccessEvent is posted as soon as logout starts, before the server answers.
        EventBus.getDefault().post(new LoginSuccessEvent());
        // The revoke runs alongside the server logout, and its outcome does not matter because all
        // three callbacks are empty.
        if (loginShareMedia != null)
            shareAPI.deleteOauth(this, loginShareMedia, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                }
            });
        // The listener shows the server's message whether or not logout succeeded; only a success
        // leads on to finishing the screen.
        ApiRequest<Void> request = new ApiRequest<>(App.getApiUrl("/login/login!logout.action"), new Response.Listener<ApiResponse<Void>>() {
            @Override
            public void onResponse(ApiResponse<Void> response) {
                dismissProgress();
                toast(response.getMsg(), true);
                // Finishing is queued as message 0 instead of being called directly. The session
                // is cleared before handleMessage runs, so it is already empty when the activity
                // finishes.
                if (response.isSuccess()) {
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                    UserSession.getInstance().clear();
                }
            }
        }, new TypeToken<ApiResponse<Void>>() {
        }.getType());
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    //上传头像
    public void uploadHead(String filePath) {
        showProgress("正在上传头像，请稍候...");
        // Posts the image to the same personal-info endpoint that the nickname change uses. On
        // success, the "image" entry of the reply map is saved into the account and also sent to
        // the handler as message 1.
        ApiRequest<Map<String, String>> request = new ApiRequest<>(Request.Method.POST, App.getApiUrl("/user/user!updatePersonalInfo.action"), new Response.Listener<ApiResponse<Map<String, String>>>() {
            @Override
            public void onResponse(ApiResponse<Map<String, String>> response) {
                dismissProgress();
                toast(response.getMsg(), true);
                if (response.isSuccess()) {
                    Account account = UserSession.getInstance().getAccount();
                    account.setImage(response.getData().get("image"));
                    UserSession.getInstance().saveAccount(account);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = response.getData().get("image");
                    handler.sendMessage(message);
                }
            }
        }, new TypeToken<ApiResponse<Map<String, String>>>() {
        }.getType());
        try {
            InputStream input;
            // 内容提供者的路径
            if (filePath.startsWith("content://")) {
                input = this.getContext().getContentResolver().openInputStream(Uri.parse(filePath));
                // A content URI has no file name, so one is built from the string's hash code,
                // such as "<hash>.jpg". Both branches read the whole stream through
                // ImageLoader.toBytes before the request is queued.
                request.addFile("image", filePath.hashCode() + ".jpg", "image/*", ImageLoader.toBytes(input, 1048576));
            } else {// 文件路径
                File file = new File(filePath);
                input = new FileInputStream(file);
                request.addFile("image", file.getName(), "image/*", ImageLoader.toBytes(input, 1048576));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
            return;
        }
        // The request is queued only after the image part has been attached, so it never goes out
        // without the file.
        HttpManager.getInstance().getRequestQueue().add(request);

    }


    /**
     * The handler is created while the activity is being built on the main thread. Messages from
     * the Volley listeners are handled there once the current listener returns.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    finish();
                    break;
                // Message 1 carries the server image path in obj; App.getImageUrl turns it into a
                // full URL for Glide to load into the avatar.
                case 1:
                    String path = (String) msg.obj;
                    Glide.with(getContext()).load(App.getImageUrl(path)).into(userHead);
                default:
                    break;
            }
        }
    };


}
