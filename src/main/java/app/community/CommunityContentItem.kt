/*
 * Binds one community post to its card view and reports how users see and tap it. bindView sets
 * margins, rewires the name and tag constraints on size classes 1 and 2 through adjustTextLayout,
 * loads the picture and avatar, points the card and join button at openUrl, and registers a layout
 * listener. checkVisibility is reached from that listener and from onAppear. It sends an exposure
 * event only if the post id has no entry in CommunityAnalytics.sentEvents and its Prefs flag is
 * unset. openUrl logs a first or repeat click per post id before opening the post's link.
 */
package app.community

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import tracking.EventTracker
import analytics.event2.AnalyticsEvent
import analytics.event2.AppFlowEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.AdapterItem
import app.base.Prefs
import app.base.isFullyVisible
import app.base.setDebouncedClickListener
import app.base.setMarginsStartTopEndBottom
import app.image.ImageLoader
import app.util2.ScreenSize
import app.util2.ScreenUtils
import com.minovex.vitacolor.databinding.ItemCommunityContenetBinding
import com.minovex.vitacolor.home.community.entity.CommunityContentEntity
import com.vitastudio.color.paint.free.coloring.number.R
import library.DimenCache
import library.ImageSizing
import logging.StringFormat

class CommunityContentItem(data : CommunityContentEntity, itemContext: Context) : AdapterItem<CommunityContentEntity>(context = itemContext, layout = R.layout.item_community_contenet, data = data) {

    /**
     * Set on every bindView and read later by adjustTextLayout and checkVisibility;
     * checkVisibility returns early while it is null.
     */
    private var binding : ItemCommunityContenetBinding? = null

    /**
     * Per-instance guard: once true, checkVisibility returns at once, so later layout passes and
     * onAppear calls send nothing.
     */
    private var reported = false

    override fun getLayoutId(): Int = R.layout.item_community_contenet

    override fun bindView(view : View, data : CommunityContentEntity?, position : Int) {
        val content = data as CommunityContentEntity?
        val viewBinding = ItemCommunityContenetBinding.bind(view)
        binding = viewBinding

        binding?.rootView?.let { rootView ->
            val margin = when (ScreenSize.getSizeClass()) {
                1 -> {
                    DimenCache.dimen4
                }
                2 -> {
                    DimenCache.dimen8
                }
                else -> 0
            }
            rootView.setMarginsStartTopEndBottom(
                margin, margin, margin, margin
            )
        }
        // Only size classes 1 and 2 rewire the name and tag constraints; other classes keep the
        // layout's own constraints.
        when (ScreenSize.getSizeClass()) {
            2 -> {
                adjustTextLayout()
            }
            1 -> {
                adjustTextLayout()
            }
            else -> {

            }
        }

        content?.let { content ->
            viewBinding.apply {
                usernameTv.setText(content.nickname)

                descTv.setText(content.desc)

                ImageLoader.loadImage(context, content.picture)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade(700))
                    .into(pictureIv)
                // USER posts load a thumbnail URL built for dimen80 and decoded at dimen80 square;
                // any other type, including null, shows the bundled official avatar and, below,
                // hides the tag.
                if (TextUtils.equals(content.type, "USER")){
                    val avatarUrl = content.avatar?.let { ImageSizing.ThumbnailUrls.buildThumbnailUrl(DimenCache.dimen80, it) }
                    ImageLoader.loadImage(context, avatarUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .override(DimenCache.dimen80, DimenCache.dimen80)
                        .transition(DrawableTransitionOptions.withCrossFade(700))
                        .into(avatarIv)
                }else{
                    avatarIv.setImageResource( R.drawable.ic_community_offical_avatar)
                }

                if (TextUtils.equals(content.type, "USER")){
                    tagTv.visibility = View.VISIBLE
                }else{
                    tagTv.visibility = View.GONE
                }

                // The card and the join button both open facebook_link, so a tap on either is
                // counted by openUrl.
                rootView.setDebouncedClickListener {
                    openUrl(content.facebook_link)
                }
                joinBtn.setDebouncedClickListener {
                    openUrl(content.facebook_link)
                }

                rootView.apply {
                    // Fires on every layout pass, so checkVisibility must stay guarded by
                    // reported. The view's tag holds the listener of its latest bind; an older
                    // one (the view was bound again, maybe to another post) removes itself.
                    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (tag === this) checkVisibility() else viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                    tag = listener
                    viewTreeObserver.addOnGlobalLayoutListener(listener)
                }
            }
        }
    }

