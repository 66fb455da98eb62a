package com.weather.helios.mobile.monitoring.web

import com.weather.helios.mobile.config.EumConfig
import com.weather.helios.mobile.webview.WebRequestsMessage

/**
 * Parses a WebView's web request report and records the requests
 * [WebRequestFilter] keeps.
 */
internal class WebRequestReporter(
    eumConfig: EumConfig,
    private val recorder: WebRequestRecorder,
) {
    /**
     * One filter per reporter, so its request limit spans every message this reporter gets.
     */
    private val filter = WebRequestFilter(eumConfig)

    /**
     * A report that doesn't parse is ignored.
     */
    fun onMessage(json: String) {
        WebRequestsMessage.parse(json)?.let {
            filter.filter(it).forEach(recorder::record)
        }
    }
}
