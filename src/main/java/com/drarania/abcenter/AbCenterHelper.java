package com.drarania.abcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbExperiment;
import com.drarania.abcenter.model.AbFinalData;
import com.drarania.abcenter.model.AbFullConfig;
import com.drarania.abcenter.model.AbLayer;
import com.drarania.abcenter.model.AbParamsBoundary;
import com.drarania.abcenter.util.AbCenterConstant;
import com.drarania.abcenter.util.AbCenterLogUtil;
import com.drarania.abcenter.util.AbCenterUtil;

import java.util.List;
import java.util.Map;

/**
 * The A/B center: works out the user's parameter values from a config. An experiment applies when
 * its boundary matches the user, the user's group id (0 to 99) lies in its groups and below its
 * layer's traffic; a later experiment for the same key wins. A test case marked "keep hitting"
 * stays with the user while its experiment is in the config, even if the user no longer matches.
 */
public class AbCenterHelper {

    public enum From {
        ABTEST_SDK("abtest_sdk");

        private final String name;

        From(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final Context context;
    private final From from;
    private boolean dyeing;

    public AbCenterHelper(Context context, From from) {
        this.context = context.getApplicationContext();
        this.from = from;
    }

    public AbCenterHelper setDyeing(boolean dyeing) {
        this.dyeing = dyeing;
        return this;
    }

    public AbCenterHelper setShowLog(boolean showLog) {
        AbCenterLogUtil.setShowLog(showLog);
        return this;
    }

    private SharedPreferences keepHitting() {
        return context.getSharedPreferences(AbCenterConstant.SP_KEY_AB_KEEP_HITTING_TEST, Context.MODE_PRIVATE);
    }

    /** Keeps the user in this test case of the config key from now on. */
    public void markKeepHittingDyeing(String configName, String testcaseName) {
        keepHitting().edit().putString(configName, testcaseName).apply();
    }

    public AbFinalData calculateAbResult(AbFullConfig config, AbUserTagData userTagData) {
        return calculateAbResult(null, config, userTagData);
    }

    /** As above; current (the result so far) only gives way to the new config's values. */
    public AbFinalData calculateAbResult(AbFinalData current, AbFullConfig config, AbUserTagData userTagData) {
        AbFinalData result = new AbFinalData();
        if (config == null || config.getExperimentList() == null) {
            return current != null ? current : result;
        }
        result.setVersionCode(config.getVersionCode());
        if (current != null) {
            result.getData().putAll(current.getData());
            result.getTestcases().putAll(current.getTestcases());
        }
        int group = Integer.parseInt(AbCenterUtil.getGroupId(context));
        String country = AbCenterUtil.getCountry(context);
        for (AbExperiment experiment : config.getExperimentList()) {
            String kept = keepHitting().getString(experiment.getKey(), null);
            boolean keep = dyeing && kept != null && kept.equals(experiment.getTestcase());
            if (keep || (inGroups(experiment.getGroups(), group) && belowTraffic(config.getLayers(), experiment.getLayerId(), group)
                    && matches(experiment.getBoundary(), country, userTagData))) {
                if (experiment.getParams() != null) {
                    result.getData().putAll(experiment.getParams());
                }
                result.getTestcases().put(experiment.getKey(), experiment.getTestcase());
            }
        }
        AbCenterLogUtil.log(from.getName() + " ab result: " + result.toJson());
        return result;
    }

    private static boolean inGroups(String groups, int group) {
        return inRange(TextUtils.isEmpty(groups) ? "0-99" : groups, group);
    }

    private static boolean belowTraffic(List<AbLayer> layers, String layerId, int group) {
        if (layers != null) {
            for (AbLayer layer : layers) {
                if (layer != null && TextUtils.equals(layer.getLayerId(), layerId)) {
                    return group < layer.getTraffic();
                }
            }
        }
        return true;
    }

    /** "from-to", both ends included; an unreadable range matches nothing. */
    private static boolean inRange(String range, double value) {
        String[] ends = range.split("-");
        try {
            return ends.length == 2 && value >= Double.parseDouble(ends[0].trim()) && value <= Double.parseDouble(ends[1].trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean anyRange(List<String> ranges, double value) {
        if (ranges == null || ranges.isEmpty()) return true;
        for (String range : ranges) {
            if (inRange(range, value)) return true;
        }
        return false;
    }

    private static boolean listHas(List<String> list, String value) {
        if (list == null || list.isEmpty()) return true;
        for (String item : list) {
            if (item != null && item.equalsIgnoreCase(value)) return true;
        }
        return false;
    }

    private static boolean matches(AbParamsBoundary boundary, String country, AbUserTagData user) {
        if (boundary == null) return true;
        AbUserTagData tags = user == null ? new AbUserTagData() : user;
        if (!listHas(boundary.getCountries(), country)
                || !listHas(boundary.getDeviceCategory(), tags.getDeviceCategory())
                || !listHas(boundary.getDeviceResolutionType(), tags.getDeviceResolution())
                || !listHas(boundary.getMediaSource(), tags.getMediaSource())
                || !listHas(boundary.getCampaignId(), tags.getCampaignId())
                || !anyRange(boundary.getLivingDaysRange(), tags.getLivingDay())
                || !anyRange(boundary.getDeviceRamTypeRange(), tags.getDeviceRam())) {
            return false;
        }
        if (boundary.getOsVersionRange() != null && !boundary.getOsVersionRange().isEmpty()) {
            try {
                if (!anyRange(boundary.getOsVersionRange(), Double.parseDouble(tags.getOsVersion()))) return false;
            } catch (RuntimeException e) {
                return false;
            }
        }
        if (boundary.getCreateDt() > 0 && tags.getFirstInstallTime() < boundary.getCreateDt()) {
            return false;
        }
        if (boundary.getUserTags() != null) {
            Map<String, String> other = tags.getOtherData();
            for (String tag : boundary.getUserTags()) {
                String[] pair = tag.split("=", 2);
                if (other == null || pair.length != 2 || !pair[1].equals(other.get(pair[0]))) return false;
            }
        }
        String minVersion = boundary.getFirstAppVersionNum();
        if (!TextUtils.isEmpty(minVersion)) {
            try {
                if (Long.parseLong(tags.getFirstAppVersion().replace(".", "")) < Long.parseLong(minVersion)) return false;
            } catch (RuntimeException e) {
                return false;
            }
        }
        return true;
    }
}