    // Reports the item's exposure once, when it is fully visible on screen
    private fun checkVisibility() {
        val rootView = binding?.rootView ?: return
        if (reported) return

        // A zero height means the view has not been laid out yet; returning without setting
        // reported lets a later layout pass try again.
        val height = rootView.height
        if (height == 0) {
            return
        }

        // A detached or partly visible view is skipped the same way, leaving reported false.
        if (rootView.isAttachedToWindow) {
            val isIntersects = rootView.isFullyVisible()
            if (isIntersects) {
                reported = true
                // USER maps to unofficial, any other type to official, and a null type stays null.
                val type = data.type?.let {
                    if (TextUtils.equals(it, "USER")) {
                        "unofficial"
                    } else {
                        "official"
                    }
                }

                val id = data.id
                // The event goes out only when this id has no entry in sentEvents and its
                // community_state_ Prefs flag is false; both are set before sending, so another
                // item instance for the same id does not report it again.
                CommunityAnalytics.sentEvents[id] ?: run {
                    CommunityAnalytics.sentEvents[id] = true
                    if (!Prefs.getBoolean("community_state_$id",false)){
                        Prefs.putBoolean("community_state_$id",true)
                        val event: AnalyticsEvent = AppFlowEvent(2)
                        event.params.putString("type", type)
                        event.params.putString("id", id)
                        EventTracker.send(event)
                    }
                }
            }
        }
    }

    /**
     * The first call for a post id, judged by a Prefs flag that defaults to true, logs first and
     * clears the flag; every later call logs other.
     */
    fun openUrl(url: String?) {
        val isFirstClick = Prefs.getBoolean("key_is_first_click_community_" + data.id, true)
        val type = data.type?.let {
            if (TextUtils.equals(it, "USER")) {
                "unofficial"
            } else {
                "official"
            }
        }
        if (isFirstClick) {
            Prefs.putBoolean("key_is_first_click_community_" + data.id, false)
            CommunityAnalytics.logCommunityEvent(type, data.id, "first")
        } else {
            CommunityAnalytics.logCommunityEvent(type, data.id, "other")
        }
        // Logging happens before this block, so a click is counted even when the link cannot be
        // opened; any failure building or starting the intent is caught and only printed.
        try {
            val intent = Intent()
            intent.data = Uri.parse(url)
            intent.action = Intent.ACTION_VIEW
            context.startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Lets the name wrap its text up to a maximum width and anchors the tag right after it. Needs
     * binding set by bindView, because the casts fail on a null binding.
     */
    fun adjustTextLayout() {
        val tagTv = binding?.tagTv?.layoutParams as ConstraintLayout.LayoutParams
        val usernameTv = binding?.usernameTv?.layoutParams as ConstraintLayout.LayoutParams
        usernameTv.width = ViewGroup.LayoutParams.WRAP_CONTENT
        val unit = when (ScreenSize.getSizeClass()) {
            1 -> {
                DimenCache.dimen16
            }
            else -> {
                DimenCache.dimen24
            }
        }

        // Large screens use two columns and halve the computed width again; e.g. if
        // calculateItemWidth returns 1000 there, totalWidth is 500 and the name may grow to 500
        // minus dimen144.
        val column = if (ScreenSize.isLargeScreen()) {2} else {1}
        val totalWidth = StringFormat.calculateItemWidth(  column, 1, unit, ScreenUtils.getScreenWidth(context) ) / if (ScreenSize.isLargeScreen()) {2} else {1}
        usernameTv.let {
            it.matchConstraintMaxWidth = totalWidth - DimenCache.dimen144
            // -1 is ConstraintLayout's unset value: the name loses its end constraint, and the tag
            // below loses its end-to-end constraint and is anchored to the name's end instead.
            it.endToStart = -1
        }

        tagTv.endToEnd = -1
        tagTv.startToEnd = binding?.usernameTv?.id!!
        binding?.tagTv?.layoutParams = tagTv
        binding?.usernameTv?.layoutParams = usernameTv
    }

    /**
     * A second route into checkVisibility besides the layout listener; reported makes repeat calls
     * return at once.
     */
    override fun onAppear() {
        checkVisibility()
    }
}
