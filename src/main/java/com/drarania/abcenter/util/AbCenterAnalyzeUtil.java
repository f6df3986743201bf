package com.drarania.abcenter.util;

import android.os.Bundle;

import app.properties.PropertiesManager;
import tracking.EventTracker;

/**
 * The A/B center's bridge to the analytics pipeline: experiment tags go out as event properties,
 * group and country as user properties. Before the pipeline has started they are dropped.
 */
public class AbCenterAnalyzeUtil {

    public static void setEventProperty(String key, String value) {
        PropertiesManager manager = PropertiesManager.InstanceHolder.INSTANCE;
        if (manager.initialized) {
            manager.addEventProperty(key, value == null ? "" : value);
        } else {
            AbCenterLogUtil.log("setEventProperty before analytics init: " + key);
        }
    }

    public static void setUserProperty(String key, String value) {
        EventTracker.setUserProperty(key, value == null ? "" : value);
    }

    /** "name {key=value, ...}" for the ad SDK's event log. */
    public static String getEventLog(String eventName, Bundle bundle) {
        StringBuilder sb = new StringBuilder(eventName == null ? "" : eventName).append(" {");
        if (bundle != null) {
            String separator = "";
            for (String key : bundle.keySet()) {
                sb.append(separator).append(key).append('=').append(bundle.get(key));
                separator = ", ";
            }
        }
        return sb.append('}').toString();
    }
}
