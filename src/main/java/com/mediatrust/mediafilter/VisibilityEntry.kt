/*
 * Pairs a weakly held WebView with a flag recording whether it was tracked.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView

import java.lang.ref.WeakReference

data class VisibilityEntry(
    val webViewReference: WeakReference<WebView>,
    var wasTracked: Boolean = false
)
