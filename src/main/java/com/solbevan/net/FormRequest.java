/*
 * Shared base for Volley form requests. Params collected by addParam feed both the URL (via
 * HttpManager.getUrl) and Volley's form body (via getParams). Headers carry the saved session
 * cookie, and success and failure both reach one listener. Subclasses supply the parsing and an
 * empty result.
 */
package com.solbevan.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 旧页面请求的共同部分：参数表（GET 时拼进 URL）、会话头、把结果交给 listener；
 * 网络出错时同一个 listener 收到 success=false、msg="网络错误" 的空结果。
 */
abstract class FormRequest<R extends ApiResponse<?>> extends Request<R> {

    private final Response.Listener<R> listener;
    final Type type;
    /**
     * Insertion order is kept, so query strings and multipart parts follow the order of the
     * addParam calls.
     */
    final Map<String, String> params = new LinkedHashMap<>();

    FormRequest(int method, String url, Response.Listener<R> listener, Type type) {
        // No Volley error listener is passed, because deliverError is overridden to report through
        // the success listener.
        super(method, url, null);
        this.listener = listener;
        this.type = type;
    }

    /** An empty result, handed to the listener on a network error. */
    abstract R empty();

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
    protected void deliverResponse(R response) {
        listener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // The empty result keeps success at its default of false, so the listener sees success
        // false together with msg 网络错误.
        R response = empty();
        response.msg = "网络错误";
        listener.onResponse(response);
    }
}
