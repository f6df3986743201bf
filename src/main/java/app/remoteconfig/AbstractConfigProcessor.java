/*
 * Turns an ad configuration JSON, fetched through the subclass's loadConfigJson, into an
 * AdConfigResult for one user. generateResult parses and validates the config, picks out the
 * experiments whose boundary sets no targeting limits, and runs both that subset and the full
 * experiment list through the shared AbCenterHelper. Each AB result is mapped to per-placement
 * strategies by buildStrategyResults. The full result is used unless isStrategyMismatch flags it,
 * in which case the unrestricted one is used. When isCacheEnabled is true, the raw JSON is then
 * written to the config file path.
 */
package app.remoteconfig;

import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.model.AbExperiment;
import com.drarania.abcenter.model.AbFinalData;
import com.drarania.abcenter.model.AbFullConfig;
import com.drarania.abcenter.model.AbParamsBoundary;
import com.minovex.adsdk.core.config.model.AdConfig;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.NetworkConfig;
import com.minovex.adsdk.core.config.model.OptionAdUnit;
import com.minovex.adsdk.core.config.model.Plan;
import com.minovex.adsdk.core.config.model.Strategy;

import check.Preconditions;
import logging.LogUtils;
import setup.AdSettings;
import ads.mediation.MediationRegistry;
import app.validation.AppUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Abstract ConfigProcessor which include common codes
 */
public abstract class AbstractConfigProcessor implements ConfigSource {

    /**
     * Provides the context used to resolve the config file path when caching.
     */
    public final AdSettings settings;
    /**
     * Called twice per generateResult, once for the unrestricted experiment subset and once for
     * the full list.
     */
    public final AbCenterHelper abCenterHelper;

    public AbstractConfigProcessor(AdSettings settings, AbCenterHelper abCenterHelper) {
        this.settings = settings;
        this.abCenterHelper = abCenterHelper;
    }

    /**
     * Build the strategy results builds  from AB results. <br>
     * The result includes the correspond with placement and the selected strategy data.
     * <p>
     * 把试验平台实验结果构建成策略结果，主要是 placement 和对应的命中的策略数据。
     */
    public static HashMap<String, AdConfigResult.StrategyResult> buildStrategyResults(
            AbFinalData abFinalData, AdConfig adConfig) {
        // A null or empty AB result yields null rather than an empty map, and callers pass that
        // null straight to isStrategyMismatch.
        Map<String, Object> data;
        if ((data = abFinalData.getData()) == null
                || data.isEmpty()) {
            return null;
        }

        HashMap<String, AdConfigResult.StrategyResult> results = new HashMap<>();
        // Each key is a placement name and its value the hit strategy id; a value that is not a
        // String makes the cast throw ClassCastException.
        for (String placementName : data.keySet()) {
            // Traverse through placement and fetch hit strategy.
            // select strategy from placement
            String strategyId = (String) data.get(placementName);
            Strategy strategy = adConfig.getStrategyById(strategyId);
            // Unknown ids are skipped, so the map can be smaller than the AB data: with
            // {banner:"s1", inter:"s9"} and only s1 defined, one entry is returned.
            if (strategy == null) {
                continue;
            }
            AdConfigResult.StrategyResult result = new AdConfigResult.StrategyResult();
            result.setStrategyId(strategyId);
            result.setPlan(strategy.getPlan());
            result.setPlanId(strategy.getPlanId());
            results.put(placementName, result);
        }
        return results;
    }

    /**
     * Returns true if the loaded config json should be written to the config file. Otherwise, false.
     */
    public abstract boolean isCacheEnabled();

