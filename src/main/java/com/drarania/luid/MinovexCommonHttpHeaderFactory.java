package com.drarania.luid;

import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

/**
 * The headers every company server request carries: app key, app version, time and a signature
 * md5(appKey + timestamp + appSecret).
 */
final class MinovexCommonHttpHeaderFactory {
    private MinovexCommonHttpHeaderFactory() {
    }

    static Map<String, String> create(String appKey, String appSecret, int appVersion) {
        String key = appKey == null ? "" : appKey;
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> headers = new HashMap<>();
        headers.put("app-key", key);
        headers.put("app-version", String.valueOf(appVersion));
        headers.put("timestamp", timestamp);
        headers.put("sign", ByteString.encodeUtf8(key + timestamp + (appSecret == null ? "" : appSecret)).md5().hex());
        return headers;
    }
}
