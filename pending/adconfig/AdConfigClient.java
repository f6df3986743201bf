package adconfig;

import adsetup.ConfigHost;

import httpclient.OkHttpClient;

import httplogging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import logrelay.HttpLogRelay;

import textconcat.StringConcat;
import textjoin.StringJoin;

/**
 * Holds the HTTP client and the strategies URL of the ad config service.
 */
public final class AdConfigClient {

    public final OkHttpClient httpClient;
    public final String baseUrl;

    public AdConfigClient(ConfigHost config) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogRelay(this, 1));
        // Debug builds log full request and response bodies; other builds log nothing.
        if (config.debug) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.LogLevel.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.LogLevel.NONE);
        }

        OkHttpClient.OkHttpClientBuilder builder = new OkHttpClient.OkHttpClientBuilder();
        builder.addInterceptor(loggingInterceptor);
        // Every phase gets the same 30 second limit, so a slow call fails after 30 seconds per
        // phase.
        builder.retryOnConnectionFailure = true;
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        httpClient = new OkHttpClient(builder);

        String root = config.test
            ? "https://config-test.vendor.example/"
            : "https://config.vendor.example/";
        String path = "adconfig/v5/production/";
        baseUrl = StringJoin.join(StringConcat.concat(root, path), config.appKey, "/strategies");
    }
}
