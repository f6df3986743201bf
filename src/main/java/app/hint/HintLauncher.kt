/*
 * Inflates the hint layout, adds it to the given root and queues a HintAnimation on it, which
 * positions and animates the view. A single shared instance is created lazily.
 */
package app.hint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatTextView
import com.vitastudio.color.paint.free.coloring.number.R

class HintLauncher {
    companion object {
        val lazyLauncher = lazy {
            HintLauncher()
        }
    }

    /**
     * 展示获得提示的动画
     *
     * mode为1时显示"+hintCount"并飞向(startX, startY)
     */
    fun show(
        root: ViewGroup,
        @IntRange(from = 0) margin: Int,
        startX: Float,
        startY: Float,
        hintCount: Int = 0,
        offset: Int = 0,
        mode: Int,
        callback: (() -> Unit)? = null
    ) {
        val view = LayoutInflater.from(root.context).inflate(
            R.layout.hint_anim_layout,
            null,
            false
        )
        // Fails fast if the layout has no count label.
        val red = view.findViewById<AppCompatTextView>(R.id.tv_red_point)!!
        root.addView(view)
        // Posted so the animation runs in a later looper message after the view is attached. A
        // null y offset is passed, so the view is centered vertically.
        view.post(
            HintAnimation(
                view,
                root,
                null,
                this,
                mode,
                red,
                hintCount,
                startX,
                startY,
                offset,
                callback,
                margin
            )
        )

    }
}
