/*
 * Banner placement "banner01", blocked while AdConfig2.isAdFree() returns true.
 */
package app.adplacement

import adconfig.AdConfig2

/**
 * 展示位  Banner 类
 */
class BannerPlacement : AdPlacementBase(placementId = "banner01", adFrom = "banner") {

    override fun isBlocked(): Boolean {
        return AdConfig2.isAdFree()
    }

}
