/*
 * Presents a VAST icon and delays its appearance animation so that it starts scenario.offset
 * milliseconds after loading began, counting the time already spent loading. Clicks always use the
 * scenario's click-through URL rather than the one passed in.
 */
package vast.icon;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.browser.VastWebComponentSecurityPolicy;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.VastIconScenario;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.icon.IconErrorCodeStrategy;

public final class AnimatedIconPresenter extends VastElementPresenterImpl {

    @NonNull
    public final VastIconScenario scenario;
    @NonNull
    public final AnimationHelper animationHelper;
    /**
     * Stays 0 if onContentLoaded runs without onContentStartedToLoad; the whole uptime then counts
     * as load time and the delay clamps to 0.
     */
    public long startTimeMillis;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that created
     * the presenter.
     */
    public final Handler handler = new Handler();
    /**
     * Ensures that only the first onContentLoaded schedules the animation.
     */
    public boolean scheduled = false;

    public AnimatedIconPresenter(@NonNull Logger logger,
                          @NonNull VastIconPresenter vastIconPresenter,
                          @NonNull VastWebComponentSecurityPolicy securityPolicy,
                          @NonNull IconErrorCodeStrategy errorCodeStrategy,
                          @NonNull VastIconScenario scenario,
                          @NonNull AnimationHelper animationHelper) {
        super(logger, vastIconPresenter, securityPolicy, errorCodeStrategy);
        this.scenario = Objects.requireNonNull(scenario);
        this.animationHelper = Objects.requireNonNull(animationHelper);
    }

    @Override
    public final void onClicked(@Nullable String clickThroughUrl) {
        final IconClicks iconClicks = scenario.iconClicks;
        // Null when the scenario has no IconClicks; the clickThroughUrl argument is ignored.
        final String url = iconClicks == null ? null : iconClicks.iconClickThrough;
        super.onClicked(url);
    }

    @Override
    public final void onContentStartedToLoad() {
        startTimeMillis = SystemClock.uptimeMillis();
    }

    @Override
    public final void onContentLoaded() {
        super.onContentLoaded();
        final long actualDurationMillis = SystemClock.uptimeMillis() - startTimeMillis;
        // The remaining delay is never negative: an offset of 3000 with a 1200 ms load waits 1800
        // ms, and a 4000 ms load gives 0.
        final long offsetMillis = Math.max(scenario.offset - actualDurationMillis, 0);

        Runnable r = () -> animationHelper.animateElement(getViewContainer());

        Threads.ensureHandlerThread(handler);
        if (!scheduled) {
            scheduled = true;
            handler.postDelayed(r, offsetMillis);
        }
    }
}
