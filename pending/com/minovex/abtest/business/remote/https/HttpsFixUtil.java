package com.minovex.abtest.business.remote.https;

import pw.b0_2;

public class HttpsFixUtil {

    public static b0_2.a_2 getFixHttpsBuilder() {
        b0_2.a_2 builder = new b0_2.a_2();
        // Each call returns a new builder with nothing set on it.
        return builder;
    }

}
