/*
 * WebView event of type PRE_RENDERING_INJECTION that also carries the injection type and appends
 * its name to toString.
 */
package com.mediatrust.mediafilter

class PreRenderingInjectionEvent(
    webViewInfo: WebViewInfo,
    val injectionType: InjectionType
) : WebViewEvent(webViewInfo, EventType.PRE_RENDERING_INJECTION) {

    override fun toString(): String {
        return super.toString() + ", injectionType=${injectionType.typeName}"
    }
}
