package com.minovex.adsdk.core.config.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad unit a plan may load: the network that requests it, its id, type, price, group and
 * priority, id type, retry type and attached networks.
 */
public class OptionAdUnit {
    private String requestNetwork;
    private String adUnitId;
    private String adType;
    private double price;
    private String groupName;
    private int priority;
    private String idType;
    private int retryType;
    private List<AttachNetwork> attachNetwork;

    /** Null for a null object; missing keys read as "" or 0, a missing attach list as null. */
    public static OptionAdUnit getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        OptionAdUnit unit = new OptionAdUnit();
        unit.requestNetwork = jsonObject.optString("requestNetwork");
        unit.adUnitId = jsonObject.optString("adUnitId");
        unit.adType = jsonObject.optString("adType");
        unit.price = jsonObject.optDouble("price", 0);
        unit.groupName = jsonObject.optString("groupName");
        unit.priority = jsonObject.optInt("priority");
        unit.idType = jsonObject.optString("idType");
        unit.retryType = jsonObject.optInt("retryType");
        JSONArray array = jsonObject.optJSONArray("attachNetwork");
        if (array != null) {
            unit.attachNetwork = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                unit.attachNetwork.add(AttachNetwork.getFromJson(array.optJSONObject(i)));
            }
        }
        return unit;
    }

    public String getRequestNetwork() {
        return requestNetwork;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdType() {
        return adType;
    }

    public double getPrice() {
        return price;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getPriority() {
        return priority;
    }

    public String getIdType() {
        return idType;
    }

    public int getRetryType() {
        return retryType;
    }

    public List<AttachNetwork> getAttachNetwork() {
        return attachNetwork;
    }
}
