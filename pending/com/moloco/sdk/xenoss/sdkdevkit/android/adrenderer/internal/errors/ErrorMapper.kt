/*
 * Translates generic MRAID renderer errors into banner- or fullscreen-specific ones, so a caller
 * can tell which ad format failed. Each function pairs four generic errors with a format-specific
 * code and maps that specific code to itself. This makes each mapping idempotent: applying it
 * twice gives the same result as applying it once. Any other value passes through unchanged,
 * including codes of the other format.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/**
 * Maps a generic MRAID error to its banner-specific counterpart; other errors are returned unchanged.
 */
fun AdRendererErrorType.mapBannerError(): AdRendererErrorType {
    return when (this) {
        // Example: `MRAID_JS_MISSING_OR_FAILED_TO_LOAD_ERROR` becomes
        // `MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR`, and that banner code maps to itself.
        AdRendererErrorType.MRAID_JS_MISSING_OR_FAILED_TO_LOAD_ERROR,
        AdRendererErrorType.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> AdRendererErrorType.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR

        AdRendererErrorType.MRAID_JS_MISSING_OR_FAILED_TO_EXECUTE_ERROR,
        AdRendererErrorType.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> AdRendererErrorType.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR

        AdRendererErrorType.MRAID_RESOURCE_IS_NULL_ERROR,
        AdRendererErrorType.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> AdRendererErrorType.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR

        AdRendererErrorType.MRAID_WEB_RESOURCE_TAG_NOT_LOADED_ERROR,
        AdRendererErrorType.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> AdRendererErrorType.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR

        else -> this
    }
}

/**
 * Maps a generic MRAID error to its fullscreen-specific counterpart; other errors are returned unchanged.
 */
fun AdRendererErrorType.mapFullscreenError(): AdRendererErrorType {
    // Uses the same pairing as `mapBannerError` with fullscreen targets. Because of the `else`
    // branch, enum entries added later fall through unchanged instead of causing a compile error.
    return when (this) {
        AdRendererErrorType.MRAID_JS_MISSING_OR_FAILED_TO_LOAD_ERROR,
        AdRendererErrorType.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> AdRendererErrorType.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR

        AdRendererErrorType.MRAID_JS_MISSING_OR_FAILED_TO_EXECUTE_ERROR,
        AdRendererErrorType.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> AdRendererErrorType.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR

        AdRendererErrorType.MRAID_RESOURCE_IS_NULL_ERROR,
        AdRendererErrorType.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> AdRendererErrorType.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR

        AdRendererErrorType.MRAID_WEB_RESOURCE_TAG_NOT_LOADED_ERROR,
        AdRendererErrorType.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> AdRendererErrorType.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR

        else -> this
    }
}
