/*
 * Stand-in for PubMatic OpenWrap's POBExternalUserId (the OpenWrap SDK cannot be had here): a
 * source, an id and its agent type.
 */
package com.pubmatic.sdk.common.models;

public class POBExternalUserId {
    private final String source;
    private final String id;
    private int atype;

    public POBExternalUserId(String source, String id) {
        this.source = source;
        this.id = id;
    }

    public void setAtype(int atype) {
        this.atype = atype;
    }
}
