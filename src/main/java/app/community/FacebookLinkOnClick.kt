/*
 * The same handler for a touch-scaling layout: it opens the entity's facebook_link through the
 * owning item and ignores clicks when that link is null.
 */
package app.community

import com.minovex.vitacolor.common.widgt.TouchScaleConstraintLayout
import com.minovex.vitacolor.home.community.entity.CommunityContentEntity

class FacebookLinkOnClick(private val entity: CommunityContentEntity, private val owner: CommunityContentItem) : (TouchScaleConstraintLayout) -> Unit {

    override fun invoke(it: TouchScaleConstraintLayout) {
        entity.facebook_link?.let { owner.openUrl(it) }
    }

}
