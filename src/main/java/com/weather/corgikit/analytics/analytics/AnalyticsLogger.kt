/*
 * Contract for analytics sinks: set context values, log events and attach web views;
 * restorePreviousPage does nothing unless overridden.
 */
package com.weather.corgikit.analytics.analytics

import android.webkit.WebView

import com.weather.corgikit.analytics.analytics.model.AnalyticEvent

interface AnalyticsLogger {
    fun setContextValue(key: String, value: Any?)
    fun logEvent(event: AnalyticEvent)
    fun registerWebView(webView: WebView, bridgeName: String? = null)
    fun restorePreviousPage(ifCurrent: String) {}
}
