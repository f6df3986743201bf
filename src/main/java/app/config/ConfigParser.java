package app.config;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import analytics.event2.AnalyticsEvent;
import app.grt.ObserveConfig;
import app.learnings.util.LearningsUtils;
import app.runtime.AppState;
import app.runtime.PrefsManager;
import config.AdRevenueConfig;
import config.HintConfigSection;
import config.LtvConfig;
import config.ReportConfig;
import eventparams.EventParam;
import reporting.AdRevenueReporter;
import reporting.ConfigItem;
import reporting.LtvRepeatReporter;
import reporting.RevenueReporter;
import tracking.EventTracker;

/**
 * GRT's event config: fetched from the config host, kept in learnings_grt_config.json with its
 * version, and parsed into the reporter's event rules.
 */
public final class ConfigParser {
    private ConfigParser() {
    }

    /**
     * Fetches the config; an unchanged version is left alone. A failure is reported as the event
     * uac_config_get_error (error_code "0" for IO, "1" for a bad config, "2" for anything else).
     */
    public static void requestRemoteConfig(ObserveConfig config) {
        PrefsManager.PrefsStore prefs = PrefsManager.PrefsManagerHolder.INSTANCE.getDefaultPrefs(AppState.AppStateHolder.INSTANCE.application);
        String previousVersion = prefs.getString("sp_key_config_version", "");
        try {
            JSONObject jsonObject = new RemoteConfigLoader(config).fetchConfig(config.channel, previousVersion);
            String newVersion = jsonObject.getString("version");
            if (TextUtils.isEmpty(newVersion)) {
                throw new IllegalArgumentException("version is null");
            }
            if (TextUtils.equals(newVersion, previousVersion)) {
                LearningsUtils.debugLog("GRT_ConfigManager", "config version not change, just return");
                return;
            }
            prefs.putString2("sp_key_config_version", newVersion);
            String json = jsonObject.toString();
            try (FileOutputStream out = new FileOutputStream(new File(config.context.getFilesDir(), "learnings_grt_config.json"))) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            app.grt.revenue.AdRevenueReporter.InstanceHolder.INSTANCE.setItems(parseConfigs(json));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Bundle params = new Bundle();
            params.putString("error_code", throwable instanceof IOException ? "0"
                    : throwable instanceof JSONException || throwable instanceof IllegalArgumentException ? "1" : "2");
            params.putString("error_msg", throwable.getMessage());
            EventTracker.track(new AnalyticsEvent("uac_config_get_error", params, new EventParam("learnings")));
        }
    }

    /**
     * Reads {"events":[{"type":"ad_revenue"|"ltv_repeat"|"purchase_revenue", ...}]}; an unknown
     * type is skipped.
     */
    public static ArrayList<ConfigItem<?>> parseConfigs(String json) throws JSONException {
        ArrayList<ConfigItem<?>> items = new ArrayList<>();
        JSONArray events = new JSONObject(json).optJSONArray("events");
        for (int i = 0; events != null && i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            switch (event.optString("type")) {
                case "ad_revenue": {
                    AdRevenueConfig config = new AdRevenueConfig();
                    config.eventName = event.getString("event_name");
                    readPlatforms(event, config.destinations);
                    items.add(new AdRevenueReporter(config));
                    break;
                }
                case "purchase_revenue": {
                    HintConfigSection config = new HintConfigSection();
                    config.eventName = event.getString("event_name");
                    readPlatforms(event, config.destinations);
                    items.add(new RevenueReporter(config));
                    break;
                }
                case "ltv_repeat": {
                    LtvConfig config = new LtvConfig();
                    JSONArray rules = event.getJSONArray("rules");
                    for (int r = 0; r < rules.length(); r++) {
                        JSONObject item = rules.getJSONObject(r);
                        LtvConfig.LtvRule rule = new LtvConfig.LtvRule();
                        rule.threshold = item.getDouble("threshold");
                        rule.eventName = item.getString("event_name");
                        readPlatforms(item, rule.destinations);
                        config.rules.add(rule);
                    }
                    items.add(new LtvRepeatReporter(config));
                    break;
                }
                default:
                    break;
            }
        }
        return items;
    }

    private static void readPlatforms(JSONObject json, ReportConfig.Destinations destinations) throws JSONException {
        JSONArray platforms = json.getJSONArray("platforms");
        for (int i = 0; i < platforms.length(); i++) {
            destinations.platforms.add(platforms.getString(i));
        }
    }
}
