package com.weather.helios.web

import android.webkit.WebChromeClient
import android.webkit.WebView

import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/** Destroys a creative's popup window when the page closes it. */
internal class PopupChromeClient(private val logger: Logger, private val slotName: String) : WebChromeClient() {
    override fun onCloseWindow(window: WebView) {
        // Same tag as the session trace, whose TAG constant is private to its file.
        logger.d("WebAdSession", LoggingMetaTags.ads) { "[$slotName] popup closed by the page" }
        window.destroy()
    }
}
