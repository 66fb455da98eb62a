/*
 * Prepares WebViews for ads by setting dark mode, cookies and Mobile Ads registration. It also
 * holds a one-way flag set by enableOpeningUncaughtMLClicksInCCTab.
 */
package com.taboola.taboola_adx

import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.android.gms.ads.MobileAds

class TaboolaAdxPluginImpl : TaboolaAdxPlugin {
    /**
     * Goes from false to true only; nothing here resets it.
     */
    var enableOpeningUncaughtMLClicksInCCTab: Boolean = false
        private set

    fun configureWebView(
        webview: WebView,
        isDarkMode: Boolean,
    ) {
        // Force dark needs API 29 and algorithmic darkening needs API 33; in light mode or on
        // older versions these settings are left alone.
        if (isDarkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val settings = webview.getSettings()
            settings.setForceDark(WebSettings.FORCE_DARK_AUTO)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                settings.setAlgorithmicDarkeningAllowed(true)
            }
        }

        // Third-party cookies are allowed and the WebView is registered with Mobile Ads on every
        // call, whatever the dark mode setting.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true)
        MobileAds.registerWebView(webview)
    }

    fun enableOpeningUncaughtMLClicksInCCTab() {
        enableOpeningUncaughtMLClicksInCCTab = true
    }
}
