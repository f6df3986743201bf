/*
 * Stand-in for Meta Audience Network's AdSettings (the SDK cannot be had here): the data
 * processing options as last set.
 */
package com.facebook.ads;

public final class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
