/*
 * Makes a new RegionFiller on each call, so it can serve as a lazy initializer.
 */
package app.paint5

import app.paint4.RegionFiller

object BlockFillHelperFactory : () -> RegionFiller {
    override fun invoke(): RegionFiller {
        return RegionFiller()
    }
}
