package com.minovex.adsdk.core.config.model;

import com.drarania.abcenter.model.AbFinalData;

import java.util.ArrayList;
import java.util.Map;
import java.util.List;

/**
 * The ad config as it applies to this user: the A/B-chosen strategy of each placement, the network
 * settings, and the strategy, mediation and tag summaries reported with the config.
 */
public class AdConfigResult {
    private final String allStrategy;
    private final String mediation;
    private final String allTag;
    private final List<NetworkConfig> networkConfig;
    private final List<StrategyResult> strategyResultList;

    public AdConfigResult(String allStrategy, String mediation, String allTag,
                          List<NetworkConfig> networkConfig, List<StrategyResult> strategyResultList) {
        this.allStrategy = allStrategy;
        this.mediation = mediation;
        this.allTag = allTag;
        this.networkConfig = networkConfig;
        this.strategyResultList = strategyResultList;
    }

    /**
     * The result for the chosen A/B data: the strategy of each placement of the config (in the
     * config's placement order), their ids joined with ",", the A/B test cases as
     * "key:testcase" joined with "," for the tag, and the mediation when the A/B data names one
     * (its "mediation" value).
     */
    public static AdConfigResult generate(AdConfig adConfig, AbFinalData abFinalData,
                                          Map<String, StrategyResult> strategyResults) {
        List<StrategyResult> results = new ArrayList<>();
        StringBuilder allStrategy = new StringBuilder();
        for (String placement : adConfig.getPlacementList()) {
            StrategyResult result = strategyResults.get(placement);
            if (result == null) {
                continue;
            }
            results.add(result);
            if (allStrategy.length() > 0) {
                allStrategy.append(',');
            }
            allStrategy.append(result.getStrategyId());
        }
        StringBuilder allTag = new StringBuilder();
        for (Map.Entry<String, String> testcase : abFinalData.getTestcases().entrySet()) {
            if (allTag.length() > 0) {
                allTag.append(',');
            }
            allTag.append(testcase.getKey()).append(':').append(testcase.getValue());
        }
        Object mediation = abFinalData.getData().get("mediation");
        return new AdConfigResult(allStrategy.toString(), mediation == null ? null : mediation.toString(),
                allTag.toString(), adConfig.getNetworkConfigList(), results);
    }

    public String getAllStrategy() {
        return allStrategy;
    }

    public String getMediation() {
        return mediation;
    }

    public String getAllTag() {
        return allTag;
    }

    public List<NetworkConfig> getNetworkConfig() {
        return networkConfig;
    }

    public List<StrategyResult> getStrategyResultList() {
        return strategyResultList;
    }

    /**
     * The strategy an A/B result chose for one placement: its id, and the plan and plan id of that
     * strategy.
     */
    public static class StrategyResult {
        private String strategyId;
        private String planId;
        private Plan plan;

        public String getStrategyId() {
            return strategyId;
        }

        public void setStrategyId(String strategyId) {
            this.strategyId = strategyId;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public Plan getPlan() {
            return plan;
        }

        public void setPlan(Plan plan) {
            this.plan = plan;
        }
    }
}
