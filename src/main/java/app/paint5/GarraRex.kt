/*
 * Holds replay settings: paint mode, fill animation style and fixed colour and line modes.
 * Equality, hash and string form depend only on paintMode, so instances that differ in
 * blockFillStyle or animDuration still compare equal.
 */
package app.paint5

import app.model.ColorSize
import com.minovex.paintcolor.config.BlockFillAnimationStyle
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode

class GarraRex(val paintMode: PaintMode = PaintMode.AUTO) {

    var pendingAnimation: ColorSize? = null

    var animDuration: Long = 20

    val colorMode: ColorMode = ColorMode.NORMAL

    val lineMode: LineMode = LineMode.LINE_NORMAL

    /**
     * ReplayOperator compares this with NONE to choose between an instant fill and an animated
     * one.
     */
    var blockFillStyle: BlockFillAnimationStyle = BlockFillAnimationStyle.NONE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GarraRex) return false
        return paintMode == other.paintMode
    }

    override fun hashCode(): Int {
        return paintMode.hashCode()
    }

    override fun toString(): String {
        return "Config(mode=$paintMode)"
    }
}
