package com.solbevan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AMap's place search web service (restapi.amap.com), which can't be reached from
 * here: answers the two calls whose answers the map screen reads, /v3/place/around (places within
 * radius metres of location, nearest first) and /v3/place/text (places whose name or address holds
 * the keywords), paged by page and offset, over the places seeded in seed.json. Served by
 * {@link BackendStub}; nothing else of AMap is rebuilt.
 */
final class PlaceSearch {

    private final List<JsonObject> places;

    PlaceSearch(List<JsonObject> places) {
        this.places = places;
    }

    /** The answer for a path under /v3/, or null when it is not a place search. */
    JsonObject handle(BackendStub.Req r) {
        // The key parameter is never read here, whereas AMap's web service refuses a request that
        // lacks a valid key.
        List<JsonObject> found = new ArrayList<>();
        if (r.path.equals("/v3/place/around")) {
            String centre = r.p("location");
            if (Store.lngLat(centre) == null) return error("INVALID_PARAMS", "20000");
            double radius = r.i("radius", 3000) / 1000.0;
            for (JsonObject p : places) if (km(centre, p) <= radius) found.add(p);
            found.sort(Comparator.comparingDouble(p -> km(centre, p)));
        } else if (r.path.equals("/v3/place/text")) {
            String keywords = r.p("keywords").trim();
            if (keywords.isEmpty()) return error("INVALID_PARAMS", "20000");
            // The whole keywords string is matched as one literal substring of name or address,
            // whereas AMap splits several keywords on "|".
            for (JsonObject p : places)
                if (p.get("name").getAsString().contains(keywords) || p.get("address").getAsString().contains(keywords)) found.add(p);
        } else {
            return null;
        }
        int offset = Math.max(1, r.i("offset", 20)), from = Math.min(found.size(), (Math.max(1, r.i("page", 1)) - 1) * offset);
        JsonArray pois = new JsonArray();
        for (JsonObject p : found.subList(from, Math.min(found.size(), from + offset))) pois.add(p);
        JsonObject o = status("1", "OK", "10000");
        o.addProperty("count", String.valueOf(found.size()));
        o.add("pois", pois);
        return o;
    }

    private static JsonObject error(String info, String code) {
        return status("0", info, code);
    }

    private static JsonObject status(String status, String info, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        o.addProperty("infocode", code);
        return o;
    }

    private static double km(String location, JsonObject place) {
        return Store.km(location, place.get("location").getAsString());
    }
}
