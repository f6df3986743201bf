package com.minovex.adsdk.core.config.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One strategy of the ad config: the ids the A/B results name it by, and its plan (the placement
 * and the ad units it loads) with the plan's id.
 */
public class Strategy {
    private String planId;
    private List<String> strategyIdList;
    private Plan plan;

    /** Null for a null object; a missing id list or plan stays null. */
    public static Strategy getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Strategy strategy = new Strategy();
        strategy.planId = jsonObject.optString("planId");
        JSONArray ids = jsonObject.optJSONArray("strategyIdList");
        if (ids != null) {
            strategy.strategyIdList = new ArrayList<>();
            for (int i = 0; i < ids.length(); i++) {
                strategy.strategyIdList.add(ids.optString(i));
            }
        }
        strategy.plan = Plan.getFromJson(jsonObject.optJSONObject("plan"));
        return strategy;
    }

    public String getPlanId() {
        return planId;
    }

    public List<String> getStrategyIdList() {
        return strategyIdList;
    }

    public Plan getPlan() {
        return plan;
    }
}
