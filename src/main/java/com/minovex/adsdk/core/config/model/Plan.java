package com.minovex.adsdk.core.config.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A strategy's plan for one placement: the placement's name and type and the ad units it loads.
 */
public class Plan {
    private String placementName;
    private String placementType;
    private List<OptionAdUnit> optionAdUnits;

    /** Null for a null object; missing keys read as "", a missing unit list as null. */
    public static Plan getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Plan plan = new Plan();
        plan.placementName = jsonObject.optString("placementName");
        plan.placementType = jsonObject.optString("placementType");
        JSONArray array = jsonObject.optJSONArray("optionAdUnits");
        if (array != null) {
            plan.optionAdUnits = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                plan.optionAdUnits.add(OptionAdUnit.getFromJson(array.optJSONObject(i)));
            }
        }
        return plan;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getPlacementType() {
        return placementType;
    }

    public List<OptionAdUnit> getOptionAdUnits() {
        return optionAdUnits;
    }
}
