package com.mediatrust.mediafilter

import android.view.View
import android.webkit.WebView

/**
 * A view attach/detach listener that automatically unregisters a WebView from the [WebViewRegistry]
 * when it is detached from the window.
 *
 * @param webView the WebView to monitor for detachment
 * @param registry the [WebViewRegistry] to unregister from when the WebView detaches
 */
internal class WebViewDetachListener(
    private val webView: WebView,
    private val registry: WebViewRegistry
) : View.OnAttachStateChangeListener {

    /**
     * Reattaching does nothing, so this listener never puts the WebView back into the registry.
     */
    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        // Unregisters the WebView passed to the constructor, not v, so the listener must be
        // attached to that same view.
        registry.unregister(webView)
    }
}
