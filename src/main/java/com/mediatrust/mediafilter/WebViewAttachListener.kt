/*
 * Removes a WebView's registry entry when the view is detached from its window, sending any
 * pending reports through the registry's release path. Attaching a view does nothing.
 */
package com.mediatrust.mediafilter

import android.view.View
import android.webkit.WebView

// Class to handle detach operation when the WebView is removed
internal class WebViewAttachListener(val webView: WebView, val registry: WebViewRegistry) :
    View.OnAttachStateChangeListener{
    // Override method to handle View attach assosiated with the listener
    override fun onViewAttachedToWindow(v: View) {}

    // Override method to handle detach operation when the view is removed
    override fun onViewDetachedFromWindow(v: View) {
        val key = webView.hashCode()
        val existing = registry.webViewStates[key]
        // Only an entry that is still present is released. A detach that arrives after gc2 has
        // already removed the entry does nothing.
        if (existing != null) {
            registry.releaseEntry(key, existing)
            MediaFilterLogger.logVerbose(registry.tag, "WebView $key detached, registry size: ${registry.webViewStates.size}")
        }
    }
}
