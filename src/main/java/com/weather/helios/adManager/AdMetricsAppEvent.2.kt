/*
 * Declares the JSON ad-metrics event payload, whose Moshi adapter is generated from its
 * annotation, and a string constant named for that event.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonClass

const val AD_METRICS_APP_EVENT = "adMetricEvent"
@JsonClass(generateAdapter = true)
data class AdMetricsAppEvent(

    var message: String?,
    var errorMessage: String?,
    var type: String,
    var errorNetworkRequests: List<AdErrorNetworkRequest>,
    var networkRequestInProgress: List<String>,
    var consoleErrors: List<String>,
    val adInfoObj: AdInfo,
    val logAppEvent: Boolean,
    val isFatalError: Boolean,
    val ibvError: Map<String,Any?>?,
    val logPayload: LogPayload

)
