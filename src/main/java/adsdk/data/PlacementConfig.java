package adsdk.data;

import com.minovex.adsdk.core.config.model.AdConfigResult;

import java.util.ArrayList;

import model.AdType;

/**
 * One placement of the parsed ad config: its name and type, the strategy and plan chosen for it,
 * and its ad units in config order.
 */
public final class PlacementConfig {
    public final String placementName;
    /** The same as placementName, under the name the banner strategies use. */
    public final String name;
    public final AdType adType;
    public final String strategyId;
    public final String planId;
    public final ArrayList<AdView2> adUnits;
    /**
     * Whether the placement's request, fill and fill-error events are sent; true until the
     * placement first fills with a priced ad.
     */
    public boolean reportEnabled = true;

    public PlacementConfig(AdConfigResult.StrategyResult strategy, ArrayList<AdView2> adUnits) {
        this.placementName = strategy.getPlan().getPlacementName();
        this.name = placementName;
        this.adType = AdType.fromName(strategy.getPlan().getPlacementType());
        this.strategyId = strategy.getStrategyId();
        this.planId = strategy.getPlanId();
        this.adUnits = adUnits;
    }

    /** Called on a fill with a positive price: the placement's load events stop being sent. */
    public void markFilled() {
        reportEnabled = false;
    }
}
