package app.paintcolor.edit

import com.minovex.paintcolor.entity.RegionInfo

/**
 * An edit layer that plays a fill animation of its own before the region is filled.
 */
interface EditPaintView {
    suspend fun playFillAnimation(regionInfo: RegionInfo)
}
