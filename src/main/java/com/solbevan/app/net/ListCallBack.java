/*
 * Parses a response shaped as success, msg and data.rows into a ListResult<T>, reading the
 * envelope with org.json and only the rows array with Gson.
 */
package com.solbevan.app.net;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class ListCallBack<T> extends Callback<ListResult<T>> {

    private Type type ;
    private Gson gson ;

    /**
     * type must describe List<T>, because Gson parses the rows array directly into it.
     */
    public ListCallBack(Type type){
        this.type = type ;
        gson = new Gson() ;
    }

    @Override
    public ListResult<T> parseNetworkResponse(Response response, int id) throws Exception {
        ListResult<T> result = new ListResult<T>() ;
        String json = response.body().string() ;
        JSONObject jsonObject = new JSONObject(json) ;
        // getBoolean and getString throw JSONException when a key is missing, and the exception
        // leaves this method uncaught.
        result.setSuccess(jsonObject.getBoolean("success"));
        result.setMsg(jsonObject.getString("msg"));

        // When success is false, data is never assigned and only msg carries information.
        if(result.isSuccess()) {
            JSONObject dataObject = jsonObject.getJSONObject("data") ;

            // isNull is true for both a null and an absent rows key, so {"rows":null} and {} each
            // give an empty list instead of null.
            if(!dataObject.isNull("rows")) { //当查询不到数据的时候，json对象为null时
                String arrayJson = dataObject.getJSONArray("rows").toString();
                List<T> list = gson.fromJson(arrayJson, type);
                result.setData(list);
            } else {
                result.setData(Collections.<T>emptyList());
            }
        }
        return result ;
    }
}
