/*
 * Walks a view tree, calling onSuccess for each WebView found and adding a hierarchy listener on
 * every non-WebView ViewGroup so later additions are seen. removeListeners clears those listeners
 * again recursively.
 */
package com.mediatrust.mediafilter

import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children

fun ViewGroup.findWebViews(
    onSuccess: (WebView) -> Unit
) {
    // WebView is itself a ViewGroup, so it is excluded from getting a listener.
    if(this !is WebView) {
        MediaFilterLogger.logVerbose(
            "WebViewFinder",
            "Listening childs of: ${this}, child count: ${childCount}"
        )
        setOnHierarchyChangeListener(WebViewHierarchyListener(onSuccess))
    }

    // WebView children are not searched further; other ViewGroups are searched in full.
    for (childView in children) {
        if (childView is WebView) {
            MediaFilterLogger.logDebug("WebViewFinder", "findWebView: Found WebView! $childView")
            onSuccess(childView)
        } else if (
            childView is ViewGroup) {
            childView.findWebViews(onSuccess)
        }
    }
}

/**
 * Sets null on every nested ViewGroup, which also drops listeners installed by other code.
 */
fun ViewGroup.removeListeners() {
    setOnHierarchyChangeListener(null)
    for (childView in children) {
        if (childView is ViewGroup) {
            childView.removeListeners()
        }
    }
}
