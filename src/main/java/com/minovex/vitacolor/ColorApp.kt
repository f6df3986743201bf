package com.minovex.vitacolor

import android.app.Activity
import android.app.Application
import android.content.Context
import com.minovex.vitacolor.base.util.MemoryUtil
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The application: holds the process-wide state its callers read and starts the app's parts.
 */
class ColorApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        application = this
        app.lifecycle2.AppLifecycleObserver.appStateSubscribers.add(app.perf.ProcessLifecycleLogger())
        app.lifecycle2.AppLifecycleObserver.appStateSubscribers.add(app.analytics.TraceListener())
        registerActivityLifecycleCallbacks(app.lifecycle2.AppLifecycleObserver)
        // The activity stack, the started count and the return-to-foreground work.
        registerActivityLifecycleCallbacks(AppLifecycleObserver(this))
        // The app database, built once through its holder.
        data.json.AppComponents.lazyComponents.database()
        // The app's own analytics pipeline: store, properties and upload.
        analytics2.InitTask(analytics2.AnalyticsConfig.InstanceHolder.instance, this,
            "YOUR_ANALYZE_KEY_ID", "YOUR_ANALYZE_SECRET", "YOUR_ANALYZE_PRODUCTION_ID", false, 7, "1.8.13", "google").run()
        // Firebase's app-instance id is the pseudo id among the pipeline's common properties.
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(this).appInstanceId.addOnSuccessListener { id ->
            dispatch.Dispatcher.DispatcherHolder.INSTANCE.dispatch(analytics2.PseudoIdUpdateTask(id, 0))
        }
        // The user-tag SDK: stored tags, then the user's tags from the server.
        appcore.AppInitializer.InstanceHolder.INSTANCE.application = this
        app.init2.Task(app.init2.InitConfig(app.init2.InitConfig.Builder(this).apply {
            appId = "YOUR_USERTAG_APP_ID"
            apiKey = tracking.EventTracker.trackingId()
            installTime = app.base.Prefs.getLong("pbn_first_create", 0L)
        })).start()
        // Play Billing: the remove-ads product is looked up once connected; each buy outcome goes out as iap_act.
        com.drarania.purchase.PurchaseDispatcher.get().init(com.drarania.purchase.InitParameter.Builder(this)
            .setProductionId("YOUR_ANALYZE_PRODUCTION_ID")
            .setInAppProductList(listOf("com.vitastudio.color.remove.ads"))
            .setEventListener { event -> tracking.EventTracker.track(analytics.event2.PictureActionEvent(5).apply { params.putAll(event) }) }
            // A remove-ads purchase that came back pending and is found paid on a later connection removes ads as a paid buy does.
            .setPendingPurchaseFinishCallback { purchase, _ -> billing.PurchaseCallbackAdapter(adconfig.AdConfig2.Holder.INSTANCE, app.debug.PurchaseCallbackAdapter { _, _ -> }).onSuccess(purchase) }
            .build())
        // The ad stack: the mediation, the ad config (asset or config file, then the config service) and each
        // placement's loader, loading once the app is in the foreground.
        admanager.AdManager.AdManagerHolder.INSTANCE.init(this, null)
        // The support chat SDK, so the unread count is known on each return to the foreground.
        app.lifecycle.HelpshiftManager.initialize()
        // The push SDK: FCM messages and tokens, the local pushes' filter, token registration signed with its key.
        push.HmsPermissionHelper.init(push.HmsPermissionHelper.SdkConfig(this).apply {
            productionId = "YOUR_PUSH_PRODUCTION_ID"
            apiKey = "YOUR_PUSH_API_KEY"
            secret = "YOUR_PUSH_SECRET"
            packageName = getPackageName()
            appVersion = "1.8.13"
            sdkVersion = "1.9.0.1"
            country = java.util.Locale.getDefault().country
            language = java.util.Locale.getDefault().language
            timezone = java.util.TimeZone.getDefault().id
        })
        push.PushManager.listeners.add(notification.LocalPushFilter(this))
        // The install's LUID, also handed to the analytics pipeline's common properties.
        app.base.DeviceIds.luidGenerator.generate { luid ->
            app.base.DeviceIds.luid = luid
            push.HmsPermissionHelper.setLuid(luid)
            if (luid != null) dispatch.Dispatcher.DispatcherHolder.INSTANCE.dispatch(analytics2.IdUpdateTask(luid, 0))
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: ColorApp

        @JvmStatic
        lateinit var application: Application

        val context: Context get() = application

        val appContext: Context @JvmName("appContextValue") get() = application

        @JvmStatic
        fun appContext(): Context = application

        @JvmStatic
        fun getAppContext(): Context = application

        /** Every activity from its creation until it is destroyed, the newest last. */
        @JvmStatic
        val activityStack: MutableList<Activity> = mutableListOf()

        @JvmStatic
        val topActivity: Activity? get() = activityStack.lastOrNull()

        /** Set once HomeActivity has run its first launch action in this process. */
        @JvmStatic
        var initialized = false

        /** The number of started activities; 0 means the app is in the background. */
        @JvmStatic
        var pendingInitCount = 0

        var foregroundCount: Int
            get() = pendingInitCount
            set(value) { pendingInitCount = value }

        /** The status-bar (notch) height in px, taken as the top inset of full-screen pages. */
        @JvmStatic
        var launchCount = 0

        var statusHeight: Int
            get() = launchCount
            set(value) { launchCount = value }

        val isPurchaseDisabled = MutableStateFlow(false)

        val appState get() = AppState

        @JvmStatic
        fun isLowMemory(): Boolean = MemoryUtil.isLowMemoryDevice()
    }

    object AppState {
        val application: Application @JvmName("applicationValue") get() = ColorApp.application

        @JvmStatic
        fun getApplication(): Application = ColorApp.application

        val topActivity: Activity? @JvmName("topActivityValue") get() = ColorApp.topActivity

        @JvmStatic
        fun getTopActivity(): Activity? = ColorApp.topActivity

        val isLowMemory: Boolean @JvmName("lowMemory") get() = ColorApp.isLowMemory()

        @JvmStatic
        fun isLowMemory(): Boolean = ColorApp.isLowMemory()
    }
}
