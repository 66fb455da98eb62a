package com.moengage.inapp.config

import com.moengage.core.internal.global.GlobalCache

/**
 * Configuration that is applied to the web view used for the in-app.
 *
 * @property javaScriptEnabled Determines whether JavaScript is enabled in the web view.
 * @property useWideViewPort Indicates whether the web view should use a wide viewport.
 * @property loadWithOverviewMode Determines whether the web view should load in overview mode.
 * @property displayZoomControls Indicates whether zoom controls should be displayed.
 * @property domStorageEnabled Determines whether DOM storage is enabled.
 * @property allowFileAccess Indicates whether file access is allowed.
 */
data class InAppWebViewConfiguration(
    val javaScriptEnabled: Boolean = GlobalCache.jsConfig.isJavaScriptEnabled(),
    val useWideViewPort: Boolean = true,
    val loadWithOverviewMode: Boolean = true,
    val displayZoomControls: Boolean = false,
    val domStorageEnabled: Boolean = true,
    val allowFileAccess: Boolean = true,
)
