/*
 * Contract for a bridge bound to a WebView that takes JSON messages from the page and can be torn
 * down, plus a do-nothing instance.
 */
package com.weather.corgikit.privacy.jsbridge

import android.webkit.WebView
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.Modal

interface JSBridge {
    fun attachTo(
        webView: WebView,
        modal: Modal,
        localActionsDependencies: LocalActionDependencyProvider
    )

    fun destroy()

    fun postMessage(jsonMessage: String)

    companion object {
        // Null-object instance: every call returns without effect, so holders can call it without
        // null checks.
        internal val NULL = object : JSBridge {
            override fun attachTo(
                webView: WebView,
                modal: Modal,
                localActionsDependencies: LocalActionDependencyProvider
            ) {
                // not actually attached to anything
            }

            override fun destroy() {
                // nothing to destroy
            }

            override fun postMessage(jsonMessage: String) {
                // messages are ignored
            }
        }
    }
}
