package com.drarania.abcenter.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * One experiment of the A/B config: the parameter key it sets, the users it targets, the groups
 * that get its test case, and the values that test case gives.
 */
public class AbExperiment {
    private String key;
    private String testcase;
    private String layer_id;
    private String groups;
    private HashMap<String, String> params;
    private AbParamsBoundary boundary;

    public static AbExperiment getFromJson(JSONObject json) {
        if (json == null) return null;
        AbExperiment model = new AbExperiment();
        model.key = json.optString("key");
        model.testcase = json.optString("testcase");
        model.layer_id = json.optString("layer_id");
        model.groups = json.optString("groups", "0-99");
        JSONObject values = json.optJSONObject("params");
        if (values != null) {
            model.params = new HashMap<>();
            for (Iterator<String> it = values.keys(); it.hasNext(); ) {
                String name = it.next();
                model.params.put(name, values.optString(name));
            }
        }
        model.boundary = AbParamsBoundary.getFromJson(json.optJSONObject("boundary"));
        return model;
    }

    public String getKey() { return key; }
    public String getTestcase() { return testcase; }
    public String getLayerId() { return layer_id; }
    /** The group ids (0 to 99) that get this test case, as "from-to". */
    public String getGroups() { return groups; }
    public HashMap<String, String> getParams() { return params; }
    public AbParamsBoundary getBoundary() { return boundary; }
}
