/*
 * Sends one paged request for points records through the shared queue; the listener receives the
 * parsed ListResult.
 */
package com.solbevan.app.module;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.app.App;
import com.solbevan.app.module.bean.Integral;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.HttpManager;
import com.solbevan.net.ListResult;

import java.util.List;

/**
 * 积分记录：按页读（lastId 为已显示的最后一条，0 为第一页）；data 里另有 availablePoints（可用积分）
 */
public class IntegralService {

    public void fetch(int page, long lastId, Response.Listener<ListResult<Integral>> listener) {
        GsonListRequest<Integral> request = new GsonListRequest<>(App.getApiUrl("/integral/integral!list.action"),
                listener, new TypeToken<List<Integral>>() {
        }.getType());
        // page and lastId are both sent as decimal text: page 2 with lastId 1050 sends "2" and
        // "1050".
        request.addParam("page", String.valueOf(page));
        request.addParam("lastId", String.valueOf(lastId));
        HttpManager.getInstance().getRequestQueue().add(request);
    }
}
