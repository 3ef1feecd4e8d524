/*
 * List-payload API response that carries optional string parameters. The map is created on the
 * first put, and reads before that return empty text.
 */
package com.solbevan.net;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListResult<D> extends ApiResponse<List<D>> {
    Map<String,String> params;

    public String getValue(String key) {
        return params==null?"":params.get(key);
    }

    public void putValue(String key,String value) {
        if (params==null) params = new HashMap<>();
        params.put(key, value);
    }

}
