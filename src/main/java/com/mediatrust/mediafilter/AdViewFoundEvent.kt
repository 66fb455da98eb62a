package com.mediatrust.mediafilter

/**
 * Event emitted when an ad WebView has been found.
 *
 * @property webViewInfo Metadata of the found WebView
 * @property injectionType Method used for script injection
 */
@MediaTrustSdkInternalApi
class AdViewFoundEvent internal constructor(
    webViewInfo: WebViewInfo,
    val injectionType: InjectionType
) : WebViewEvent(webViewInfo, EventType.AD_VIEW_FOUND) {
    /**
     * Appends the injection type label after the base event text, for example ", injectionType="
     * plus the label.
     */
    override fun toString(): String = super.toString() + ", injectionType=${injectionType.label}"
}
