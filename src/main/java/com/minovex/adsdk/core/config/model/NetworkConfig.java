package com.minovex.adsdk.core.config.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One network's settings from the ad config: the network's name, its app id, and every other key
 * of its entry (e.g. "apsAppKey", "disable_b2b_ad_unit_ids"), which the adapter gets as a map.
 */
public class NetworkConfig {
    private String requestNetwork;
    private String appId;
    private JSONObject source = new JSONObject();

    /** Null for a null object; missing keys read as "". */
    public static NetworkConfig getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NetworkConfig config = new NetworkConfig();
        config.requestNetwork = jsonObject.optString("requestNetwork");
        config.appId = jsonObject.optString("appId");
        config.source = jsonObject;
        return config;
    }

    public String getRequestNetwork() {
        return requestNetwork;
    }

    public String getAppId() {
        return appId;
    }

    /** The entry as a map; JSON arrays become lists and nested objects maps. */
    public Map<String, Object> toMap() {
        return toMap(source);
    }

    private static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
