/*
 * Parses a JSON string into an ad configuration with a version code, A/B test parameters,
 * strategies, network configs and placement names, and serializes it back with Gson. getFromJson
 * reads each top-level key with opt calls, so a missing key becomes 0 or null instead of an error.
 * Strategy lookup by id uses a map built lazily from the strategy list on the first call.
 */
package com.minovex.adsdk.core.config.model;

import android.text.TextUtils;

import com.drarania.abcenter.model.AbFullConfig;
import com.drarania.abcenter.util.AbCenterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import check.Preconditions;

/**
 * 广告配置的各项参数
 */
public class AdConfig {
    private long versionCode;
    private List<Strategy> strategyList;
    private List<NetworkConfig> networkConfig;
    private AbFullConfig abTestParams;
    private List<String> placementList;


    /**
     * 打平的strategy Map
     */
    private transient Map<String, Strategy> idStrategyMap;

    /**
     * 将jsonString转为AdConfig
     */
    public static AdConfig getFromJson(String jsonString) {
        try {
            // Null or empty input returns null before any parsing, so callers must null-check the
            // result.
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(jsonString);
            AdConfig adConfig = new AdConfig();
            // optLong yields 0 when versionCode is absent or not numeric.
            adConfig.setVersionCode(jsonObject.optLong("versionCode"));
            adConfig.setAbTestParams(AbFullConfig.getFromJson(jsonObject.optJSONObject("abTestParams")));
            adConfig.setStrategyList(getStrategyListFromJson(jsonObject.optJSONArray("strategyList")));
            adConfig.setNetworkConfig(getNetworkConfigListFromJson(jsonObject.optJSONArray("networkConfig")));
            adConfig.setPlacementList(AbCenterUtil.jsonArrayToStringList(jsonObject.optJSONArray("placementList")));
            return adConfig;
        } catch (Throwable e) {
            return null;
        }
    }

    private static List<NetworkConfig> getNetworkConfigListFromJson(JSONArray jsonArray) {
        // A missing array gives a null list, while an empty array gives an empty list.
        if (jsonArray == null) {
            return null;
        }
        List<NetworkConfig> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject returns null for a non-object element, and that null is passed on to
            // the element parser.
            list.add(NetworkConfig.getFromJson(jsonArray.optJSONObject(i)));
        }
        return list;
    }

    private static List<Strategy> getStrategyListFromJson(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<Strategy> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(Strategy.getFromJson(jsonArray.optJSONObject(i)));
        }
        return list;
    }

    /**
     * 通过策略id字符串，获取strategy对象
     */
    public Strategy getStrategyById(String id) {
        // The map is filled once, on first lookup. Each strategy may list several ids, and all of
        // them point to it. Blank ids are skipped. If two strategies share an id, the later one in
        // the list wins: with A listing "1" and "2" and B listing "2", id "2" maps to B.
        if (idStrategyMap == null) {
            idStrategyMap = new HashMap<>();
            if (Preconditions.isNotEmpty(strategyList)) {
                for (Strategy strategy : strategyList) {
                    if (Preconditions.isNotEmpty(strategy.getStrategyIdList())) {
                        for (String strategyIdStr : strategy.getStrategyIdList()) {
                            if (TextUtils.isEmpty(strategyIdStr)){
                                continue;
                            }
                            idStrategyMap.put(strategyIdStr, strategy);
                        }
                    }
                }
            }
        }

        // Returns null for an unknown id, and for every id when the strategy list is null or
        // empty.
        return idStrategyMap.get(id);
    }

    public AbFullConfig getAbTestParams() {
        return abTestParams;
    }

    public List<NetworkConfig> getNetworkConfigList() {
        return networkConfig;
    }

    public List<String> getPlacementList() {
        return placementList;
    }

    public List<Strategy> getStrategyList() {
        return strategyList;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setAbTestParams(AbFullConfig abTestParams) {
        this.abTestParams = abTestParams;
    }

    public void setNetworkConfig(List<NetworkConfig> networkConfig) {
        this.networkConfig = networkConfig;
    }

    public void setPlacementList(List<String> placementList) {
        this.placementList = placementList;
    }

    public void setStrategyList(List<Strategy> strategyList) {
        this.strategyList = strategyList;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String toJson() {
        // Gson leaves out the transient idStrategyMap, so the output holds only the five parsed
        // fields.
        return AbCenterUtil.getGson().toJson(this);
    }
}
