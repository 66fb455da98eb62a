/*
 * Decides exclusion by matching a WebView's toString() text against configured excluded names. A
 * null view or an inactive configuration is never excluded.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView

internal object WebViewFilter {

    fun isExcludedWebView(view: WebView?): Boolean {
        if (view == null || !MediaFilterSdk.currentConfiguration().active) {
            return false
        }

        val disabledFeatures = arrayOf(Feature2.DISABLE_EARLY_DETECTION)
        // Name matching runs only when ENABLE_SDK or DISABLE_EARLY_DETECTION is missing. With both
        // present, the result is false.
        if (!MediaFilterSdk.currentConfiguration().hasFeatures(Feature2.ENABLE_SDK, *disabledFeatures)) {
            val missing = MissingFeatures.getMissingFeatures(*disabledFeatures)
            missing?.let { Logger2.logDebug("MediaFilterSdk", "Disabled features: [$it].") }

            val viewDescription = view.toString()
            return MediaFilterSdk.currentConfiguration().excludedWebViewNames
                .firstOrNull { viewDescription.contains(it) } != null
        }
        return false
    }
}
