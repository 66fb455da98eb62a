package com.weather.helios.module.weatherfx

import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags

/**
 * Fetches the PPID for the current mParticle ID.
 * Does the work of fetching, error handling and logging.
 * @return [WeatherFxV2AaId]? the PPID or null if the call fails
 */
internal suspend fun WeatherFx.fetchPpidOrNull(): WeatherFxV2AaId? {
    // Read once outside the try (a null mpId is sent as an empty string), so every retry reuses
    // this id and a failure here propagates to the caller.
    val mpId = getMpId() ?: ""
    try {
        return retrier.withRetry { fetchPpidResponse(mpId) }
    } catch (e: Exception) {
        // Any failure is logged, recorded on the error trace with its message, and reported as
        // null.
        logger.e("WeatherFx", LoggingMetaTags.ads) { "Exception getting ppid: $e" }
        heliosCoreService.perfMonitor.updateAttributes(
            PerfTraceConstants.PERF_TRACE_NAME_WEATHERFX_REQUEST_ERROR,
        ) { it + ("message" to e.message) }
        heliosCoreService.perfMonitor.end(PerfTraceConstants.PERF_TRACE_NAME_WEATHERFX_REQUEST_ERROR)
        return null
    }
}
