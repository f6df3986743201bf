/*
 * Keeps the parsed ad configuration in one process-wide instance. parseConfig copies the top-level
 * strings, records each network's config and has AdapterRepository create an adapter per
 * configured network. It then turns every strategy's plan into one AdView2 per ad unit id and one
 * PlacementConfig per placement. The lookup methods only read the maps that parseConfig filled, so
 * they return empty or null results until it has run.
 */
package adsdk.data;

import mediaplayer.CommonUtils;

import app.validation.AppUtils;

import logging.LogUtils;
import debug.DebugConfig;

import adsdk.adapter.AdapterRepository;

import android.text.TextUtils;
import android.util.Log;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.AttachNetwork;
import com.minovex.adsdk.core.config.model.NetworkConfig;
import com.minovex.adsdk.core.config.model.OptionAdUnit;
import com.minovex.adsdk.core.config.model.Plan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import model.AdNetwork;
import model.AdType;

public final class DataRepository {

    /**
     * Keyed by placement name and filled only by parseConfig.
     */
    public final HashMap<String, PlacementConfig> placements = new HashMap<>(8);

    // 针对每个第三方广告平台的配置
    public final HashMap<String, NetworkConfig> networkConfigs = new HashMap<>();

    // 所有广告位的配置
    public final HashMap<String, AdView2> adUnits = new HashMap<>();

    public final HashMap adapters = new HashMap<>();

    /**
     * These three strings are copied from the config result at the start of parseConfig.
     */
    public String allStrategy;
    public String mediation;
    public String allTag;

    // Returns the app id of the first ad unit that has an attached network
    public final String getFirstAppId() {
        AdNetwork platform = AdNetwork.APPLOVINMAX;
        // Returned when no ad unit has an attached network, which includes the case where adUnits
        // is still empty.
        String appId = "";

        Set<String> keySet = adUnits.keySet();
        // HashMap iteration order decides which unit counts as first, not the order of the config.
        for (String adUnitId : keySet) {
            AdView2 adUnit = adUnits.get(adUnitId);
            AttachedNetwork attachedNetwork = adUnit.getAttachedNetwork();
            if (attachedNetwork != null) {
                return attachedNetwork.appId;
            }
        }
        return appId;
    }

    /**
     * The nested holder class is initialized on first access to INSTANCE, so the instance is
     * created lazily and exactly once by the JVM's class initialization.
     */
    public static final class InstanceHolder {
        public static final DataRepository INSTANCE = new DataRepository();
    }

    /** The same instance, under the names the strategies use. */
    public static final class Holder {
        /**
         * Both fields point at the same object as InstanceHolder.INSTANCE.
         */
        public static final DataRepository INSTANCE = InstanceHolder.INSTANCE;
        public static final DataRepository instance = InstanceHolder.INSTANCE;
    }

    /**
     * Builds a new list of the placements whose type is SPLASH, in HashMap order; the list is
     * empty when there are none or before parseConfig has run.
     */
    public final ArrayList getSplashPlacements() {
        AdType adNetwork = AdType.SPLASH;
        ArrayList arrayList = new ArrayList();
        Iterator iterator = this.placements.values().iterator();

        while (iterator.hasNext()) {
            PlacementConfig placementConfig = (PlacementConfig) iterator.next();
            if (placementConfig.adType == adNetwork) {
                arrayList.add(placementConfig);
            }
        }
        return arrayList;
    }

    /**
     * The banner placements, whose ad units are kept off MAX's B2B demand; a new list in HashMap
     * order.
     */
    public final ArrayList<PlacementConfig> getPlacementIds() {
        ArrayList<PlacementConfig> banners = new ArrayList<>();
        for (PlacementConfig placementConfig : placements.values()) {
            if (placementConfig.adType == AdType.BANNER) {
                banners.add(placementConfig);
            }
        }
        return banners;
    }

