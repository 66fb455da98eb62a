/*
 * Base for tracked web views, pairing their info with an injection type.
 */
package com.mediatrust.mediafilter

abstract class WebViewEntry(
    val webViewInfo: WebViewInfo,
    val webViewType: InjectionType
) {
    override fun toString() = "id=${hashCode()}, type=${webViewType.value}, webview=${webViewInfo.webViewId}"
}
