package data;

/**
 * The ids an ad unit's assisting network (APS, which bids before the unit loads) uses for it.
 */
public final class AssistConfig {
    /** The APS slot of a banner unit. */
    public final String apsBannerId;

    public AssistConfig(String apsBannerId) {
        this.apsBannerId = apsBannerId;
    }
}
