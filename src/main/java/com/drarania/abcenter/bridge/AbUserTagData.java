package com.drarania.abcenter.bridge;

import java.util.HashMap;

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
}
