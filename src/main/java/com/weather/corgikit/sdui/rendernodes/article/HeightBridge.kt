package com.weather.corgikit.sdui.rendernodes.article

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * JavaScript bridge that reports changes in the HTML page's height, so
 * the WebView can be kept at the same height as its content.
 *
 * @param onHeightChanged A callback function invoked when the HTML content height
 * changes. Automatically dispatched on the main thread.
 */
internal class HeightBridge(private val onHeightChanged: (Float) -> Unit) {

    /**
     * Page JavaScript can call this only because of the annotation; the height is in CSS pixels.
     */
    @JavascriptInterface
    fun onContentHeightChanged(cssPixelHeight: Float) {
        // Bridge calls arrive off the main thread.
        Handler(Looper.getMainLooper()).post {
            onHeightChanged(cssPixelHeight)
        }
    }
}
