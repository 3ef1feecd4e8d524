/*
 * Parses a list reply by hand. The envelope's success and msg are read directly. Only for a
 * successful reply whose data is an object, data.rows is converted by Gson with the given List
 * type, and every primitive value under data is also stored through putValue. Like ApiRequest, it
 * saves the session cookie first and maps any exception to a ParseError.
 */
package com.solbevan.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 旧页面的列表请求：{"success":..,"msg":..,"data":{"rows":[..], 其它键..}}。
 * type 是 rows 的类型（List<T>）；data 里 rows 以外的值放进 ListResult.putValue。
 */
public class GsonListRequest<T> extends FormRequest<ListResult<T>> {

    public GsonListRequest(String url, Response.Listener<ListResult<T>> listener, Type type) {
        this(Method.GET, url, listener, type);
    }

    public GsonListRequest(int method, String url, Response.Listener<ListResult<T>> listener, Type type) {
        super(method, url, listener, type);
    }

    @Override
    ListResult<T> empty() {
        return new ListResult<>();
    }

    @Override
    protected Response<ListResult<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            HttpManager.saveCookies(response);
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            ListResult<T> result = new ListResult<>();
            // A missing success key throws here, and the whole reply then becomes a ParseError.
            result.success = object.get("success").getAsBoolean();
            result.msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
            JsonElement data = object.get("data");
            if (result.success && data != null && data.isJsonObject()) {
                JsonElement rows = data.getAsJsonObject().get("rows");
                // Absent or JSON-null rows give an empty list rather than null.
                List<T> list = rows == null || rows.isJsonNull() ? new ArrayList<T>() : new Gson().<List<T>>fromJson(rows, type);
                result.data = list;
                // The primitive check skips rows and any other objects or arrays. Numbers and
                // booleans are stored in string form, e.g. "total":12 becomes putValue("total",
                // "12").
                for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                    if (entry.getValue().isJsonPrimitive()) {
                        result.putValue(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
