package com.drarania.abcenter.model;

import org.json.JSONObject;

/**
 * One layer of the A/B config: experiments in a layer share its traffic.
 */
public class AbLayer {
    private String layer_id;
    private int traffic;

    public static AbLayer getFromJson(JSONObject json) {
        if (json == null) return null;
        AbLayer model = new AbLayer();
        model.layer_id = json.optString("layer_id");
        model.traffic = json.optInt("traffic", 100);
        return model;
    }

    public String getLayerId() { return layer_id; }
    public int getTraffic() { return traffic; }
}
