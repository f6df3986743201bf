package com.drarania.abcenter.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Which users an experiment targets; an empty field targets everyone.
 */
public class AbParamsBoundary {
    private List<String> countries;
    private String has_ad_identify;
    private List<String> device_category;
    private List<String> media_source;
    private List<String> campaign_id;
    private List<String> living_days_range;
    private List<String> os_version_range;
    private List<String> device_ram_type_range;
    private List<String> device_resolution_type;
    private long create_dt;
    private List<String> user_tags;
    private String first_app_version_num;

    private static List<String> list(JSONArray array) {
        if (array == null) return null;
        List<String> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) items.add(array.optString(i));
        return items;
    }

    public static AbParamsBoundary getFromJson(JSONObject json) {
        if (json == null) return null;
        AbParamsBoundary model = new AbParamsBoundary();
        model.countries = list(json.optJSONArray("countries"));
        model.has_ad_identify = json.optString("has_ad_identify");
        model.device_category = list(json.optJSONArray("device_category"));
        model.media_source = list(json.optJSONArray("media_source"));
        model.campaign_id = list(json.optJSONArray("campaign_id"));
        model.living_days_range = list(json.optJSONArray("living_days_range"));
        model.os_version_range = list(json.optJSONArray("os_version_range"));
        model.device_ram_type_range = list(json.optJSONArray("device_ram_type_range"));
        model.device_resolution_type = list(json.optJSONArray("device_resolution_type"));
        model.create_dt = json.optLong("create_dt");
        model.user_tags = list(json.optJSONArray("user_tags"));
        model.first_app_version_num = json.optString("first_app_version_num", null);
        return model;
    }

    public List<String> getCountries() { return countries; }
    public String getHasAdIdentify() { return has_ad_identify; }
    public List<String> getDeviceCategory() { return device_category; }
    public List<String> getMediaSource() { return media_source; }
    public List<String> getCampaignId() { return campaign_id; }
    public List<String> getLivingDaysRange() { return living_days_range; }
    public List<String> getOsVersionRange() { return os_version_range; }
    public List<String> getDeviceRamTypeRange() { return device_ram_type_range; }
    public List<String> getDeviceResolutionType() { return device_resolution_type; }
    public long getCreateDt() { return create_dt; }
    public List<String> getUserTags() { return user_tags; }
    public String getFirstAppVersionNum() { return first_app_version_num; }
}
