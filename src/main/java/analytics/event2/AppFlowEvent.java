/*
 * Builds an AnalyticsEvent whose name is picked from a fixed table by an int code, with a new
 * empty Bundle as its parameters.
 */
package analytics.event2;

import android.os.Bundle;

public final class AppFlowEvent extends AnalyticsEvent {
    public AppFlowEvent(int i) {
        super(nameFor(i), new Bundle());
    }

    /**
     * Static because it is evaluated in the super call. For example, 7 gives "pic_start", while 0,
     * negatives or 12 fall to the default "app_launch_monitor".
     */
    private static String nameFor(int i) {
        switch (i) {
            case 1:
                return "coloring_dlg_btn_click";
            case 2:
                return "community_show";
            case 3:
                return "grt_pic10d7";
            case 4:
                return "hint_add2_act";
            case 5:
                return "pattle_first_help_act";
            case 6:
                return "pic_exit";
            case 7:
                return "pic_start";
            case 8:
                return "setting_info_get";
            case 9:
                return "vita_scr_show";
            default:
                return "app_launch_monitor";
        }
    }
}