    /**
     * Adds to the existing maps without clearing them, so a second call merges configs and treats
     * ad unit ids from the first call as duplicates. In debug mode a duplicate throws partway
     * through, leaving the maps partly filled.
     */
    public final void parseConfig(AdConfigResult configResult) throws Exception {
        allStrategy = configResult.getAllStrategy();
        mediation = configResult.getMediation();
        allTag = configResult.getAllTag();

        // Network configs are keyed by the raw name, while the parsed AdNetwork goes into a set,
        // so repeated names yield one pending adapter and the last config wins.
        for (NetworkConfig networkConfig : configResult.getNetworkConfig()) {
            String platformName = networkConfig.getRequestNetwork();
            AdNetwork platform = AdNetwork.fromName(platformName);
            AdapterRepository.InstanceHolder.INSTANCE.pendingAdapters.add(platform);

            networkConfigs.put(platformName, networkConfig);
        }
        AdapterRepository adapterRepository = AdapterRepository.InstanceHolder.INSTANCE;

        long startTime = System.currentTimeMillis();
        HashSet<AdNetwork> pendingAdapters = adapterRepository.pendingAdapters;
        // Adapters must exist before the strategy loop below, which skips any option ad unit whose
        // network has no adapter. A null adapter is only logged and nothing is stored for it.
        for (AdNetwork adNetwork : pendingAdapters) {
            Adapter adapter = AdapterRepository.createAdapter(adNetwork);
            if (adapter == null) {
                Log.e("ADSDK.AdapterRepository", "please Check whether the platform is connected: " + adNetwork);
            } else {
                adapterRepository.adaptersByType.put(adNetwork, adapter);
            }
        }
        LogUtils.logInfoIfEnabled("ADSDK.AdapterRepository", "reflect all platform use total  :" + (System.currentTimeMillis() - startTime) + " init over size: " + pendingAdapters.size());



        // A strategy whose placement type does not parse is skipped whole, so none of its ad units
        // are registered.
        for (AdConfigResult.StrategyResult strategy : configResult.getStrategyResultList()) {
            Plan plan = strategy.getPlan();
            AdType placementType = AdType.fromName(plan.getPlacementType());
            if (placementType == AdType.UNKNOWN) {
                LogUtils.logErrorIfEnabled("ADSDK.DataRepository", "unknown ad type: " + plan.getPlacementType());
                continue;
            }

            String placementId = plan.getPlacementName();
            // This local list shadows the adUnits field; inside the loop, this.adUnits is the
            // repository-wide map and adUnits is this placement's list.
            ArrayList adUnits = new ArrayList();

            List<OptionAdUnit> optionAdUnitList = plan.getOptionAdUnits();
            for (OptionAdUnit optionAdUnit : optionAdUnitList) {

                // An unknown network or a missing adapter drops only this option, and the rest of
                // the placement is still built.
                AdNetwork adNetwork = AdNetwork.fromName(optionAdUnit.getRequestNetwork());
                if (adNetwork == AdNetwork.UNKNOWN) {
                    LogUtils.logErrorIfEnabled("ADSDK.DataRepository", "unknown platform: " + optionAdUnit.getRequestNetwork());
                    continue;
                }

                Adapter adapter = AdapterRepository.InstanceHolder.INSTANCE.getAdapter(adNetwork);
                if (adapter == null) {
                    Log.e("ADSDK.DataRepository", "not support platform :" + adNetwork + " please check config");
                    continue;
                }

                String adUnitId = optionAdUnit.getAdUnitId();
                // Ad unit ids are unique across all placements. The first occurrence creates the
                // AdView2 with the current placement's name. A later one logs an error, throws in
                // debug mode, and otherwise reuses the existing object, whose placement field
                // still names the first placement.
                AdView2 uniqueAdView2 = this.adUnits.get(adUnitId);
                if (uniqueAdView2 == null) {
                    // 用placement指定的广告类型
                    AdType finalAdType = placementType;
                    // An option's own type replaces the placement type only when it parses to a
                    // known type; an empty or unrecognized value keeps the placement type.
                    if (!TextUtils.isEmpty(optionAdUnit.getAdType())) {
                        AdType adNetwork2 = AdType.fromName(optionAdUnit.getAdType());
                        if (adNetwork2 != AdType.UNKNOWN) {
                            // 如果配置上有指定广告类型 ， 覆盖
                            finalAdType = AdType.fromName(optionAdUnit.getAdType());
                        }
                    }

                    ArrayList<AttachedNetwork> attachedNetworks = new ArrayList<>();
                    // A null attach list leaves an empty list, so attachedNetworks is never null.
                    // Network names are parsed without an UNKNOWN check.
                    if (optionAdUnit.getAttachNetwork() != null) {
                        for (AttachNetwork attachedNetwork : optionAdUnit.getAttachNetwork()) {
                        attachedNetworks.add(new AttachedNetwork(attachedNetwork.getAppId(),AdNetwork.fromName(attachedNetwork.getNetworkName()),attachedNetwork.getAdUnitId()));
                        }
                    }

                    uniqueAdView2 = new AdView2();
                    uniqueAdView2.placement = placementId;
                    uniqueAdView2.adUnitId = adUnitId;
                    uniqueAdView2.price = optionAdUnit.getPrice();
                    uniqueAdView2.network = adNetwork;
                    uniqueAdView2.adType = finalAdType;
                    String groupName = optionAdUnit.getGroupName();
                    int priority = optionAdUnit.getPriority();
                    uniqueAdView2.idType = optionAdUnit.getIdType();
                    uniqueAdView2.retryType = optionAdUnit.getRetryType();
                    uniqueAdView2.attachedNetworks = attachedNetworks;
                    this.adUnits.put(adUnitId,uniqueAdView2);

                } else {
                    LogUtils.logErrorIfEnabled("ADSDK.DataRepository", "found duplicate adUnit:" + adUnitId);
                    if (DebugConfig.debug) {
                        throw new RuntimeException(AppUtils.concatTwo("duplicate adUnit:", adUnitId));
                    }
                }

                // Avoids listing the same AdView2 twice when an id repeats inside one placement;
                // the check relies on AdView2's equals.
                if (!adUnits.contains(uniqueAdView2)){
                    adUnits.add(uniqueAdView2);
                }
            }

            // A placement with no usable ad units is not stored, so getPlacement returns null for
            // it.
            if (adUnits.isEmpty()) {
                LogUtils.logErrorIfEnabled("ADSDK.DataRepository", "adUnits is empty: " + placementId);
                continue;
            }

            PlacementConfig placement = new PlacementConfig(strategy, adUnits);
            if (DebugConfig.debug) {
                LogUtils.logInfoIfEnabled("ADSDK.DataRepository", CommonUtils.buildString("parseConfig placementId :", placementId, "  adUnits :").append(adUnits.size()).toString());
            }
            // A later strategy with the same placement name replaces the earlier entry.
            placements.put(placementId,placement);

        }
    }

    /**
     * Returns null for an id that parseConfig never registered.
     */
    public final AdView2 getAdUnit(String adUnitId){
        return (AdView2)this.adUnits.get(adUnitId);
    }

    /**
     * Returns null for a name that is unknown, was skipped for an unknown type, or had no usable
     * ad units.
     */
    public final PlacementConfig getPlacement(String id) {
        return placements.get(id);
    }
}
