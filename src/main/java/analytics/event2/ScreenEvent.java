/*
 * Makes an AnalyticsEvent whose name is chosen by an int code from a fixed table, paired with an
 * empty Bundle.
 */
package analytics.event2;

import android.os.Bundle;

public final class ScreenEvent extends AnalyticsEvent {
    public ScreenEvent(int i) {
        super(nameFor(i), new Bundle());
    }

    /**
     * For example, 8 maps to "scr_show"; every code other than 1 to 9, including 0, maps to
     * "ad_show_timing_act".
     */
    private static String nameFor(int i) {
        switch (i) {
            case 1:
                return "coloring_btn_click";
            case 2:
                return "community_click";
            case 3:
                return "dlg_show";
            case 4:
                return "grt_pic6d3";
            case 5:
                return "mywork_btn_click";
            case 6:
                return "pic_end";
            case 7:
                return "pic_show";
            case 8:
                return "scr_show";
            case 9:
                return "user_status";
            default:
                return "ad_show_timing_act";
        }
    }
}
