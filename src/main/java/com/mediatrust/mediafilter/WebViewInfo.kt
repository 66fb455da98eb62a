/*
 * Describes one WebView by its ids, delegate name and hash code.
 */
package com.mediatrust.mediafilter

public data class WebViewInfo(
    val webViewId: String,
    val sessionId: String,
    val delegate: String,
    val webViewHashCode: Int
)
