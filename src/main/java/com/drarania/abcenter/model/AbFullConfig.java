/*
 * Holds a full A/B configuration, made up of an experiment list, a layer list and a version code,
 * which is parsed from JSON with org.json and written back out with Gson. Parsing is forgiving: an
 * empty or malformed string yields null, a missing array leaves its list null, and a missing
 * version code reads as 0.
 */
package com.drarania.abcenter.model;

import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Desc AB配置
 */
public class AbFullConfig {

    // 全量实验列表
    private List<AbExperiment> params;
    // AB层
    private List<AbLayer> layers;
    // versionCode
    private long version_code;

    /**
     * Returns null both when the array is absent and when any element throws, so callers cannot
     * tell the two apart. A non-object element reaches AbExperiment.getFromJson as null.
     */
    private static List<AbExperiment> getAbExperimentListFromJson(JSONArray array) {
        if (array == null) return null;
        try {
            List<AbExperiment> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                items.add(AbExperiment.getFromJson(array.optJSONObject(i)));
            }
            return items;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Follows the same contract as the experiment parser: one failing element discards the whole
     * layer list.
     */
    private static List<AbLayer> getAbLayerLayersListFromJson(JSONArray array) {
        if (array == null) return null;
        try {
            List<AbLayer> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                items.add(AbLayer.getFromJson(array.optJSONObject(i)));
            }
            return items;
        } catch (Throwable e) {
            return null;
        }
    }

    public static AbFullConfig getFromJson(String json) {
        try {
            if (TextUtils.isEmpty(json)) return null;
            JSONObject obj = new JSONObject(json);
            return getFromJson(obj);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Layers and params are parsed independently, so one list can be null while the other is
     * filled.
     */
    public static AbFullConfig getFromJson(JSONObject json) {
        if (json == null) return null;
        try {
            AbFullConfig model = new AbFullConfig();
            model.setLayers(getAbLayerLayersListFromJson(json.optJSONArray("layers")));
            model.setParams(getAbExperimentListFromJson(json.optJSONArray("params")));
            model.setVersionCode(json.optLong("version_code"));
            return model;
        } catch (Throwable e) {
        }
        return null;
    }

    public List<AbExperiment> getExperimentList() {
        return params;
    }

    public List<AbLayer> getLayers() {
        return layers;
    }

    public long getVersionCode() {
        return version_code;
    }

    public void setLayers(List<AbLayer> layers) {
        this.layers = layers;
    }

    public void setParams(List<AbExperiment> params) {
        this.params = params;
    }

    public void setVersionCode(long versionCode) {
        version_code = versionCode;
    }

    /**
     * Gson reads the fields directly rather than the getters, so the output mirrors whatever the
     * setters last stored, including null lists.
     */
    public String toJson() {
        return AbCenterUtil.getGson().toJson(this);
    }
}
