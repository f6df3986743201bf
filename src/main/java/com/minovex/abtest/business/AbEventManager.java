package com.minovex.abtest.business;

import android.os.Bundle;

import com.minovex.abtest.model.AbInitParams;

import analytics.event2.AnalyticsEvent;
import tracking.EventTracker;

/**
 * The A/B library's analytics events: the result it started with, and each dyeing.
 */
public class AbEventManager {
    private AbEventManager() {
    }

    public static void sendInitEvent(AbInitParams initParams, String dyeingTag, String allTag, long versionCode) {
        Bundle params = new Bundle();
        params.putString("production_id", initParams.getProductionId());
        params.putString("dyeing_tag", dyeingTag);
        params.putString("all_tag", allTag);
        params.putString("version_code", String.valueOf(versionCode));
        EventTracker.track(new AnalyticsEvent("abtest_init", params));
    }

    public static void sendDyeingEvent(String tag, String key) {
        Bundle params = new Bundle();
        params.putString("tag", tag);
        params.putString("key", key);
        EventTracker.track(new AnalyticsEvent("abtest_dyeing", params));
    }
}
