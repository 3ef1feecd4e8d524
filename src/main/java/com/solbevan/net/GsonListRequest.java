package com.solbevan.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 旧页面的列表请求：{"success":..,"msg":..,"data":{"rows":[..], 其它键..}}。
 * type 是 rows 的类型（List<T>）；data 里 rows 以外的值放进 ListResult.putValue。
 * 网络出错时 listener 收到 success=false、msg="网络错误" 的 ListResult。
 */
public class GsonListRequest<T> extends Request<ListResult<T>> {

    private final Response.Listener<ListResult<T>> listener;
    private final Type type;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GsonListRequest(String url, Response.Listener<ListResult<T>> listener, Type type) {
        this(Method.GET, url, listener, type);
    }

    public GsonListRequest(int method, String url, final Response.Listener<ListResult<T>> listener, Type type) {
        super(method, url, error -> {
            ListResult<T> result = new ListResult<>();
            result.msg = "网络错误";
            listener.onResponse(result);
        });
        this.listener = listener;
        this.type = type;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String getUrl() {
        return HttpManager.getUrl(super.getUrl(), getMethod(), params);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return HttpManager.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<ListResult<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            HttpManager.saveCookies(response);
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            ListResult<T> result = new ListResult<>();
            result.success = object.get("success").getAsBoolean();
            result.msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
            JsonElement data = object.get("data");
            if (result.success && data != null && data.isJsonObject()) {
                JsonElement rows = data.getAsJsonObject().get("rows");
                List<T> list = rows == null || rows.isJsonNull() ? new ArrayList<T>() : new Gson().<List<T>>fromJson(rows, type);
                result.data = list;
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

    @Override
    protected void deliverResponse(ListResult<T> response) {
        listener.onResponse(response);
    }
}
