package eventparams;

/**
 * Routes an event to one analytics channel (e.g. "learnings", "firebase") instead of the default.
 */
public class EventParam {
    public final String channel;

    public EventParam(String channel) {
        this.channel = channel;
    }
}
