package com.weather.Weather.app

import androidx.webkit.WebViewFeature
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the device's WebView package (an app of its own that Robolectric lacks): androidx.webkit
 * asks it which of its features the installed WebView has; with no WebView package there are none, so
 * the app takes its paths for a WebView without them, as on a device whose WebView lacks them.
 */
@Implements(WebViewFeature::class)
class WebViewPackage {
    companion object {
        @JvmStatic
        @Implementation
        fun isFeatureSupported(feature: String): Boolean = false
    }
}
