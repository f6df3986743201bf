package app.grt.revenue;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.runtime.AppState;
import app.runtime.PrefsManager;
import events.AdImpression;
import events.PurchaseEvent;
import reporting.ConfigItem;

/**
 * GRT's one reporter: it adds each ad impression to the stored ad LTV and hands impressions and
 * purchases to the event rules of the current config (set by ConfigParser after a fetch).
 */
public final class AdRevenueReporter extends AppState.AppStateListenerAdapter {
    public final CopyOnWriteArrayList<ConfigItem<?>> items = new CopyOnWriteArrayList<>();

    /** Replaces the event rules with those of a new config. */
    public void setItems(ArrayList<ConfigItem<?>> list) {
        items.clear();
        items.addAll(list);
    }

    public void onAdImpression(AdImpression impression) {
        PrefsManager.PrefsStore prefs = PrefsManager.PrefsManagerHolder.INSTANCE
                .getDefaultPrefs(AppState.AppStateHolder.INSTANCE.application);
        prefs.putString2("sp_key_ad_ltv", String.valueOf(ConfigItem.currentLtv() + impression.revenue));
        for (ConfigItem<?> item : items) {
            try {
                item.logAdRevenue(impression);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public void onPurchase(PurchaseEvent purchase) {
        for (ConfigItem<?> item : items) {
            try {
                item.logRevenue(purchase);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static final class InstanceHolder {
        public static final AdRevenueReporter INSTANCE = new AdRevenueReporter();
    }
}
