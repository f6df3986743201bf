/*
 * A click handler for a button that opens the entity's facebook_link through the owning content
 * item, and does nothing when the link is null.
 */
package app.community

import com.minovex.vitacolor.common.widgt.CommonButton
import com.minovex.vitacolor.home.community.entity.CommunityContentEntity

class FacebookButtonOnClick(private val entity: CommunityContentEntity, private val owner: CommunityContentItem) : (CommonButton) -> Unit {

    override fun invoke(it: CommonButton) {
        entity.facebook_link?.let { owner.openUrl(it) }
    }

}
