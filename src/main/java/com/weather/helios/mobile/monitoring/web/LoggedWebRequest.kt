package com.weather.helios.mobile.monitoring.web

/**
 * One completed web request as logged: raw values, exactly as measured.
 */
data class LoggedWebRequest(
    val reason: String,
    val url: String,
    val method: String,
    val statusCode: Int,
    val isError: Boolean,
    val networkFailure: String?,
    val startEpochMs: Long,
    val endEpochMs: Long,
    val bytesReceived: Long,
    val initiatorType: String,
    val responseBody: String?,
)
