/*
 * Drives account actions for an AccountView over OkHttp: logging out, uploading a new profile
 * photo and renaming the user. Each method fires one asynchronous request whose JsonCallBack
 * parses a Result and calls back into the view. The upload and the rename share the
 * updatePersonaInfo endpoint, one sending an image file and the other a userName form field.
 */
package com.solbevan.app.presenter.impl;

import android.net.Uri;

import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.view.impl.AccountView;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class AccountPresenterImpl extends Presenter<AccountView>{

    public AccountPresenterImpl(AccountView view) {
        super(view);
    }

    @Override
    public void startLoad() {

    }

    public void doLoginOut() {
        OkHttpUtils.get()
                .url(ApiManager.loginOutUrl)
                .build()
                .execute(new JsonCallBack<Void>(new TypeToken<Result<Void>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed logout is only logged; the view gets no callback.
                        KLog.e(e.toString());
                    }

                    @Override
                    public void onResponse(Result<Void> response, int id) {
                        getView().loginOutSuccess();
                    }
                });
    }

    @Override
    public void cancelRequest() {
    }

    public void changeUserPhoto(Uri uri) {

        // The spinner shown here is hidden only inside the request callbacks below.
        getView().showLoading("");
        String filePath = uri.getPath();
        File file = new File(filePath);
        try {
            String fileName;
            if (filePath.startsWith("content://")){
                fileName = filePath.hashCode() +".jpg";
            } else{
                fileName = file.getName();
            }

            PostFormBuilder formBuilder = OkHttpUtils.post()
                    .url(ApiManager.updatePersonaInfo)
                    .addFile("image", fileName, file);

            formBuilder.build()
                    .execute(new JsonCallBack<Map<String, String>>(new TypeToken<Result<Map<String, String>>>() {}.getType()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            getView().hideLoading();
                            toast("网络错误，请重试",false);
                        }

                        @Override
                        public void onResponse(Result<Map<String, String>> response, int id) {
                            getView().hideLoading();
                            // The new image address is read from the image key of the returned
                            // map.
                            if (response.isSuccess()){
                                getView().updateSuccess(response.getData().get("image"));
                            }
                            // The server message is toasted on both success and failure, with the
                            // success flag choosing the toast style.
                            toast(response.getMsg(),response.isSuccess());
                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * content is final so the callback can reuse it: on success the view receives the name that
     * was sent, not one echoed back by the server.
     */
    public void updateUserName(final String content) {
        OkHttpUtils.post()
                .url(ApiManager.updatePersonaInfo)
                .addParams("userName",content)
                .build()
                .execute(new JsonCallBack<Map<String,String>>(new TypeToken<Result<Map<String,String>>>(){}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No loading indicator is used for the rename, so the error path only
                        // shows a toast.
                        toast("网络错误，请重试",false);
                    }

                    @Override
                    public void onResponse(Result<Map<String,String>> response, int id) {
                        if (response.isSuccess()){
                            getView().updateUserName(content);
                        }
                        toast(response.getMsg(),response.isSuccess());
                    }
                });
    }
}
