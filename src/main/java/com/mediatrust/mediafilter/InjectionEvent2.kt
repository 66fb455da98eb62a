/*
 * Records that an ad WebView was found, tagging the entry with an injection type whose value
 * appears in toString.
 */
package com.mediatrust.mediafilter

internal class InjectionEvent2(webViewInfo: WebViewInfo, val injectionType: InjectionType) :
    WebViewEntry(
        webViewInfo,
        type = AdEventType.AD_VIEW_FOUND,
    ) {
    override fun toString(): String = super.toString() + ", injectionType=${injectionType.value}"
}
