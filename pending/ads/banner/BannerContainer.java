/*
 * Banner strategy that keeps a weak reference to the host ViewGroup, asks the unit's adapter to
 * render the current ready unit into it, and empties that container on destroy or when the
 * activity owning it is destroyed. Unit errors lead straight to another load, and each show
 * attempt posts a DispatchRunnable two seconds later.
 */
package ads.banner;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import util.Task;

import app.dispatch5.DispatchRunnable;

import ads.strategy.MaxStrategy;

import adsdk.adapter.AdapterRepository;
import adsdk.data.AdView2;
import adsdk.data.DataRepository;
import adsdk.error.AdError2;
import adsdk.listener.AdListener;

import com.minovex.adsdk.common.Adapter;

public abstract class BannerContainer extends MaxStrategy {

    /**
     * Held weakly so this strategy does not keep the view, or the activity behind its context,
     * alive.
     */
    public WeakReference<ViewGroup> containerRef;

    public BannerContainer(String placementName) {
        super(placementName);
    }

    @Override
    public final void onAdUnitError(String placementName, String adapterKey, AdError2 adError) {
        super.onAdUnitError(placementName, adapterKey, adError);
        // Runs after the inherited error handling, so every unit error starts another load for the
        // same placement.
        retryLoad(placementName, true);
    }

    @Override
    public final void destroy() {
        // Does nothing when no container is set or it was collected; once cleared, a later
        // bannerView call must supply the container again.
        if (getContainer() != null) {
            getContainer().removeAllViews();
            containerRef = null;
        }
    }

    @Override
    public final AdView2 bannerView(ViewGroup container) {
        if (getContainer() != container) {
            containerRef = new WeakReference<>(container);
        }
        AdView2 unit = findReadyUnit();
        AdView2 shownUnit = null;
        if (unit == null) return null;
        Adapter adapter = AdapterRepository.Holder.INSTANCE.getAdapter(unit.adapterKey);
        try {
            ViewGroup bannerContainer = getContainer();
            HashMap badTimes = DataRepository.Holder.INSTANCE.adapterBadTimes;
            String placementName = getPlacementName();
            // The third argument is the placement's bad-times count, or 0 when the placement has
            // no entry; a stored 3 passes 3.
            adapter.r(unit.unitName, bannerContainer,
                    !badTimes.containsKey(placementName) ? 0 : ((Integer) badTimes.get(placementName)).intValue(), this);
            shownUnit = unit;
        } catch (Throwable e) {
            e.printStackTrace();
            String designName = unit.unitName;
            String msg = e.getMessage();
            new StringBuilder("show_fail:").append(msg);
            AdView2 failedUnit = DataRepository.Holder.INSTANCE.getAdUnit(designName);
            AdListener listener = this.adListener;
            if (listener != null) {
                listener.onAdShowFailed(buildAdInfo(failedUnit));
            }
        }
        // Posted after a success or a failure, but never when no unit was ready.
        Task.mainHandler.postDelayed(new DispatchRunnable(26, this, unit), 2000);
        return shownUnit;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Activity currentActivity = null;
        try {
            View bannerContainer = getContainer();
            if (bannerContainer != null) {
                Context context = bannerContainer.getContext();
                Activity activityFromContext = null;
                if (context instanceof Activity) {
                    activityFromContext = (Activity) context;
                } else if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                    activityFromContext = (Activity) ((ContextWrapper) context).getBaseContext();
                }
                currentActivity = activityFromContext;
            }
        } catch (Exception e) {
            e.printStackTrace();
            currentActivity = null;
        }
        // Compared by reference, so only the activity hosting the container clears it.
        boolean containerHostedByActivity = (activity == currentActivity);
        if (containerHostedByActivity) {
            destroy();
        }
    }

    public final ViewGroup getContainer() {
        if (containerRef != null && containerRef.get() != null) {
            return containerRef.get();
        }
        return null;
    }
}
