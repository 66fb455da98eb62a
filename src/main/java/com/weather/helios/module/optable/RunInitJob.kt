/*
 * Creates the Optable SDK on the main dispatcher, stores it on the service and records the outcome
 * on two performance traces. On success the error trace is reset, the main trace is ended and
 * listeners are started. On failure the error trace gets the exception message and is ended, and
 * the main trace is reset.
 */
package com.weather.helios.module.optable

import com.weather.helios.logging.LoggingMetaTags
import com.weather.performance.utils.MonitorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun withExceptionMessage(e: Exception, exceptionAttributes: Map<String, Any?>): Map<String, Any?> {
    // The plus operator keeps all existing attributes and overwrites any earlier message key.
    return exceptionAttributes + mapOf("message" to e.message)
}

internal suspend fun OptableService.runInitJob(
    thirdPartyTraceError: MonitorEvent,
    thirdPartyTrace: MonitorEvent,
) {
    try {
        val host = optableConfig.config.host
        val optableSdk = withContext(Dispatchers.Main) {
            createSdk(host, this@runInitJob)
        }
        sdk = optableSdk
        logger.d("OptableService", LoggingMetaTags.ads, "Optable SDK initialized.")
        heliosCoreService.perfMonitor.reset(thirdPartyTraceError)
    } catch (e: Exception) {
        logger.e("OptableService", LoggingMetaTags.ads, "Optable SDK init failed: ${e.message}")
        heliosCoreService.perfMonitor.updateAttributes(thirdPartyTraceError) { attributes ->
            withExceptionMessage(e, attributes)
        }
        heliosCoreService.perfMonitor.reset(thirdPartyTrace)
        heliosCoreService.perfMonitor.end(thirdPartyTraceError)
        return
    }

    heliosCoreService.perfMonitor.end(thirdPartyTrace)
    initListeners()
}
