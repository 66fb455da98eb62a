/*
 * The string form gives the event's hash, type value and WebView id.
 */
package com.mediatrust.mediafilter

internal abstract class WebViewEvent(val webViewInfo: WebViewInfo, val type: EventType) {
    override fun toString() = "id=${hashCode()}, type=${type.value}, webview=${webViewInfo.webViewId}"
}
