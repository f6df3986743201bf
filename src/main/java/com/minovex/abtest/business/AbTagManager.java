package com.minovex.abtest.business;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.minovex.abtest.model.AbInitParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The test case tag of each parameter the app has read (dyeing is allowed only for those), and,
 * stored, the tag each parameter was last dyed with.
 */
public class AbTagManager {
    private final Map<String, String> readTags = new HashMap<>();
    private Context context;

    private AbTagManager() {
    }

    public static AbTagManager get() {
        return Holder.instance;
    }

    public void init(AbInitParams initParams) {
        context = initParams.getContext();
    }

    /** Remembers the test case of a parameter that was read; parameters of no test case are skipped. */
    public synchronized void cacheDyeingTag(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String tag = AbDataManager.get().getTagFromParamsKey(key);
        if (!TextUtils.isEmpty(tag)) {
            readTags.put(key, tag);
        }
    }

    public void cacheDyeingTag(Map<String, Object> data) {
        if (data == null) {
            return;
        }
        for (String key : data.keySet()) {
            cacheDyeingTag(key);
        }
    }

    public synchronized String getCacheDyeingTag(String key) {
        return readTags.get(key);
    }

    public String getLastDyeingTag(String key) {
        if (context == null) {
            return "";
        }
        return AbCenterSharedUtil.getStringValue(context, "abtest-last_dyeing_tag-" + key);
    }

    public void cacheLastDyeingTag(String key, String tag) {
        if (context != null) {
            AbCenterSharedUtil.setStringValue(context, "abtest-last_dyeing_tag-" + key, tag);
        }
    }

    public static final class Holder {
        private static final AbTagManager instance = new AbTagManager();

        private Holder() {
        }
    }
}
