/*
 * Holds one serializable record of a web request: URL, method, timing, status, error, transfer
 * size and an optional response body.
 */
package com.weather.helios.mobile.webview

import kotlinx.serialization.Serializable

/**
 * Only url has no default, so kotlinx decoding requires it and fills any other missing field with
 * its default.
 */
@Serializable
data class WebRequestEntry(
    val url: String,
    val method: String? = null,
    val initiatorType: String = "",
    val startTime: Double = 0.0,
    val durationMs: Double = 0.0,
    val status: Int? = null,
    val error: String? = null,
    val transferSize: Long = 0L,
    val responseBody: String? = null
)
