/*
 * HomeActivity runs the home screen: a four-page ViewPager2 driven by tab views, a themed
 * background, a Helpshift unread-count listener and double-press-to-exit. onCreate builds a
 * SplashController from two lambdas: setupContent inflates and wires the UI, and launchAction
 * marks the app initialized, routes the launch intent and runs home tasks. If ColorApp is already
 * initialized, the controller is completed and dismissed at once. Otherwise a splash binding is
 * inflated and A/B test init starts, with its result callback wrapping SplashLayoutSetup. Tab
 * changes flow from selectTab into viewModel.tabLiveData, which PageSelectedHandler observes.
 * State shared with other code includes ColorApp.initialized, StepAnalytics.startTime and
 * HelpshiftManager.listeners.
 */
package com.minovex.vitacolor

import com.bumptech.glide.Glide
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.minovex.abtest.AbTestManager
import com.minovex.abtest.model.AbInitParams
import com.minovex.vitacolor.common.dispatcher.HomeVisibleDispatcher
import com.minovex.vitacolor.common.widgt.HomeTabView
import com.minovex.vitacolor.databinding.ActivityHomeBinding
import com.minovex.vitacolor.databinding.ViewSplashBinding
import app.base.BaseFragment
import app.base.Prefs
import app.base.getTopFragment
import app.base.showToast
import app.base.setDebouncedClickListenerWithDelay
import app.base.setSizeOrDefault
import app.analytics.ActionType
import app.analytics.TraceRegistry
import app.abtest.HintConfig
import app.abtest.AbTestCallback
import app.cache.ToastManager
import app.dispatch5.TypedTaskRunnable
import app.dispatch5.DispatchRunnable2
import app.dispatch5.MainThreadRunnable
import com.bumptech.glide.RequestManager
import app.home.callback.HomeTaskRunnable
import app.home.callback.HomeTabRedDotListener
import app.home.callback.TabSelectHandler0
import app.home.callback.TabSelectHandler1
import app.home.callback.TabSelectHandler2
import app.home.callback.TabSelectHandler3
import app.home.callback.PageSelectedHandler
import app.home.callback.CommunityRedDotHandler
import app.home.callback.SplashLayoutSetup
import app.intent.IntentHandler
import app.lifecycle.HelpshiftManager
import app.util2.ScreenUtils
import analytics3.StepAnalytics
import library.DimenCache
import notification.LocalPushScheduler
import push.HmsPermissionHelper
import daily.DailyFragment
import daily.DailyPreloader
import app.dialog.DialogViewModel
import com.minovex.vitacolor.home.HomePagerAdapter
import kotlinx.coroutines.launch
import java.util.Locale

class HomeActivity: app.base.BaseActivity() {
    /**
     * Set to true by selectTab; nothing in this class resets it.
     */
    var userInteracted = false

    /**
     * Stays null until setupContent runs, so every use is null-safe; before that, onResume and a
     * second back press post nothing.
     */
    var binding: ActivityHomeBinding? = null

    /**
     * Created in onCreate and added as a lifecycle observer, removed again in onDestroy;
     * launchAction calls runHomeTasks on it.
     */
    var visibleDispatcher: HomeVisibleDispatcher? = null

    /**
     * Created lazily by whichever comes first, onNewIntent or launchAction, and reused afterwards.
     */
    var intentHandler: IntentHandler?=null

    /**
     * Activity-scoped; carries the selected tab, the community red dot and the permission-change
     * signal.
     */
    val viewModel: DialogViewModel by lazy {
        ViewModelProvider(this).get(DialogViewModel::class.java)
    }

    /**
     * Wall-clock millis of the last back press that showed the exit hint; 0 means there has been
     * none yet.
     */
    var lastBackPressTime = 0L

    /**
     * Kept so onDestroy removes exactly the instance that setupContent registered.
     */
    private var homeRedDotListener: HomeTabRedDotListener? = null

    /** Set on each resume; the next tab selection reads and clears it (PageSelectedHandler). */
    var isResume = false

