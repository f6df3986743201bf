/*
 * Builds the OkHttp client and the strategies URL for the ad config service from AdSettings when
 * the object is constructed. The client logs through LogUtils, with full bodies only when debug is
 * set. It retries on connection failure and allows 30 seconds each to connect, read and write.
 */
package adconfig;

import setup.AdSettings;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import logging.LogUtils;

import app.net.BaseUrls;

/**
 * Holds the HTTP client and the strategies URL of the ad config service.
 */
public final class AdConfigClient {

    public final OkHttpClient httpClient;
    public final String baseUrl;

    public AdConfigClient(AdSettings config) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> LogUtils.logInfoIfEnabled("ADSDK_AdConfigClient", message));
        if (config.debug) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        builder.retryOnConnectionFailure(true);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        httpClient = builder.build();

        // The test flag only switches the host. The path below always names production.
        String root = config.test
            ? "https://config-test.vendor.example/"
            : "https://config.vendor.example/";
        String path = "adconfig/v5/production/";
        // For appKey "abc", the string handed to BaseUrls.rebase ends in
        // adconfig/v5/production/abc/strategies.
        baseUrl = BaseUrls.rebase(root + path + config.appKey + "/strategies");
    }
}
