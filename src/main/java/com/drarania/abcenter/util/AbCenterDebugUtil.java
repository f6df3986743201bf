/*
 * Keeps twelve values process-wide in static fields, each with a plain static getter and setter
 * pair. Any code can write a value with a setter and any other code reads it back with the
 * matching getter. Every getter returns the last value stored, and no call order is enforced
 * between them. A getter called before its setter returns the field's default: null for the String
 * fields, 0 for the numeric ones.
 */
package com.drarania.abcenter.util;

public class AbCenterDebugUtil {
    /**
     * Fields are never set here; each keeps its Java default until its setter runs.
     */
    private static String sGaid;
    private static String sMediaSource;
    private static String sCampaignId;
    private static String sDeviceCategory;
    private static String sDeviceResolution;
    /**
     * Held as a double, so a fractional value passed to setDeviceRam comes back unchanged.
     */
    private static double sDeviceRam;
    private static String sOsVersion;
    private static String sAppVersion;
    private static String sFirstAppVersion;
    private static String sCountry;
    private static long sFirstInstallTime;
    /**
     * An int, so a value set here must fit in 32 bits; no range is checked.
     */
    private static int sLivingDay;

    public static String getGaid() {
        return sGaid;
    }

    public static String getMediaSource() {
        return sMediaSource;
    }

    public static String getCampaignId() {
        return sCampaignId;
    }

    public static String getDeviceCategory() {
        return sDeviceCategory;
    }

    public static String getDeviceResolution() {
        return sDeviceResolution;
    }

    public static double getDeviceRam() {
        return sDeviceRam;
    }

    public static String getOsVersion() {
        return sOsVersion;
    }

    public static String getAppVersion() {
        return sAppVersion;
    }

    public static String getFirstAppVersion() {
        return sFirstAppVersion;
    }

    public static String getCountry() {
        return sCountry;
    }

    public static long getFirstInstallTime() {
        return sFirstInstallTime;
    }

    public static int getLivingDay() {
        return sLivingDay;
    }

    /**
     * Setters store the argument with no check, so null, empty or out-of-range values are kept and
     * returned as they are; a later call simply replaces the earlier value.
     */
    public static void setGaid(String gaid) {
        sGaid = gaid;
    }

    public static void setMediaSource(String mediaSource) {
        sMediaSource = mediaSource;
    }

    public static void setCampaignId(String campaignId) {
        sCampaignId = campaignId;
    }

    public static void setDeviceCategory(String deviceCategory) {
        sDeviceCategory = deviceCategory;
    }

    public static void setDeviceResolution(String deviceResolution) {
        sDeviceResolution = deviceResolution;
    }

    public static void setDeviceRam(double deviceRam) {
        sDeviceRam = deviceRam;
    }

    public static void setOsVersion(String osVersion) {
        sOsVersion = osVersion;
    }

    public static void setAppVersion(String appVersion) {
        sAppVersion = appVersion;
    }

    public static void setFirstAppVersion(String firstAppVersion) {
        sFirstAppVersion = firstAppVersion;
    }

    public static void setCountry(String country) {
        sCountry = country;
    }

    public static void setFirstInstallTime(long firstInstallTime) {
        sFirstInstallTime = firstInstallTime;
    }

    public static void setLivingDay(int livingDay) {
        sLivingDay = livingDay;
    }
}
