/*
 * Turns scale gesture updates into a per-step zoom factor and multiplies the canvas scale by it.
 * If the new scale stays within bounds, the same factor is applied to every BasePaintView child
 * around the gesture focus, then the canvas is notified. Begin, progress and end callbacks all run
 * this computation.
 */
package app.paintcolor;

import android.view.View;

import com.minovex.paintcolor.config.TransformAction;

import gesture.ScaleDetector;

import org.jetbrains.annotations.Nullable;

/**
 * Applies scale gesture changes to the paint views of a canvas and notifies it of SCALE.
 */
public final class CanvasScaleListener implements ScaleDetector.OnScaleListener {

    public final PaintCanvasLayout canvas;

    public CanvasScaleListener(PaintCanvasLayout canvas) {
        this.canvas = canvas;
    }

    public final void applyScale(@Nullable ScaleDetector detector) {

        float factor = 1.0f;
        // Anchored mode uses half the relative span change, direction set by invertDirection; e.g.
        // spans 200 to 240 give |1-1.2|*0.5 = 0.1, so factor 1.1 when scaling up.
        if (detector.isAnchoredMode()) {
            boolean scaleUp =
                    (detector.invertDirection && detector.currentSpan < detector.previousSpan) ||
                            (!(detector.invertDirection) && detector.currentSpan > detector.previousSpan);
            float spanDiff = Math.abs(1.0F - (detector.currentSpan / detector.previousSpan)) * 0.5f;
            // A previous span at or below spanSlop gives factor 1, which returns early below.
            if (!(detector.previousSpan <= detector.spanSlop)) {
                if (scaleUp) {
                    factor = 1.0f + spanDiff;
                } else {
                    factor = 1.0f - spanDiff;
                }
            } else {
                factor = 1.0f;
            }

        } else if (detector.previousSpan > 0) {
            // Free mode uses the plain span ratio, e.g. 200 to 250 gives 1.25; a zero previous
            // span gives 1, avoiding division by zero.
            factor = detector.currentSpan / detector.previousSpan;
        } else {
            factor = 1.0f;
        }

        if (factor == 1.0f) {
            return;
        }

        canvas.setMCurrentScale(canvas.getMCurrentScale() * factor);
        // Undo the change when it leaves the allowed scale range
        if (canvas.getMCurrentScale() > PaintCanvasLayout.maxScale || canvas.getMCurrentScale() <= PaintCanvasLayout.minScale) {
            canvas.setMCurrentScale(canvas.getMCurrentScale() / factor);
            return;
        }

        final float focusX = detector.focusX;
        final float focusY = detector.focusY;

        for (int i = 0, childCount = canvas.getChildCount(); i < childCount; i++) {
            View child = canvas.getChildAt(i);
            if (child instanceof BasePaintView) {
                BasePaintView bv = (BasePaintView) child;
                bv.setMCurrentScale(bv.getMCurrentScale() * factor);
                // postScale around the gesture focus keeps that screen point fixed while the
                // content scales.
                bv.getMMatrix().postScale(factor, factor, focusX, focusY);
                bv.onTransformChanged("scale_type");
                bv.invalidate();
            }
        }

        canvas.applyTransform(TransformAction.SCALE, true);

    }

    @Override
    public void onScale(@Nullable ScaleDetector detector) {
        applyScale(detector);

    }

    @Override
    public void onScaleBegin(@Nullable ScaleDetector detector) {
        applyScale(detector);
    }

    @Override
    public void onScaleEnd(@Nullable ScaleDetector detector) {

        applyScale(detector);
    }
}
