/*
 * Returns a new, unconfigured OkHttp client builder for callers to configure further.
 */
package com.minovex.abtest.business.remote.https;

import okhttp3.OkHttpClient;

public class HttpsFixUtil {

    public static OkHttpClient.Builder getFixHttpsBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder;
    }

}
