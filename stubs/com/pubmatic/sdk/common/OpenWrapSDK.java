/*
 * Stand-in for PubMatic's OpenWrap SDK settings (the OpenWrap SDK cannot be had here): the app
 * info, external user ids, log level and location switch as set.
 */
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.pubmatic.sdk.common.models.POBExternalUserId;

import java.util.ArrayList;
import java.util.List;

public final class OpenWrapSDK {
    private static final List<POBExternalUserId> externalUserIds = new ArrayList<>();
    private static POBApplicationInfo applicationInfo;
    private static LogLevel logLevel = LogLevel.Warn;
    private static boolean allowLocationAccess = true;

    private OpenWrapSDK() {
    }

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }

    public static synchronized void addExternalUserId(POBExternalUserId userId) {
        externalUserIds.add(userId);
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void allowLocationAccess(boolean allow) {
        allowLocationAccess = allow;
    }

    public enum LogLevel {
        All, Warn, Off
    }
}
