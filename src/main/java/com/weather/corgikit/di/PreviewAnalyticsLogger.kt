/*
 * Supplies a single AnalyticsLogger object whose three methods all have empty bodies. Events, web
 * view registrations and context values are accepted and dropped.
 */
package com.weather.corgikit.di

import android.webkit.WebView
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AnalyticEvent

object PreviewAnalyticsLogger : AnalyticsLogger {
    override fun logEvent(event: AnalyticEvent) {
    }

    override fun registerWebView(webView: WebView, bridgeName: String?) {
    }

    override fun setContextValue(
        key: String,
        value: Any?
    ) {
    }
}
