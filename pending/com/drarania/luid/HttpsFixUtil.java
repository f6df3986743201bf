/*
 * Hands out a newly constructed builder on each call, with nothing configured after construction.
 */
package com.drarania.luid;

import pw.b0_2;

public class HttpsFixUtil {
    public static b0_2.a_2 getFixHttpsBuilder() {
        b0_2.a_2 builder = new b0_2.a_2();
        return builder;
    }
}
