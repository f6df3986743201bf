package com.minovex.abtest.util;

/**
 * Debug switches of the A/B library: the stage host is used only when set; forceLocal keeps
 * the local result.
 */
public class AbDebugUtil {
    private static boolean isRemoteStage;
    private static boolean isForceLocal;

    public static boolean isIsRemoteStage() {
        return isRemoteStage;
    }

    public static void setIsRemoteStage(boolean remoteStage) {
        isRemoteStage = remoteStage;
    }

    /** When set, no remote config is fetched and only the local result is used. */
    public static boolean isIsForceLocal() {
        return isForceLocal;
    }

    public static void setIsForceLocal(boolean forceLocal) {
        isForceLocal = forceLocal;
    }
}
