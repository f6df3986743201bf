package com.drarania.abcenter.model;

import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's A/B result: the value of each parameter, the test case each key came from, and the
 * config version it was computed from.
 */
public class AbFinalData {
    private HashMap<String, Object> data = new HashMap<>();
    private HashMap<String, String> testcases = new HashMap<>();
    private long version_code;

    public Map<String, Object> getData() { return data; }
    public Map<String, String> getTestcases() { return testcases; }
    public long getVersionCode() { return version_code; }
    public void setVersionCode(long versionCode) { version_code = versionCode; }

    public String toJson() {
        return AbCenterUtil.getGson().toJson(this);
    }

    /** Empty or broken JSON gives null. */
    public static AbFinalData getFromJson(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return AbCenterUtil.getGson().fromJson(json, AbFinalData.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
