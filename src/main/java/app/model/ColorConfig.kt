/*
 * Carries the settings for a coloring session: the paint mode fixed at construction, plus mutable
 * preview, fill, animation and zoom state. Only mode takes part in data-class equality and copy,
 * because the other properties are declared in the body.
 */
package app.model

import android.graphics.Bitmap
import com.minovex.paintcolor.config.BlockFillAnimationStyle
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.HintAnimationStyle
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode

data class ColorConfig(
    val mode: PaintMode = PaintMode.AUTO,
) {
    var previewBitmap: Bitmap? = null
    var autoFill: Boolean = false
    var inAnimation: ColorSize? = null
    var outAnimation: ColorSize? = null
    var history: ZoomState = ZoomState()
    var blockFillStyle: BlockFillAnimationStyle = BlockFillAnimationStyle.NONE         //块填充动画
    var hintAnimation: HintAnimationStyle = HintAnimationStyle.NONE                    //hint动画
    /**
     * Declared as a val set to NONE, so it stays NONE whatever hintAnimation becomes.
     */
    val hintAnimationSnapshot: HintAnimationStyle = HintAnimationStyle.NONE
    var colorMode: ColorMode = ColorMode.NORMAL                                        //涂色模式：彩色，灰色
    val lineMode: LineMode = LineMode.LINE_NORMAL                                      //线稿模式
}
