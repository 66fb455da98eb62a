/*
 * Forwards every proxied call to the target object, letting the interceptor rewrite arguments for
 * loadDataWithBaseURL only.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import java.lang.reflect.Method

public class WebViewInvocationHandler(
    private val target: Any,
    interceptionUtils: WebViewInterceptionUtils,
    private val interceptor: (Array<out Any?>) -> Array<out Any?>
) : WebViewHandlerBase(target) {

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        // Calls with no arguments go straight to the target; a null method yields null.
        return if (args == null) {
            method?.invoke(target)
        } else {
            val newArgs = if (method?.name == WebView::loadDataWithBaseURL.name) {
                // If the interceptor throws or its result is not an Array<Any?>, the original
                // arguments are used instead.
                try {
                    interceptor(args) as Array<Any?>
                } catch (e: Exception) {
                    MediaFilterLogger.logDebug("MediaFilterSdk", "Can't intercept WebView's method")
                    args
                }
            } else {
                args
            }

            if (method?.name == WebView::loadDataWithBaseURL.name) {
                MediaFilterLogger.logDebug("MediaFilterSdk", "Invoke WebView")
            }

            // Exceptions from the target method surface wrapped in reflection's
            // InvocationTargetException.
            val result = method?.invoke(target, *(newArgs as Array<out Any?>))

            if (method?.name == WebView::loadDataWithBaseURL.name) {
                MediaFilterLogger.logDebug("MediaFilterSdk", "WebView invoked successfully")
            }
            result
        }
    }
}
