package config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import entity.DynamicProperty;

/**
 * The common properties sent with every upload: device, app and ids. A snapshot of them is stored
 * as a DynamicProperty's JSON and read back through AppConfig(DynamicProperty).
 */
public final class AppConfig {
    public Context context;
    public String appName = "unset";
    public String appVersion = "unset";
    public String apiKey = "";
    public String userId = "";
    public String osVersion = "";
    public String osName = "";
    public String advertisingId = "";
    public boolean limitTracking = true;
    public String userPseudoId = "";
    public String luid = "";
    public String userAgent = "";
    public String platformId = "";
    public String afStatus = "";
    public String mediaSource = "";
    public String campaignId = "";
    public String campaignName = "";
    public String language = "";
    public int timeZoneOffset;
    public String packageName = "";
    public String brand = "";
    public String manufacturer = "";
    public String model = "";
    public String screenResolution = "";
    public String screenSize = "";
    public String totalMemory = "";
    public String totalStorage = "";
    public String cpuInfo = "";
    public String deviceType = "";
    public String installer = "";
    public String extra = "";

    public AppConfig(Context context) {
        this.context = context;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName == null ? "unset" : info.versionName;
            appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Exception ignored) {
        }
    }

    /** Reads a stored snapshot; a missing or broken field reads as "" (or 0, or true). */
    public AppConfig(DynamicProperty property) {
        JSONObject json;
        try {
            json = new JSONObject(property.key == null ? "{}" : property.key);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        appName = json.optString("app_name");
        appVersion = json.optString("app_version");
        apiKey = json.optString("api_key");
        userId = json.optString("user_id");
        osVersion = json.optString("os_version");
        osName = json.optString("os_name");
        advertisingId = json.optString("advertising_id");
        limitTracking = json.optBoolean("limit_tracking", true);
        userPseudoId = json.optString("user_pseudo_id");
        luid = json.optString("luid");
        userAgent = json.optString("user_agent");
        platformId = json.optString("learnings_id");
        afStatus = json.optString("af_status");
        mediaSource = json.optString("media_source");
        campaignId = json.optString("campaign_id");
        campaignName = json.optString("campaign_name");
        language = json.optString("language");
        timeZoneOffset = json.optInt("time_zone_offset");
        packageName = json.optString("package_name");
        brand = json.optString("brand");
        manufacturer = json.optString("manufacturer");
        model = json.optString("model");
        screenResolution = json.optString("screen_resolution");
        screenSize = json.optString("screen_size");
        totalMemory = json.optString("total_memory");
        totalStorage = json.optString("total_storage");
        cpuInfo = json.optString("cpu_info");
        deviceType = json.optString("device_type");
        installer = json.optString("installer");
        extra = json.optString("extra");
    }

    /** An id counts when it is not empty and not "unset". */
    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && !"unset".equals(id);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("app_name", appName);
            json.put("app_version", appVersion);
            json.put("api_key", apiKey);
            json.put("user_id", userId);
            json.put("os_version", osVersion);
            json.put("os_name", osName);
            json.put("advertising_id", advertisingId);
            json.put("limit_tracking", limitTracking);
            json.put("user_pseudo_id", userPseudoId);
            json.put("luid", luid);
            json.put("user_agent", userAgent);
            json.put("learnings_id", platformId);
            json.put("af_status", afStatus);
            json.put("media_source", mediaSource);
            json.put("campaign_id", campaignId);
            json.put("campaign_name", campaignName);
            json.put("language", language);
            json.put("time_zone_offset", timeZoneOffset);
            json.put("package_name", packageName);
            json.put("brand", brand);
            json.put("manufacturer", manufacturer);
            json.put("model", model);
            json.put("screen_resolution", screenResolution);
            json.put("screen_size", screenSize);
            json.put("total_memory", totalMemory);
            json.put("total_storage", totalStorage);
            json.put("cpu_info", cpuInfo);
            json.put("device_type", deviceType);
            json.put("installer", installer);
            json.put("extra", extra);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
