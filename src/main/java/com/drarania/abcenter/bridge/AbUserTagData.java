package com.drarania.abcenter.bridge;

import com.drarania.abcenter.model.AbExperiment;
import com.drarania.abcenter.model.AbFullConfig;
import com.drarania.abcenter.model.AbParamsBoundary;
import com.drarania.abcenter.util.AbCenterUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * What the A/B center knows about the user, matched against an experiment's boundary.
 */
public class AbUserTagData {
    private String firstAppVersion;
    private long firstInstallTime;
    private String deviceResolution;
    private String deviceCategory;
    private double deviceRam;
    private String mediaSource;
    private String campaignId;
    private int livingDay;
    private String osVersion;
    private HashMap<String, String> otherData;

    public String getFirstAppVersion() { return firstAppVersion; }
    public void setFirstAppVersion(String firstAppVersion) { this.firstAppVersion = firstAppVersion; }
    public long getFirstInstallTime() { return firstInstallTime; }
    public void setFirstInstallTime(long firstInstallTime) { this.firstInstallTime = firstInstallTime; }
    public String getDeviceResolution() { return deviceResolution; }
    public void setDeviceResolution(String deviceResolution) { this.deviceResolution = deviceResolution; }
    public String getDeviceCategory() { return deviceCategory; }
    public void setDeviceCategory(String deviceCategory) { this.deviceCategory = deviceCategory; }
    public double getDeviceRam() { return deviceRam; }
    public void setDeviceRam(double deviceRam) { this.deviceRam = deviceRam; }
    public String getMediaSource() { return mediaSource; }
    public void setMediaSource(String mediaSource) { this.mediaSource = mediaSource; }
    public String getCampaignId() { return campaignId; }
    public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
    public int getLivingDay() { return livingDay; }
    public void setLivingDay(int livingDay) { this.livingDay = livingDay; }
    public String getOsVersion() { return osVersion; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public HashMap<String, String> getOtherData() { return otherData; }
    public void setOtherData(HashMap<String, String> otherData) { this.otherData = otherData; }

    /**
     * The user's values of the fields that the config's boundaries look at, e.g. media_source;
     * when one of them changes, the result must be worked out again.
     */
    public static Map<String, String> getConfigUserTagAreaData(AbFullConfig config, AbUserTagData user) {
        Map<String, String> area = new HashMap<>();
        if (config == null || config.getExperimentList() == null || user == null) return area;
        for (AbExperiment experiment : config.getExperimentList()) {
            AbParamsBoundary b = experiment == null ? null : experiment.getBoundary();
            if (b == null) continue;
            if (b.getMediaSource() != null && !b.getMediaSource().isEmpty()) area.put("media_source", String.valueOf(user.getMediaSource()));
            if (b.getCampaignId() != null && !b.getCampaignId().isEmpty()) area.put("campaign_id", String.valueOf(user.getCampaignId()));
            if (b.getDeviceCategory() != null && !b.getDeviceCategory().isEmpty()) area.put("device_category", String.valueOf(user.getDeviceCategory()));
            if (b.getLivingDaysRange() != null && !b.getLivingDaysRange().isEmpty()) area.put("living_day", String.valueOf(user.getLivingDay()));
            if (b.getUserTags() != null && user.getOtherData() != null) {
                for (String tag : b.getUserTags()) {
                    String key = tag.split("=", 2)[0];
                    area.put("tag_" + key, String.valueOf(user.getOtherData().get(key)));
                }
            }
        }
        return area;
    }

    public static Map<String, String> getMapFromJson(String json) {
        try {
            Map<String, String> map = AbCenterUtil.getGson().fromJson(json, new TypeToken<HashMap<String, String>>() { }.getType());
            return map == null ? new HashMap<>() : map;
        } catch (RuntimeException e) {
            return new HashMap<>();
        }
    }

    /** True when a field stored in last now has another value for this user. */
    public static boolean isConfigUserTagAreaChange(AbUserTagData user, Map<String, String> last) {
        if (last == null || last.isEmpty() || user == null) return false;
        Map<String, String> now = new HashMap<>();
        now.put("media_source", String.valueOf(user.getMediaSource()));
        now.put("campaign_id", String.valueOf(user.getCampaignId()));
        now.put("device_category", String.valueOf(user.getDeviceCategory()));
        now.put("living_day", String.valueOf(user.getLivingDay()));
        for (Map.Entry<String, String> entry : last.entrySet()) {
            String key = entry.getKey();
            String value = key.startsWith("tag_") ? String.valueOf(user.getOtherData() == null ? null : user.getOtherData().get(key.substring(4))) : now.get(key);
            if (!String.valueOf(entry.getValue()).equals(value)) return true;
        }
        return false;
    }
}
