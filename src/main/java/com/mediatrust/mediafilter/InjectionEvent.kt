/*
 * An event of type PRE_RENDERING_INJECTION that carries an injection type, whose label is appended
 * to toString.
 */
package com.mediatrust.mediafilter

class InjectionEvent(webViewInfo: WebViewInfo, val injectionType: InjectionType) : WebViewEvent(webViewInfo,
    EventType.PRE_RENDERING_INJECTION) {
    override fun toString(): String {
        return super.toString() + ", injectionType=${injectionType.label}"
    }
}