    /**
     * Generate {@link AdConfigResult}, if not succeed, will be an exception throws
     */
    public final AdConfigResult generateResult(AbUserTagData userTagData) throws Throwable {
        // Any exception from the source propagates before parsing begins.
        String adConfigJson = loadConfigJson(userTagData);

        //parse json
        AdConfig adConfig = AdConfig.getFromJson(adConfigJson);

        // Every check below runs before any AB calculation, so a config with a single bad
        // strategy, ad unit, network or placement is rejected as a whole.
        Preconditions.checkNotNull(adConfig, "adConfig");
        AbFullConfig afc = adConfig.getAbTestParams();
        Preconditions.checkNotNull(afc, "abTestParams");
        Preconditions.checkNotEmpty("params", afc.getExperimentList());
        Preconditions.checkNotEmpty("strategyList", adConfig.getStrategyList());
        List<Strategy> sts = adConfig.getStrategyList();
        for (Strategy st : sts) {
            Preconditions.checkNotNull(st, "strategy");
            Preconditions.checkNotBlank(st.getPlanId(), "planId");
            Preconditions.checkNotEmpty("strategyIdList", st.getStrategyIdList());
            for (String sid : st.getStrategyIdList()) {
                Preconditions.checkNotBlank(sid, "strategyId");
            }
            Preconditions.checkNotNull(st.getPlan(), "plan");
            Plan plan = st.getPlan();
            Preconditions.checkNotBlank(plan.getPlacementName(), "placementName");
            Preconditions.checkNotBlank(plan.getPlacementType(), "placementType");
            Preconditions.checkNotEmpty("optionAdUnits", plan.getOptionAdUnits());
            for (OptionAdUnit oau : plan.getOptionAdUnits()) {
                Preconditions.checkNotNull(oau, "optionAdUnit");
                Preconditions.checkNotBlank(oau.getAdType(), "adType");
                Preconditions.checkNotBlank(oau.getAdUnitId(), "adUnitId");
                Preconditions.checkNotBlank(oau.getGroupName(), "groupName");
                Preconditions.checkNotBlank(oau.getIdType(), "idType");

                // Priority and price must be strictly positive; zero is rejected the same as a
                // negative value.
                if (oau.getPriority() <= 0) {
                    throw new IllegalArgumentException("priority is <= 0");
                }
                Preconditions.checkNotBlank(oau.getRequestNetwork(), "requestNetwork");
                if (oau.getPrice() <= 0) {
                    throw new IllegalArgumentException("price is <= 0");
                }
            }
        }
        Preconditions.checkNotEmpty("networkConfig", adConfig.getNetworkConfigList());
        for (NetworkConfig nc : adConfig.getNetworkConfigList()) {
            Preconditions.checkNotNull(nc, "networkConfig");
            Preconditions.checkNotBlank(nc.getAppId(), "appId");
            Preconditions.checkNotBlank(nc.getRequestNetwork(), "requestNetwork");
        }
        Preconditions.checkNotEmpty("placementList", adConfig.getPlacementList());
        for (String placement : adConfig.getPlacementList()) {
            Preconditions.checkNotBlank(placement, "placement");
        }

        //Calculate the final strategy.

        //global experiments
        final AbFullConfig abFullConfig = adConfig.getAbTestParams();

        // An experiment counts as global only if its boundary has no countries, no ad-id filter
        // (empty or "all"), no device, media, campaign, living-days, OS, RAM or resolution limits,
        // a createDt of zero or less, no user tags and no positive first-app-version floor.
        final ArrayList<AbExperiment> globalAbExperiments = new ArrayList<>();
        final HashSet<String> globalPlacements = new HashSet<>();
        for (AbExperiment abExperiment : abFullConfig.getExperimentList()) {
            if (abExperiment == null || TextUtils.isEmpty(abExperiment.getKey())) {
                continue;
            }
            final AbParamsBoundary abParamsBoundary = abExperiment.getBoundary();
            if (abParamsBoundary == null) {
                continue;
            }
            final boolean emptyCountries = !Preconditions.isNotEmpty(abParamsBoundary.getCountries());
            // True here means the experiment does not filter on ad id; the match is
            // case-insensitive, so "ALL" also passes.
            final boolean hasAdId = TextUtils.isEmpty(abParamsBoundary.getHasAdIdentify()) || "all".equalsIgnoreCase(abParamsBoundary.getHasAdIdentify());
            if (!emptyCountries || !hasAdId) {
                continue;
            }
            final boolean emptyDeviceCategory = !Preconditions.isNotEmpty(abParamsBoundary.getDeviceCategory());
            final boolean emptyMediaSource = !Preconditions.isNotEmpty(abParamsBoundary.getMediaSource());
            final boolean emptyCampaignId = !Preconditions.isNotEmpty(abParamsBoundary.getCampaignId());
            final boolean emptyLivingDaysRange = !Preconditions.isNotEmpty(abParamsBoundary.getLivingDaysRange());
            final boolean emptyOSVersionRange = !Preconditions.isNotEmpty(abParamsBoundary.getOsVersionRange());
            final boolean emptyRamTypeRange = !Preconditions.isNotEmpty(abParamsBoundary.getDeviceRamTypeRange());
            final boolean emptyDeviceResolutionType = !Preconditions.isNotEmpty(abParamsBoundary.getDeviceResolutionType());
            // Zero or a negative createDt means no creation-date limit.
            final boolean createDtUnlimited = abParamsBoundary.getCreateDt() <= 0;
            if (!emptyDeviceCategory || !emptyMediaSource || !emptyCampaignId || !emptyLivingDaysRange ||
                    !emptyOSVersionRange || !emptyRamTypeRange || !emptyDeviceResolutionType || !createDtUnlimited) {
                continue;
            }
            final boolean emptyUserTags = !Preconditions.isNotEmpty(abParamsBoundary.getUserTags());
            if (!emptyUserTags) {
                continue;
            }
            final String firstAppVNum = abParamsBoundary.getFirstAppVersionNum();
            long minFirstAppVNum = 0;
            // A null or non-numeric version leaves the floor at 0, which counts as unlimited:
            // "abc" keeps the experiment, "120" skips it.
            try {
                minFirstAppVNum = Long.parseLong(firstAppVNum);
            } catch (Throwable ignore) {
            }
            if (minFirstAppVNum > 0) {
                continue;
            }

            // The experiment key is what gets matched against placement names below, so it doubles
            // as the placement it covers.
            globalAbExperiments.add(abExperiment);
            globalPlacements.add(abExperiment.getKey());
        }

        //check somewhere has no global experiment
        for (String placement : adConfig.getPlacementList()) {
            // Every placement needs at least one unrestricted experiment; otherwise the whole
            // config is rejected, since no fallback would exist for it.
            if (!globalPlacements.contains(placement)) {
                throw new IllegalArgumentException(AppUtils.concatThree("placement = ", placement, " , not have global experiment"));
            }
        }

        //Get global AB experiment parameters
        final AbFullConfig globalAbFullConfig = new AbFullConfig();
        // Version and layers are copied unchanged; only the experiment list is narrowed to the
        // global subset.
        globalAbFullConfig.setVersionCode(abFullConfig.getVersionCode());
        globalAbFullConfig.setLayers(abFullConfig.getLayers());
        globalAbFullConfig.setParams(globalAbExperiments);

        //Calculate global result AB experiment results
        final AbFinalData globalAbFinalData = abCenterHelper.calculateAbResult(globalAbFullConfig, userTagData);
        // The check avoids building the toJson string when logging is off.
        if (LogUtils.isLoggingEnabled())
            LogUtils.logInfoIfEnabled("ADSDK_ConfigProcessor", "global abResult: " + globalAbFinalData.toJson());

        //Determine global value validity
        HashMap<String, AdConfigResult.StrategyResult> globalStrategyResults =
                buildStrategyResults(globalAbFinalData, adConfig);
        // The global result is the fallback, so a mismatch here aborts generation instead of being
        // tolerated.
        if (Preconditions.isStrategyMismatch(adConfig, globalStrategyResults)) {
            throw new IllegalArgumentException("global strategy is wrong");
        }

        //Calculate experiment results
        final AbFinalData normalAbFinalData = abCenterHelper.calculateAbResult(adConfig.getAbTestParams(), userTagData);
        if (LogUtils.isLoggingEnabled())
            LogUtils.logInfoIfEnabled("ADSDK_ConfigProcessor", "normal abResult: " + normalAbFinalData.toJson());

        //Determine experiment value validity
        HashMap<String, AdConfigResult.StrategyResult> normalStrategyResults =
                buildStrategyResults(normalAbFinalData, adConfig);
        // Unlike the global case, a mismatch in the full result does not throw; it only switches
        // to the global result.
        final boolean useGlobal = Preconditions.isStrategyMismatch(adConfig, normalStrategyResults);

        //Pick the result to use and log the choice
        final AdConfigResult result;
        if (useGlobal) {
            result = AdConfigResult.generate(adConfig, globalAbFinalData, globalStrategyResults);
            LogUtils.logInfoIfEnabled("ADSDK_ConfigProcessor", "use global config");
        } else {
            result = AdConfigResult.generate(adConfig, normalAbFinalData, normalStrategyResults);
            LogUtils.logInfoIfEnabled("ADSDK_ConfigProcessor", "use normal config");
        }

        //write-in file
        if (isCacheEnabled()) {
            // The path comes from the mediation registry; the raw JSON is written rather than the
            // computed result.
            File adConfigFile = new File(MediationRegistry.Holder.instance.source.getConfigFilePath(settings.context));
            // An empty JSON skips the write, leaving any existing file untouched.
            if (!TextUtils.isEmpty(adConfigJson)) {
                File parentFile = adConfigFile.getParentFile();
                // Parent directories are created first so the FileOutputStream can open the file.
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                BufferedOutputStream out = null;
                // Write or close failures are only printed; the result is still returned.
                try {
                    out = new BufferedOutputStream(new FileOutputStream(adConfigFile));
                    out.write(adConfigJson.getBytes());
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return result;
    }

}
