/*
 * Creates an AnalyticsEvent named by looking up an int code in a fixed table, with an empty Bundle
 * attached.
 */
package analytics.event2;

import android.os.Bundle;

public final class ColoringActionEvent extends AnalyticsEvent {
    public ColoringActionEvent(int i) {
        super(nameFor(i), new Bundle());
    }

    /**
     * Codes 1 to 9 each map to one name. For example, 6 yields "pic_download", and any other
     * value, such as 10, yields "ad_show_timing".
     */
    private static String nameFor(int i) {
        switch (i) {
            case 1:
                return "color_load_monitor";
            case 2:
                return "community_btn_click";
            case 3:
                return "dlg_btn_click";
            case 4:
                return "grt_pic3d3";
            case 5:
                return "lib_btn_click";
            case 6:
                return "pic_download";
            case 7:
                return "pic_share";
            case 8:
                return "prop_use";
            case 9:
                return "settings_sw_click";
            default:
                return "ad_show_timing";
        }
    }
}
