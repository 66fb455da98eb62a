package com.weather.helios.core

import com.weather.helios.AdModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/**
 * Lambda to handle completion or exception after all bids are collected.
 *
 * Contains:
 * - invoke: Awaits all SSP bids, signals completion, and ends the perf trace.
 * - addCommonAdTraceAttributes: Helper for adding trace attributes.
 */
internal class CollectBidsCompletionLambda(
    private val sspsDeferred: List<Deferred<Unit>>,
    private val sspCompleted: kotlinx.coroutines.CompletableDeferred<Unit>,
    private val service: HeliosCoreService,
    private val bidReqToAdReq: com.weather.performance.utils.MonitorEvent,
    private val adModel: AdModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // awaitAll throws as soon as any SSP fails, so sspCompleted is completed only when
            // every SSP succeeded.
            sspsDeferred.awaitAll()
            sspCompleted.complete(Unit)
        } finally {
            // Runs after success, failure or cancellation, so the trace always gets its attributes
            // and is ended.
            service.perfMonitor.updateAttributes(bidReqToAdReq) { addCommonAdTraceAttributes(adModel, it) }
            service.perfMonitor.end(bidReqToAdReq)
        }
    }
    companion object {
        /**
         * On duplicate keys the model's attributes replace the entries already in map.
         */
        fun addCommonAdTraceAttributes(model: AdModel, map: Map<String, Any?>): Map<String, Any?> = map + model.getCommonAdTraceAttributes(false)
    }
}
