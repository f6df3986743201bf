/*
 * Prepares a VAST icon view. The icon's width and height are normalized, clamped in dp and
 * converted to pixels with the system display density, and the pixel size is used to ask the
 * resource converter for a URI. A non-empty URI is loaded into the element view and the view is
 * sized to those pixels; an empty one is reported to the error consumer instead.
 */
package vast.icon;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastIconScenario;
import com.smaato.sdk.video.vast.utils.VastScenarioResourceDataConverter;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresentationManager;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class VastIconPresenter implements VastElementPresentationManager {

    @NonNull
    public final VastIconScenario scenario;
    @NonNull
    public final VastScenarioResourceDataConverter resourceConverter;

    public VastIconPresenter(@NonNull Logger logger,
                             @NonNull VastIconScenario scenario,
                             @NonNull VastScenarioResourceDataConverter resourceConverter) {
        // The logger is only checked for null and is not kept.
        Objects.requireNonNull(logger);
        this.scenario = Objects.requireNonNull(scenario);
        this.resourceConverter = Objects.requireNonNull(resourceConverter);
    }

    @Override
    public final void prepare(@NonNull VastElementView elementView, @NonNull Consumer<VastElementException> elementErrorConsumer) {
        // The density comes from the system resources, not from the view's own context.
        final float density = Resources.getSystem().getDisplayMetrics().density;

        // Icon size is clamped between 12 and 50 dp
        final float widthDps = Math.max(Math.min(UIUtils.getNormalizedSize(scenario.width), 50), 12);
        // A normalized height of 80 becomes 50 dp and one of 5 becomes 12 dp before conversion.
        final float heightDps = Math.max(Math.min(UIUtils.getNormalizedSize(scenario.height), 50), 12);

        final int width = UIUtils.dpToPx(widthDps, density);
        final int height = UIUtils.dpToPx(heightDps, density);
        final String model = resourceConverter.getUriFromResources(scenario.resourceData, width, height);

        // When the result is empty, the error goes through the consumer and nothing is loaded or
        // sized.
        if (TextUtils.isEmpty(model)) {
            elementErrorConsumer.accept(new VastElementLoadingException(
                    String.format("Error while preparing Icon. Unable to convert Icon resource: %s", model)));
        } else {
            // The view is loaded before it is sized, and both steps use the same clamped pixel
            // dimensions.
            elementView.load(model);
            elementView.setSize(width, height);
        }
    }
}
