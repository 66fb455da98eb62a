/*
 * Decides whether a WebView is excluded by matching its toString text against the configured class
 * names.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView

object WebViewExclusion {
    fun isExcludedWebView(view: WebView?): Boolean {
        if (view == null || !MediaFilterSdk.configuration.enabled) return false

        val features = arrayOf(Feature2.DISABLE_EARLY_DETECTION)
        // Matching happens only when hasFeatures is false for ENABLE_SDK plus
        // DISABLE_EARLY_DETECTION; a null view or a disabled configuration has already returned
        // false.
        if (!MediaFilterSdk.configuration.hasFeatures(Feature2.ENABLE_SDK, *features)) {
            FeatureFormatter.format(*features)?.let {
                MediaFilterLogger.logDebug("MediaFilterSdk", "Disabled features: [${it}].")
            }
            val instanceName = view.toString()

            // Matches the view's description against the supported class names
            return MediaFilterSdk.configuration.supportedClasses.any {
                instanceName.contains(it)
            }
        }

        return false
    }
}
