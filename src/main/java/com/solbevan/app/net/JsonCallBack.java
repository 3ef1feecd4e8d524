/*
 * Turns an HTTP response body into a Result<T> by handing the whole text to Gson with the Type
 * given at construction.
 */
package com.solbevan.app.net;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallBack<T> extends Callback<Result<T>> {

    private Type type ;
    private Gson gson ;

    /**
     * type must describe the full Result<T>, since Gson cannot recover T after erasure.
     */
    public JsonCallBack(Type type){
        this.type = type ;
        gson = new Gson() ;
    }

    @Override
    public Result<T> parseNetworkResponse(Response response, int id) throws Exception {
        // string() consumes the body, so the response cannot be read again.
        String json = response.body().string() ;
        return gson.fromJson(json,type);
    }
}
