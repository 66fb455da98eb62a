/*
 * State-change entry for a WebView. isViewable and isPrecached are nullable, so null stays
 * distinct from false, and toString prints them before the base fields.
 */
package com.mediatrust.mediafilter

internal class AdViewStateChangedEvent(
    webViewInfo: WebViewInfo,
    val isViewable: Boolean?,
    val isPrecached: Boolean?,
    val timestamp: Long,
) : WebViewEntry(webViewInfo, type = AdEventType.AD_VIEW_STATE_CHANGED) {
    override fun toString(): String = "AdViewStateChanged: isViewable=$isViewable, isPrecached=$isPrecached, ${super.toString()}"
}
