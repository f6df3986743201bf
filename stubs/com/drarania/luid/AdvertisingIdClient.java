/*
 * Stand-in for the Google Play services advertising-id lookup the LUID SDK calls: this machine has
 * no Play services, so, as on such a device, the lookup fails and the LUID request goes without a
 * GAID.
 */
package com.drarania.luid;

import android.content.Context;

import java.io.IOException;

final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    static String getGoogleAdId(Context context) throws IOException {
        throw new IOException("Google Play services are not available");
    }
}
