/*
 * Wraps loaded ad info in an AD_LOADED event with placeholder WebView metadata.
 */
package com.mediatrust.mediafilter

internal class AdLoadedEvent(val adInfo: AdInfo) : WebViewEvent(
    webViewInfo = WebViewInfo("", "", "", -1),
    type = EventType.AD_LOADED
) {
    override fun toString() = super.toString() + ", banner=$adInfo"
}
