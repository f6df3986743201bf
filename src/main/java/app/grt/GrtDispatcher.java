/*
 * Registers the app's lifecycle, ad revenue, ad impression and purchase observers on first use,
 * then sets a flag so repeat calls only log. It stores the application in the shared AppState and
 * adds a lifecycle callback bound to that state. It adds an AppEnterFrontTask and the
 * AdRevenueReporter singleton to the state's listener list. Ad impression and purchase listeners
 * are built around that same reporter, so all three sources feed one reporter. ApsHelper.init runs
 * last.
 */
package app.grt;

import android.app.Application;
import android.util.Log;

import app.ads.AdEvents;
import app.config.AppEnterFrontTask;
import app.grt.bridge.AdImpressionListener;
import app.grt.bridge.ApsHelper;
import app.grt.bridge.PurchaseListener;
import app.grt.revenue.AdRevenueReporter;
import app.learnings.util.LearningsUtils;
import app.runtime.AppLifecycleCallbacks;
import app.runtime.AppState;

import com.drarania.purchase.PurchaseCallbackManager;

import java.util.ArrayList;

public final class GrtDispatcher {
    /**
     * Set only at the very end of observe, so an exception thrown before then leaves it false and
     * a later call runs the registration again.
     */
    public volatile boolean observing;
    public volatile boolean ready;

    /**
     * A null application does nothing and leaves observing false.
     */
    public final void observe(Application application) {
        if (application != null) {
            if (this.observing) {
                LearningsUtils.debugLog("GRT_LearningsGrtDispatcher", "has Observe");
            } else {
                LearningsUtils.debugLog("GRT_LearningsGrtDispatcher", "startObserve");
                AppState appState = AppState.AppStateHolder.INSTANCE;
                appState.application = application;
                // The callbacks get the AppState whose application field was set on the line
                // above.
                application.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(appState));
                AppEnterFrontTask frontTask = new AppEnterFrontTask();
                // The contains check runs under the list's own lock so that a concurrent add
                // cannot slip in between the check and the add. It compares with equals, so a new
                // AppEnterFrontTask counts as a duplicate only if its equals says so.
                synchronized (appState.listeners) {
                    if (!appState.listeners.contains(frontTask)) {
                        appState.listeners.add(frontTask);
                    }
                }

                AdRevenueReporter reporter = AdRevenueReporter.InstanceHolder.INSTANCE;
                synchronized (appState.listeners) {
                    if (!appState.listeners.contains(reporter)) {
                        appState.listeners.add(reporter);
                    }
                }

                // The impression and purchase hookups each have their own try, so if one fails it
                // is logged and the other steps still run.
                try {
                    AdEvents adEvents = AdEvents.InstanceHolder.INSTANCE;
                    AdImpressionListener impressionListener = new AdImpressionListener(reporter);
                    ArrayList listeners = adEvents.listeners;
                    if (!listeners.contains(impressionListener)) {
                        listeners.add(impressionListener);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.i("GRT_BridgeManager", "observeAdImpression fail：" + e);
                }

                try {
                    PurchaseCallbackManager.get().addPurchaseCallback(new PurchaseListener(reporter));
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.i("GRT_BridgeManager", "observeGooglePurchased fail：" + e);
                }

                ApsHelper.init();
                this.observing = true;
            }
        }
    }

    /**
     * The nested holder class builds the singleton on first access to INSTANCE, and Java's class
     * initialisation makes that creation thread-safe.
     */
    public static final class InstanceHolder {
        public static final GrtDispatcher INSTANCE = new GrtDispatcher();
    }
}
