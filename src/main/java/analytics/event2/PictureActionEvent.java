/*
 * Produces an AnalyticsEvent whose name comes from an int code in a fixed table, starting with an
 * empty Bundle.
 */
package analytics.event2;

import android.os.Bundle;

public final class PictureActionEvent extends AnalyticsEvent {
    public PictureActionEvent(int i) {
        super(nameFor(i), new Bundle());
    }

    /**
     * Static so it can run before the superclass constructor. For example, 3 returns
     * "deeplink_act"; anything outside 1 to 9 returns "ad_is_fill".
     */
    private static String nameFor(int i) {
        switch (i) {
            case 1:
                return "bonus_pic_get";
            case 2:
                return "coloring_dlg_show";
            case 3:
                return "deeplink_act";
            case 4:
                return "grt_pic30d7";
            case 5:
                return "iap_act";
            case 6:
                return "pic_click";
            case 7:
                return "pic_scr_show";
            case 8:
                return "prop_get";
            case 9:
                return "settings_btn_click";
            default:
                return "ad_is_fill";
        }
    }
}
