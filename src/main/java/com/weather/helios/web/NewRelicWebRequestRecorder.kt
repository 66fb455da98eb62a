package com.weather.helios.web

import com.weather.helios.mobile.monitoring.web.LoggedWebRequest
import com.weather.helios.mobile.monitoring.web.WebRequestRecorder
import com.weather.performance.NewRelicInstance

/**
 * Forwards WebView requests to New Relic ([NewRelicInstance.noticeHttpTransaction]) as HTTP
 * transactions.
 */
class NewRelicWebRequestRecorder(
    private val newRelic: NewRelicInstance,
) : WebRequestRecorder {
    override fun record(request: LoggedWebRequest) {
        // Arguments are positional and must keep the order noticeHttpTransaction declares.
        newRelic.noticeHttpTransaction(
            request.url,
            request.method,
            request.statusCode,
            request.startEpochMs,
            request.endEpochMs,
            0L, // bytes sent are not recorded
            request.bytesReceived,
            request.responseBody,
        )
    }
}
