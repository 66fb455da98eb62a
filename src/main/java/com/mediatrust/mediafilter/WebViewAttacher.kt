/*
 * Finds WebViews under a view group, and for each one WebViewFinder reports, removes the finder's
 * listeners from the group before passing the view to onSuccess.
 */
package com.mediatrust.mediafilter

import android.view.ViewGroup
import android.webkit.WebView

object WebViewAttacher {
    fun attach(
        viewGroup: ViewGroup,
        onSuccess: (WebView) -> Unit,
    ) {
        WebViewFinder.findWebViews(viewGroup) { webView ->
            attachCallback(viewGroup, onSuccess, webView)
        }
    }

    private fun attachCallback(
        viewGroup: ViewGroup,
        onSuccess: (WebView) -> Unit,
        webView: WebView,
    ) {
        WebViewFinder.removeListeners(viewGroup)

        onSuccess(webView)
    }
}
