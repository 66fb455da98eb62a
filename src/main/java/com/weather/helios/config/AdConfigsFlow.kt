/*
 * Fetches the ad configs once and emits a single Result into the collecting flow. Two perf traces
 * start together. The error trace is ended only when the call fails with a non-successful HTTP
 * response or a thrown error, and it carries a message attribute. The duration trace ends after
 * the try/catch in either case. Before a failure is emitted, it is logged to every adapter whose
 * filter accepts the ads tag.
 */
package com.weather.helios.config

import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

suspend fun FlowCollector<Result<AdConfigs>>.adConfigs(repository: AdConfigsRepository) {
    val monitor = repository.monitor
    monitor?.start(arrayOf(PerfTraceConstants.PERF_TRACE_NAME_AD_CONFIGS_DURATION))
    monitor?.start(arrayOf(PerfTraceConstants.PERF_TRACE_NAME_AD_CONFIGS_ERROR))

    var result: Result<AdConfigs>
    try {
        // If key() yields a failure, getOrThrow throws and the catch below turns that into a
        // failure result.
        val response = repository.service.getAdConfigs(
            repository.mewConfig.apiKey.key().getOrThrow(),
            repository.mewConfig.contextData,
        )
        if (response.isSuccessful) {
            result = Result.success(response.body())
        } else {
            // A 404 with message "Not Found" gives "HTTP 404: Not Found", which is reused for the
            // log, the trace attribute and the exception.
            val msg = "HTTP ${response.code()}: ${response.message()}"
            val logger = repository.logger
            val ads = LoggingMetaTags.ads
            // The message is only built when at least one adapter accepts the tag
            if (logger.adapters.any { it.filter.e("AdConfigsRepository", ads) }) {
                val message = "Failed to get ad configs: $msg"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("AdConfigsRepository", ads)) {
                        adapter.e("AdConfigsRepository", ads.distinct(), null, message)
                    }
                }
            }
            // Merging with plus replaces any existing "message" attribute and keeps the others.
            monitor?.updateAttributes(PerfTraceConstants.PERF_TRACE_NAME_AD_CONFIGS_ERROR) { it + mapOf("message" to msg) }
            monitor?.end(arrayOf(PerfTraceConstants.PERF_TRACE_NAME_AD_CONFIGS_ERROR))
            result = Result.failure(Exception(msg))
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        val logger = repository.logger
        val ads = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.e("AdConfigsRepository", ads) }) {
            val message = "Failed to get ad configs: $e"
            for (adapter in logger.adapters) {
                if (adapter.filter.e("AdConfigsRepository", ads)) {
                    adapter.e("AdConfigsRepository", ads.distinct(), null, message)
                }
            }
        }
        monitor?.updateAttributes(PerfTraceConstants.PERF_TRACE_NAME_AD_CONFIGS_ERROR) { it + mapOf("message" to e.toString()) }
        monitor?.end(arrayOf(PerfTraceConstants.PERF_TRACE_NAME_AD_CONFIGS_ERROR))
        result = Result.failure(e)
    }

    emit(result)
    // Both branches reach this line because the catch records a failure instead of rethrowing;
    // only a cancellation is rethrown.
    monitor?.end(arrayOf(PerfTraceConstants.PERF_TRACE_NAME_AD_CONFIGS_DURATION))
}
