/*
 * Calls a plugin object's public configureWebView(WebView, boolean) through reflection, so the
 * plugin class need not be known when compiling. The method is looked up once in the constructor,
 * and each configuration call invokes it on the stored plugin.
 */
package com.taboola.android.plugins

import android.webkit.WebView
import com.taboola.android.TBLWebView
import com.taboola.android.utils.TBLLogger
import java.lang.reflect.Method

/**
 * The reflective lookup throws NoSuchMethodException if the plugin lacks a public
 * configureWebView(WebView, boolean).
 */
internal class TBLAdxPlugin @Throws(NoSuchMethodException::class) constructor(serviceLoadedPlugin: Any) {

    companion object {
        @JvmStatic
        val TAG: String = Companion::class.java.simpleName
    }

    private val taboolaAdxPlugin: Any = serviceLoadedPlugin
    /**
     * javaPrimitiveType matches the primitive boolean parameter, not java.lang.Boolean.
     */
    private var configureWebViewMethod: Method? =
        serviceLoadedPlugin.javaClass.getMethod(
            "configureWebView",
            WebView::class.java,
            Boolean::class.javaPrimitiveType
        )

    fun addAdXRelatedConfigurationsToWebView(
        tblWebView: TBLWebView,
        isDarkMode: Boolean
    ) {
        try {
            // Reflection unboxes isDarkMode to the primitive boolean parameter, and tblWebView is
            // passed as the WebView argument.
            configureWebViewMethod?.invoke(taboolaAdxPlugin, tblWebView, isDarkMode)
        } catch (e: Exception) {
            // A plugin's own exception arrives wrapped in InvocationTargetException; it is only
            // logged, never rethrown, so the caller continues.
            TBLLogger.e(TAG, e.localizedMessage)
        }
    }
}
