package com.drarania.abcenter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.Random;

/**
 * Shared helpers of the A/B center: its Gson, and the country, group id and app version code that
 * experiments are matched against. Country and group id are kept in the "abcenter" preferences.
 */
public class AbCenterUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    /** The strings of a JSON array, in order; null for a null array. */
    public static java.util.List<String> jsonArrayToStringList(org.json.JSONArray array) {
        if (array == null) {
            return null;
        }
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("abcenter", Context.MODE_PRIVATE);
    }

    /**
     * A debug country wins, then the stored one, then the SIM's, then the locale's; upper case.
     */
    public static String getCountry(Context context) {
        if (!TextUtils.isEmpty(AbCenterDebugUtil.getCountry())) {
            return AbCenterDebugUtil.getCountry();
        }
        String country = prefs(context).getString(AbCenterConstant.SP_KEY_COUNTRY, AbCenterConstant.EMPTY);
        if (TextUtils.isEmpty(country)) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            country = telephony != null ? telephony.getSimCountryIso() : null;
            if (TextUtils.isEmpty(country)) {
                country = Locale.getDefault().getCountry();
            }
        }
        return country == null ? AbCenterConstant.EMPTY : country.toUpperCase(Locale.US);
    }

    public static void setCountry(Context context, String country) {
        prefs(context).edit().putString(AbCenterConstant.SP_KEY_COUNTRY, country).apply();
    }

    /**
     * The user's bucket, 0 to 99, drawn once and kept.
     */
    public static String getGroupId(Context context) {
        String groupId = prefs(context).getString(AbCenterConstant.SP_KEY_GROUP_ID, null);
        if (TextUtils.isEmpty(groupId)) {
            groupId = String.valueOf(new Random().nextInt(100));
            setGroupId(context, groupId);
        }
        return groupId;
    }

    public static void setGroupId(Context context, String groupId) {
        prefs(context).edit().putString(AbCenterConstant.SP_KEY_GROUP_ID, groupId).apply();
    }

    public static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (Exception e) {
            return 0L;
        }
    }
}
