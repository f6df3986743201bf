package ads;

import android.view.ViewGroup;

import adsdk.data.AdView2;
import app.paint.PushHelper;

/**
 * A placement's loader, the face a strategy (or a wrapper around one) shows the placements: it
 * loads the placement's ad units, tells which one is ready, and shows it. isReady, isValid, show
 * and createView return the ad unit concerned, or null when there is none.
 */
public interface AdLoader {
    /** The placement's listener for load, show, click, close and reward notices. */
    void setListener(PushHelper listener);

    void load();

    /** The first ready ad unit, reporting the check. */
    AdView2 isReady();

    /** The first ready ad unit, without reporting the check. */
    AdView2 isValid();

    AdView2 show();

    /** Shows a banner in parent. */
    AdView2 createView(ViewGroup parent);

    void destroy();
}
