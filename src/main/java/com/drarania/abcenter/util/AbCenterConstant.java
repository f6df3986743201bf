/*
 * Public static string constants, four keys plus an empty-string value, for other code to share;
 * the class has no state or behaviour.
 */
package com.drarania.abcenter.util;

public class AbCenterConstant {
    public static final String SP_KEY_GROUP_ID = "abtest-v4-groupId";
    public static final String SP_KEY_AD_KEEP_HITTING_TEST = "ad-keep-hitting-test";
    public static final String SP_KEY_AB_KEEP_HITTING_TEST = "abtest-keep-hitting-test";
    public static final String SP_KEY_COUNTRY = "sp_key_country";
    public static final String EMPTY = "";
}
