/*
 * Searches a view hierarchy for WebViews through WebViewFinder. When one is found, it removes the
 * root's hierarchy listeners and then passes that WebView to the caller's callback.
 */
package com.mediatrust.mediafilter

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Finds a [WebView] inside a [ViewGroup] hierarchy and hands it to a callback.
 */
class ViewGroupScanner {

    internal companion object {
        internal fun scanViewGroup(viewGroup: ViewGroup, onSuccess: (WebView) -> Unit) {
            WebViewFinder.findWebViews(viewGroup) { foundWebView ->
                onWebViewFound(viewGroup, onSuccess, foundWebView)
            }
        }

        private fun onWebViewFound(
            root: ViewGroup,
            onSuccess: (WebView) -> Unit,
            foundWebView: WebView
        ) {
            // The listeners are detached before onSuccess runs, so the callback sees the root
            // without them.
            WebViewFinder.removeHierarchyListeners(root)
            onSuccess.invoke(foundWebView)
        }
    }
}
