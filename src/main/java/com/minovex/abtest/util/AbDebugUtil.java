package com.minovex.abtest.util;

/**
 * Debug switches of the A/B library: the stage host is used only when set.
 */
public class AbDebugUtil {
    private static boolean isRemoteStage;

    public static boolean isIsRemoteStage() {
        return isRemoteStage;
    }

    public static void setIsRemoteStage(boolean remoteStage) {
        isRemoteStage = remoteStage;
    }
}
