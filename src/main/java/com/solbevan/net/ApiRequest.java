/*
 * A Volley request whose JSON reply Gson parses into ApiResponse<T> using the Type given at
 * construction. Parameters come from FormRequest's params map. Without files, the body and content
 * type are those of the form base. Once addFile has been called, the body becomes a
 * multipart/form-data stream with every param followed by every file. Parsing first stores any
 * session cookie through HttpManager. A failure becomes a Volley ParseError, which FormRequest
 * turns into an empty result for the listener.
 */
package com.solbevan.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 旧页面的接口请求：参数以表单（有文件时 multipart）发送，返回用 Gson 按 type 解析成 ApiResponse。
 */
public class ApiRequest<T> extends FormRequest<ApiResponse<T>> {

    private static final String BOUNDARY = "----ApiRequestBoundary";

    private final List<FilePart> files = new ArrayList<>();

    /**
     * Defaults to GET, for which FormRequest puts the params into the URL.
     */
    public ApiRequest(String url, Response.Listener<ApiResponse<T>> listener, Type type) {
        this(Method.GET, url, listener, type);
    }

    public ApiRequest(int method, String url, Response.Listener<ApiResponse<T>> listener, Type type) {
        super(method, url, listener, type);
    }

    @Override
    ApiResponse<T> empty() {
        return new ApiResponse<>();
    }

    /**
     * getBody and getBodyContentType both read this list and switch to multipart once it is
     * non-empty, so files have to be added before the body is built.
     */
    public void addFile(String name, String fileName, String contentType, byte[] data) {
        files.add(new FilePart(name, fileName, contentType, data));
    }

    @Override
    public String getBodyContentType() {
        if (files.isEmpty()) {
            return super.getBodyContentType();
        }
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (files.isEmpty()) {
            return super.getBody();
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Each part starts with "--" + BOUNDARY and CRLF. Text fields come first, in params'
            // insertion order, then the files, and "--BOUNDARY--" closes the stream.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (FilePart file : files) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.name
                        + "\"; filename=\"" + file.fileName + "\"\r\nContent-Type: " + file.contentType
                        + "\r\n\r\n").getBytes("UTF-8"));
                out.write(file.data);
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            return out.toByteArray();
        } catch (IOException e) {
            // A write failure is reported as AuthFailureError because that is the only checked
            // exception getBody may throw.
            throw new AuthFailureError(e.getMessage());
        }
    }

    @Override
    protected Response<ApiResponse<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            HttpManager.saveCookies(response);
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // type must describe ApiResponse<T> itself, not T, because the whole envelope is
            // parsed here.
            ApiResponse<T> result = new Gson().fromJson(json, type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | RuntimeException e) {
            return Response.error(new com.android.volley.ParseError(e));
        }
    }

    private static class FilePart {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        FilePart(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }
}
