package com.minovex.abtest.model;

import android.text.TextUtils;

import com.drarania.abcenter.model.AbFinalData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * One A/B result as the app reads it: every parameter's value, the test case each parameter came
 * from, and the test cases the user has been dyed into (marked as having seen the experiment).
 * Tags are joined with commas.
 */
public class AbTestData {
    private final Map<String, Object> data = new HashMap<>();
    private final Map<String, String> testcases = new HashMap<>();
    private final LinkedHashSet<String> dyeingTags = new LinkedHashSet<>();

    /**
     * A null result gives empty data. Dyed tags carry over only while their test case is still in
     * the result.
     */
    public static AbTestData create(AbFinalData finalData, Set<String> lastDyeingTags) {
        AbTestData abTestData = new AbTestData();
        if (finalData != null) {
            if (finalData.getData() != null) {
                abTestData.data.putAll(finalData.getData());
            }
            if (finalData.getTestcases() != null) {
                abTestData.testcases.putAll(finalData.getTestcases());
            }
        }
        if (lastDyeingTags != null) {
            for (String tag : lastDyeingTags) {
                if (abTestData.testcases.containsValue(tag)) {
                    abTestData.dyeingTags.add(tag);
                }
            }
        }
        return abTestData;
    }

    public static Set<String> deserializationDyeingTag(String dyeingTag) {
        LinkedHashSet<String> tags = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(dyeingTag)) {
            for (String tag : dyeingTag.split(",")) {
                if (!TextUtils.isEmpty(tag)) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    public static String serializationDyeingTag(AbTestData abTestData) {
        return abTestData == null ? "" : abTestData.getDyeingTag();
    }

    public Map<String, Object> getData() {
        return data;
    }

    /** The parameters that come from a running experiment (those with a test case). */
    public Map<String, Object> getPublishData() {
        Map<String, Object> publish = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (!TextUtils.isEmpty(testcases.get(entry.getKey()))) {
                publish.put(entry.getKey(), entry.getValue());
            }
        }
        return publish;
    }

    /** Every test case of the result, sorted, once each. */
    public String getAllTag() {
        return TextUtils.join(",", new TreeSet<>(testcases.values()));
    }

    public String getDyeingTag() {
        return TextUtils.join(",", dyeingTags);
    }

    public String getTagFromParamsKey(String key) {
        String tag = testcases.get(key);
        return tag == null ? "" : tag;
    }

    /** Dyes the user into the parameter's test case; false when it is not that case or already dyed. */
    public boolean dyeing(String key, String tag) {
        if (TextUtils.isEmpty(tag) || !tag.equals(testcases.get(key))) {
            return false;
        }
        return dyeingTags.add(tag);
    }

    public void removeLastDyeingTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            dyeingTags.remove(tag);
        }
    }
}
