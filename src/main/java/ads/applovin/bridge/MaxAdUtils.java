/*
 * Static helpers that turn AppLovin MAX ads and errors into the values the mediation layer
 * reports: AdError2 instances for failures, and Bundles of creative, network, placement, error and
 * revenue fields. Missing strings are written as "void", so every bundle key is present. The class
 * also keeps a process-wide cache of random UUIDs and reads the stored UID2 token and retry flag.
 */
package ads.applovin.bridge;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.UUID;

import pi.PrefsHelper;
import qi.AdError2;

public final class MaxAdUtils {
    /**
     * Static and never cleared, so a key keeps the same UUID until the process ends.
     */
    public static final HashMap uuidCache = new HashMap<>();

    /**
     * Known MAX codes map to shared AdError2 constants, with -1009 and -1000 both giving
     * NETWORK_ERROR. Any other code becomes 2010 with the raw code and message; for example, code
     * 5 with message "x" gives "load_fail:errorCode=5 msg :x". A null error gives
     * "load_fail:unknown".
     */
    public static AdError2 toAdError(MaxError maxError) {
        if (maxError == null) {
            return new AdError2(2010, "load_fail" + ":" + "unknown");
        }
        int code = maxError.getCode();
        if (code == -1009) {
            return AdError2.NETWORK_ERROR;
        }
        if (code == 204) {
            return AdError2.NO_FILL;
        }
        if (code == -1001) {
            return AdError2.TIMEOUT;
        }
        if (code == -1000) {
            return AdError2.NETWORK_ERROR;
        }
        StringBuilder k = new StringBuilder("errorCode=");
        k.append(code);
        k.append(" msg :");
        k.append(maxError.getMessage());
        String sb = k.toString();
        return new AdError2(2010, "load_fail" + ":" + sb);
    }

    /**
     * The key is the plain concatenation of both arguments, so ("ab","c") and ("a","bc") share one
     * UUID.
     */
    public static String getOrCreateUuid(String str, String str2) {
        HashMap hashMap = uuidCache;
        if (!hashMap.containsKey(str + str2)) {
            hashMap.put(str + str2, UUID.randomUUID().toString());
        }
        return (String) hashMap.get(str + str2);
    }

    public static Bundle buildErrorBundle(MaxAd maxAd, String str, MaxError maxError) {
        Bundle buildAdBundle = buildAdBundle(str, maxAd);
        // With no error all four error keys still exist, each set to "void".
        if (maxError == null) {
            buildAdBundle.putString("error_code", "void");
            buildAdBundle.putString("error_message", "void");
            buildAdBundle.putString("secondary_error_code", "void");
            buildAdBundle.putString("secondary_error_message", "void");
            return buildAdBundle;
        }
        buildAdBundle.putString("error_code", String.valueOf(maxError.getCode()));
        buildAdBundle.putString("error_message", valueOrVoid(maxError.getMessage()));
        buildAdBundle.putString("secondary_error_code", String.valueOf(maxError.getMediatedNetworkErrorCode()));
        buildAdBundle.putString("secondary_error_message", valueOrVoid(maxError.getMediatedNetworkErrorMessage()));
        return buildAdBundle;
    }

    public static Bundle buildAdBundle(String str, MaxAd maxAd) {
        Bundle bundle = new Bundle();
        bundle.putString("creative_id", valueOrVoid(maxAd.getCreativeId()));
        bundle.putString("secondary_network", valueOrVoid(maxAd.getNetworkName()));
        // The caller's id is used only when it is non-empty and the network name contains "amazon"
        // in any case. For example, network "Amazon" with id "u1" gives "u1"; otherwise the value
        // is the network placement, or "void".
        bundle.putString("secondary_ad_unit_id", (TextUtils.isEmpty(str) || !valueOrVoid(maxAd.getNetworkName()).toLowerCase().contains("amazon")) ? valueOrVoid(maxAd.getNetworkPlacement()) : str);
        return bundle;
    }

    public static Bundle buildRevenueBundle(String str, MaxAd maxAd) {
        int i;
        Bundle bundle = new Bundle();
        bundle.putDouble("ad_value", maxAd.getRevenue());
        bundle.putString("currency", "USD");
        String revenuePrecision = maxAd.getRevenuePrecision();
        // Precision maps publisher_defined to 2, exact to 3 and estimated to 1; everything else,
        // including undisclosed and null, maps to 0.
        if ("publisher_defined".equals(revenuePrecision)) {
            i = 2;
        } else if ("exact".equals(revenuePrecision)) {
            i = 3;
        } else if ("estimated".equals(revenuePrecision)) {
            i = 1;
        } else {
            "undisclosed".equals(revenuePrecision);
            i = 0;
        }
        bundle.putInt("precision", i);
        bundle.putString("secondary_network", valueOrVoid(maxAd.getNetworkName()));
        bundle.putString("creative_id", valueOrVoid(maxAd.getCreativeId()));
        bundle.putString("secondary_ad_unit_id", (TextUtils.isEmpty(str) || !valueOrVoid(maxAd.getNetworkName()).toLowerCase().contains("amazon")) ? valueOrVoid(maxAd.getNetworkPlacement()) : str);
        return bundle;
    }

    public static String valueOrVoid(String str) {
        return TextUtils.isEmpty(str) ? "void" : str;
    }

    public static String getUid2Token(Application application) {
        if (application == null) {
            return "";
        }
        return PrefsHelper.getDefault(application).prefs.getString("uid2_token", "");
    }

    /**
     * True only when "retryType" holds Integer 0. A missing key or null value gives false, and a
     * non-Integer value throws ClassCastException.
     */
    public static boolean isNoRetry(HashMap hashMap) {
        Integer num = (Integer) hashMap.get("retryType");
        return num != null && num.intValue() == 0;
    }
}
