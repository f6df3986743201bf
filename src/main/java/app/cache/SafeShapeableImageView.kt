/*
 * ShapeableImageView that catches Exceptions while drawing and records them to Crashlytics instead
 * of letting them crash the app.
 */
package app.cache

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class SafeShapeableImageView(
    context: Context?,
    attrs: AttributeSet?,
) : ShapeableImageView(context, attrs) {

    final override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // Always measured as a square based on the width
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both dimensions get the width spec, so an exact width of 300px also gives a measured
        // height of 300px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
