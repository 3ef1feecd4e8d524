/*
 * Toggles whether a shop item is in the user's favourites through a single shared instance: toggle
 * picks the remove or add endpoint from the current state and reports the outcome to the caller's
 * listener.
 */
package com.solbevan.app.presenter.impl;

import android.support.annotation.NonNull;

import com.solbevan.app.listener.OnInteresListener;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class InteresInterface {

    public static InteresInterface getInstance(){
        // The holder class is initialised by the JVM on first access, so the instance is created
        // lazily and only once.
        return ToggleCollectionHolder.instance;
    }

    public void toggle(final boolean isCollection, int itemId, @NonNull final OnInteresListener onInteresListener){

        // isCollection true means the item is currently collected, so the uninterest URL is
        // called; false calls the interest URL.
        OkHttpUtils.get()
                .addParams("itemId",itemId+"")
                .url(isCollection?ApiManager.uninteresUrl:ApiManager.interestUrl)
                .build()
                .execute(new JsonCallBack<Void>(new TypeToken<Result<Void>>() {}.getType()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onInteresListener.netError();
                    }

                    @Override
                    public void onResponse(Result<Void> response, int id) {
                        if (response.isSuccess()){
                            onInteresListener.interesSuccess(isCollection?"取消收藏商品成功":"收藏成功\n你可以在我的页面-我的收藏查看");
                        } else{
                            onInteresListener.interesFail(response.getMsg());
                        }
                    }
                });

    }

    private static class ToggleCollectionHolder{
        private static final InteresInterface instance = new InteresInterface();
    }


}