    /**
     * Also called directly by a second HomeActivity that redirects a launcher intent here from
     * onCreate; null intents are ignored.
     */
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            if (intentHandler == null) {
                intentHandler =
                    IntentHandler()
            }
            intentHandler?.onNewIntent(this, intent)
        }
    }

    /**
     * Together with onCreate passing null to super, saved view and fragment state is dropped, so
     * the screen is always rebuilt fresh.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // 不恢复状态，不调用 super
    }

    /**
     * Enabled callbacks on the back dispatcher win first. Otherwise a second press within 2000 ms
     * exits. Example: a press at 10000 shows the hint; one at 11500 (gap 1500) exits; one at 12500
     * instead (gap 2500) shows the hint again.
     */
    override fun onBackPressed() {
        val dispatcher = onBackPressedDispatcher
        if (dispatcher.hasEnabledCallbacks()) {
            dispatcher.onBackPressed()
            return
        }

        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            // First press, show toast and update last press time
            val message = getString(com.vitastudio.color.paint.free.coloring.number.R.string.press_again_exit)
            message.showToast(2000L)
            lastBackPressTime = currentTime
        } else {
            // Second press within 2 seconds
            val message = getString(com.vitastudio.color.paint.free.coloring.number.R.string.press_again_exit)
            val toastManager = ToastManager.instance
            // Dismiss the toast only if it is the exit hint
            if (message == toastManager.currentMessage) {
                toastManager.dismiss()
            }
            // Posted on the root view, so if setupContent has not run yet (binding null), nothing
            // is posted.
            binding?.root?.post(TypedTaskRunnable(this, 24))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState keeps the framework from restoring fragments
        // from an earlier instance.
        super.onCreate(null)
        
        // 状态栏和底部导航栏缩进
        val window = window
        // 隐藏导航栏，布局延伸到系统栏下方
        window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or    // 边缘到边缘，从底部/顶部滑动时显示
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or       // 布局稳定
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or // 按导航栏隐藏布局
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or   // 全屏模式
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION        // 隐藏导航栏
        )

        // 确保状态栏和导航栏透明，实现真正的edge-to-edge
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A transparent statusBarColor and navigationBarColor only take effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flags cleared.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window?.statusBarColor = android.graphics.Color.TRANSPARENT
        window?.navigationBarColor = android.graphics.Color.TRANSPARENT
        
        // Cached globally before any layout is inflated.
        DimenCache.density = resources.displayMetrics.density
        visibleDispatcher = HomeVisibleDispatcher(this, false)
        visibleDispatcher?.let{
            lifecycle.addObserver(it)
        }

        // Not run here; it is handed to SplashController together with launchAction.
        val setupContent = fun() {
                binding = ActivityHomeBinding.inflate(layoutInflater)
                setContentView(binding!!.root)

                binding?.viewPager?.apply {
                    adapter = HomePagerAdapter(this@HomeActivity)
                    // With swiping off, pages change only via the tab clicks and tabLiveData.
                    isUserInputEnabled = false
                    // Keeps one neighbouring page alive on each side of the current one.
                    offscreenPageLimit = 1
                }

                val themeBg = binding?.themeBg
                themeBg?.let {
                    ThemeBackgroundLoader.applyThemeBackground(this@HomeActivity, it)
                }

                // Observe viewModel of page selection
                viewModel.tabLiveData.observe(this@HomeActivity, PageSelectedHandler(this))

                // Observe viewModel of community red dot
                viewModel.communityRedDot.observe(this@HomeActivity, CommunityRedDotHandler(this))

                val prefs = app.base.Prefs.prefs
                val TAB_SIZE_KEY = tabSizeKey()
                val default = -1f
                val tabSize = prefs.getFloat(TAB_SIZE_KEY, default)
                val allTabs = listOf(
                    binding?.tabCommunity,
                    binding?.tabDaily,
                    binding?.tabLibrary,
                    binding?.tabMywork
                )
                // A stored size above 0 was measured earlier for this language and screen. The
                // default -1 means not yet measured, so HomeTaskRunnable is posted to run after
                // the tab layout has been laid out.
                if (tabSize > 0f) {
                    setTabTextSizes(allTabs, tabSize)
                } else {
                    binding?.homeTabLayout?.post(HomeTaskRunnable(tabSize, allTabs, this@HomeActivity))
                }

                // Each tab gets a 300 ms debounced click handler; the four handler classes are
                // bound to library, daily, community and mywork, in that order.
                binding?.tabLibrary?.setDebouncedClickListenerWithDelay(300L, TabSelectHandler0(this@HomeActivity))

                binding?.tabLibrary?.apply {
                    // Only the top-left corner is rounded, by the s16 dimension; the same model
                    // goes to both tab backgrounds.
                    val allorner = ShapeAppearanceModel.builder()
                    val singleSide = resources.getDimensionPixelOffset(com.vitastudio.color.paint.free.coloring.number.R.dimen.s16)
                    allorner.setTopLeftCornerSize(singleSide.toFloat())
                    binding?.tabBg?.shapeAppearanceModel = allorner.build()
                    binding?.tabBgSecond?.shapeAppearanceModel = allorner.build()
                }

                binding?.tabDaily?.setDebouncedClickListenerWithDelay(300L, TabSelectHandler1(this@HomeActivity))

                binding?.tabCommunity?.setDebouncedClickListenerWithDelay(300L, TabSelectHandler2(this@HomeActivity))

                binding?.tabMywork?.apply {
                    val allorner = ShapeAppearanceModel.builder()
                    val singleSide = resources.getDimensionPixelOffset(com.vitastudio.color.paint.free.coloring.number.R.dimen.s16)
                    // Same as for tabLibrary, but with only the top-right corner rounded.
                    allorner.setTopRightCornerSize(singleSide.toFloat())
                    binding?.tabBg?.shapeAppearanceModel = allorner.build()
                    binding?.tabBgSecond?.shapeAppearanceModel = allorner.build()
                } 

                binding?.tabMywork?.let {
                    it.setDebouncedClickListenerWithDelay(300L, TabSelectHandler3(this@HomeActivity))
                }

                binding?.tabLibrary?.post(DispatchRunnable2(this@HomeActivity, 13))
                // Only Motorola on API 30+. This checks that the config_showNavigationBar flag
                // exists and is true; otherwise the height stays 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.MANUFACTURER == "motorola") {
                    val heightState = binding?.temp
                    if (heightState != null) {
                        var navBottomHeight = 0
                        // getIdentifier returns 0 when the resource does not exist, so it is
                        // checked first; getBoolean on 0 would throw Resources.NotFoundException.
                        if (resources.getIdentifier("config_showNavigationBar", "bool", "android").let { it != 0 && resources.getBoolean(it) }) {
                            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                            navBottomHeight = resources.getDimensionPixelSize(resourceId)
                        }
                        // Stays 0 when the system reports no navigation bar.
                        heightState.setSizeOrDefault(height = navBottomHeight)
                    }
                }
                // 注册未读消息监听器，注册时立即回调当前未读数量
                val redDotListener = HomeTabRedDotListener(this@HomeActivity)
                homeRedDotListener = redDotListener
                val listeners = HelpshiftManager.listeners
                // The contains check prevents double registration; the immediate callback shows
                // the current unread count without waiting for a change.
                if (!listeners.contains(redDotListener)) {
                    listeners.add(redDotListener)
                    redDotListener.onUnreadCountChanged(HelpshiftManager.unreadCount)
                }
            }
            // The "home" step is reported even when the activity is already gone, but the rest is
            // skipped once it is destroyed or finishing.
            val launchAction = {
                StepAnalytics.reportStep("home", true)
                if (!isDestroyed && !isFinishing) {

                    // Later HomeActivity creations see this flag and skip the splash path.
                    ColorApp.initialized = true

                    val intent = intent
                    if (intent != null) {
                        if (intentHandler == null) {
                            intentHandler = IntentHandler()
                        }
                        // The launch intent goes through the same handler as onNewIntent.
                        intentHandler?.onNewIntent(this, intent)
                    }
                    visibleDispatcher?.runHomeTasks()

                    val action = ActionType.SUCCESS
                    // The trace is posted only while the switch is enabled.
                    if (com.moloco.sdk.internal.publisher.nativead.TraceSwitch.enabled) {
                        TraceRegistry.mainHandler.post(androidx.room.q_2(action, "launch", 15, "launch"))
                    }
                }
            }

            val controller = SplashController(this@HomeActivity, setupContent, launchAction)
            // With no application instance, the process is killed.
            if (ColorApp.instance == null) {
                Process.killProcess(Process.myPid())
            }

            val activity = controller.activity
            // A launcher MAIN intent reaching a non-root HomeActivity is forwarded to another
            // HomeActivity found in ColorApp.activityStack. This instance then finishes either
            // way, and the return skips the splash and init below.
            if (!activity.isTaskRoot && activity.intent != null) {
                val action = activity.intent.action
                if (activity.intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    val topActivityOrNull = ColorApp.activityStack.firstOrNull { it is HomeActivity && it != activity }
                    if (topActivityOrNull is HomeActivity) {
                        topActivityOrNull.onNewIntent(activity.intent)
                    }
                    activity.finish()
                    return
                }
            }

            // Already initialized: the controller is completed and dismissed straight away, with
            // no splash.
            if (ColorApp.initialized) {
                controller.complete()
                controller.dismiss()
            } else {
                // Record timestamp for launch time
                if (StepAnalytics.startTime == 0L) {
                    StepAnalytics.startTime = System.currentTimeMillis()
                }
                StepAnalytics.reportStep("launch", true)

                // Create Splash UI
                controller.binding = ViewSplashBinding.inflate(LayoutInflater.from(activity), null, false)

                HintConfig.instance
                // Reaches the A/B test manager through AbTestCallback, so splash setup is tied to
                // the A/B result callback.
                val complete = SplashLayoutSetup(controller)
                val params = AbInitParams()
                params.setContext(ColorApp.application)
                Prefs.getBoolean("debug_online", true)
                params.setDebug(false)
                params.setShowLog(false)
                params.setDyeing(false)
                params.setDefaultConfigFileName("config/abtest_config.json")
                params.setProductionId("YOUR_ABTEST_PRODUCTION_ID")
                params.setAbResultCallback(AbTestCallback(complete))
                AbTestManager.getInstance().init(params)
            }
    }

    /**
     * Undoes the registrations made in onCreate and setupContent, and stamps
     * StepAnalytics.startTime with the current time.
     */
    override fun onDestroy() {
        super.onDestroy()

        StepAnalytics.startTime = System.currentTimeMillis()
        visibleDispatcher?.let {
            lifecycle.removeObserver(it)
        }
        homeRedDotListener?.let {
            HelpshiftManager.listeners.remove(it)
        }
        homeRedDotListener = null
    }

    override fun onResume() {
        super.onResume()
        isResume = true

        // Runs one second after each resume, provided the content is already inflated.
        binding?.root?.postDelayed(MainThreadRunnable(this, 15), 1000)

        // The home screen is entered today: no daily push today (LocalPushFilter)
        Prefs.putLong("enterHomeTime", System.currentTimeMillis())
        // Cancel notifications of recent pushes
        val notificationManager = ColorApp.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        LocalPushScheduler.recentPushIds.forEach { id ->
            if (id != null) {
                // Null ids are skipped; a missing NotificationManager makes this a no-op.
                notificationManager?.cancel(id)
            }
        }

        binding?.viewPager?.let { viewPager ->
            val currentItem = viewPager.currentItem
            viewPager.adapter as HomePagerAdapter
            // Preload today's daily picture if the current page is not the Daily fragment
            val fragment = supportFragmentManager.findFragmentByTag("f" + currentItem.toLong())
            if (fragment !is DailyFragment) {
                // Launched in lifecycleScope, so the preload is cancelled when the activity is
                // destroyed.
                lifecycleScope.launch {
                    DailyPreloader.preloadToday()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Keeps a toast from this screen from staying visible after the activity stops.
        ToastManager.instance.dismiss()
    }

    /**
     * Before each touch, the top BaseFragment gets onPrepare. Any exception is printed and
     * recorded to Crashlytics, and the event is reported as not handled by returning false.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            // 通知当前显示的 BaseFragment
            val currentFragment = getTopFragment()
            if (currentFragment != null && currentFragment is BaseFragment<*, *>) {
                currentFragment.onPrepare()
            }
            
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            // 捕获所有异常，避免应用crash
            e.printStackTrace()
            // 上报异常到Firebase Crashlytics
            FirebaseCrashlytics.getInstance().recordException(e)
            // 返回false表示事件未被处理，但应用不会crash
            return false
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Trigger LiveData update to refresh Daily fragment
        viewModel.permissionsChanged.value = true
        // 处理权限请求结果
        HmsPermissionHelper.handlePermissionRequest(this, requestCode)
    }


    /**
     * Setting LiveData.value must happen on the main thread; PageSelectedHandler then reacts to
     * the new index.
     */
    fun selectTab(index: Int) {
        // Mark as user-interacted
        userInteracted = true
        viewModel.tabLiveData.value = index
    }

    /**
     * The key combines language and screen metrics. Example: language "en", 440 dpi, 1080x2400 px
     * gives "key_tab_size_en_440x1080x2400"; rotating swaps width and height and so gives a
     * different key.
     */
    fun tabSizeKey():String{

        val densityDpi = resources.displayMetrics.densityDpi
        val widthPixels = resources.displayMetrics.widthPixels
        val heightPixels = resources.displayMetrics.heightPixels

        val keySize = "_${densityDpi}x${widthPixels}x${heightPixels}"
        val keyLanguage = Locale.getDefault().language
        val TAB_SIZE_KEY = "key_tab_size_$keyLanguage$keySize"

        return TAB_SIZE_KEY
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are also passed to the HMS helper with their request code.
        HmsPermissionHelper.handlePermissionRequest(this, requestCode)
    }

    companion object {
        @JvmField
        var lastAction: String = "void"

        /**
         * Only shrinks text: with sizes 14 and 12 and sp 13, the first becomes 13 and the second
         * stays 12. Null tabs are skipped.
         */
        @JvmStatic
        fun setTabTextSizes(tabs: List<HomeTabView?>, sp: Float) {
            tabs.forEach { tab ->
                if (tab != null) {
                    if (tab.getTabTextSize()  > sp) {
                        tab.setTabTextSize(sp)
                    }
                }
            }
        }
    }

    /**
     * Loads the theme background image into the given view for an activity or fragment
     */
    object ThemeBackgroundLoader {
        @JvmStatic
        fun applyThemeBackground(context: Any, themeBg: AppCompatImageView) {
            // Accepts only a FragmentActivity or a BaseFragment; anything else returns without
            // loading. A destroyed or finishing activity, or a gone fragment, is skipped, since
            // Glide.with rejects a destroyed activity.
            val glideRequestManager = when (context) {
                is FragmentActivity -> {
                    if (context.isDestroyed || context.isFinishing) return
                    Glide.with(context)
                }
                
                is BaseFragment<*, *> -> {
                    if (context.isGone) return
                    Glide.with(context)
                }

                else -> return
            }

            // With rose_theme enabled, low-memory devices get rose_img_theme and others get
            // rose_img_theme_high; otherwise img_bg_theme is used.
            val resBuilder = if (HintConfig.instance.isEnabled("rose_theme")) {
                val drawableResId = if (ColorApp.isLowMemory()) {
                    com.vitastudio.color.paint.free.coloring.number.R.drawable.rose_img_theme
                } else {
                    com.vitastudio.color.paint.free.coloring.number.R.drawable.rose_img_theme_high
                }
                glideRequestManager.load(drawableResId)
            } else {
                glideRequestManager.load(com.vitastudio.color.paint.free.coloring.number.R.drawable.img_bg_theme)
            }

            // The load is sized to the full screen width and height of the application display.
            resBuilder
                .override(ScreenUtils.getScreenWidth(ColorApp.application), ScreenUtils.getScreenHeight(ColorApp.application))
                .into(themeBg)
        }
    }
}
