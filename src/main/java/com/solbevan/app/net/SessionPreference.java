/*
 * Keeps a static handle to the private "session" SharedPreferences file and renders its entries as
 * cookie-style name=value strings.
 */
package com.solbevan.app.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SessionPreference {

    static SharedPreferences preferences ;

    /**
     * Must run before the other methods; until then preferences is null and they throw
     * NullPointerException.
     */
    public static void init(Context context){
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefaultPreferences(){
        return preferences ;
    }

    public static List<String> getCookies(){
        List<String> back = new ArrayList<>();
        StringBuilder builder = new StringBuilder() ;
        Map<String,?> all = preferences.getAll() ;
        // Each entry becomes key + "=" + value, so key sid with value 42 gives "sid=42"; the order
        // follows the map's key set.
        for(String key:all.keySet()){
            back.add(key+"="+all.get(key));
        }
        return back ;
    }
}
