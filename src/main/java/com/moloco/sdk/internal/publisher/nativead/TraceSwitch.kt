package com.moloco.sdk.internal.publisher.nativead

/**
 * The app's own performance-trace switch (the held NativeAdHelper.kt's
 * AdRegistry carries the same flag among ad-SDK internals). Off unless something turns tracing on; while on,
 * screens post their start/success trace actions to TraceRegistry.
 */
object TraceSwitch {
    @JvmField
    var enabled: Boolean = false
}
