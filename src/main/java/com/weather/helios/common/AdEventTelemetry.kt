package com.weather.helios.common

import com.weather.helios.core.HeliosCoreService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Telemetry helper for ad events (clicks and paid revenue).
 *
 * Sends events via the perf monitor. Each event type is based on a
 * predefined [com.weather.performance.utils.MonitorEvent] in [PerfTraceConstants].
 *
 * - [recordClick] emits an AdClicked event with the slot and caller-provided fields.
 * - [recordPaid] emits an AdPaid event with slot, fixed ad-value fields, and caller-provided fields.
 *
 * This helper returns immediately and runs the telemetry emission in the background using
 * [launch] on the provided scope.
 *
 * Usage:
 * ```
 * fun openSubscribePage() {
 *     AdEventTelemetry.recordClick(
 *         heliosCoreService = mHeliosCoreService,
 *         scope = coroutineScope,
 *         slotName = slotName,
 *         extraAttributes = mapOf("step" to "1")
 *     )
 * }
 *
 * fun onPaidEvent(precision: PrecisionType, valueMicros: Long, currencyCode: String) {
 *     AdEventTelemetry.recordPaid(
 *         heliosCoreService = mHeliosCoreService,
 *         scope = coroutineScope,
 *         slotName = slotName,
 *         valueMicros = valueMicros,
 *         currencyCode = currencyCode,
 *         precisionType = precision.name
 *     )
 * }
 * ```
 */
object AdEventTelemetry {

    /**
     * Gap between start and end; each emitted trace therefore spans at least 100 ms, and the
     * launched coroutine lives at least that long.
     */
    private const val EVENT_DELAY_MS = 100L

    /**
     * Emits an AdClicked event.
     *
     * The call is launched into [scope] and returns immediately.
     * Fields in [extraAttributes] are added to the defaults and override them on equal keys;
     * they appear alongside `slotName` in the event attributes.
     *
     * @param heliosCoreService Provides [com.weather.performance.utils.Monitor]
     * @param scope CoroutineScope to launch the event emission in
     * @param slotName The slot name
     * @param extraAttributes Extra fields for disambiguation
     */
    fun recordClick(
        heliosCoreService: HeliosCoreService,
        scope: CoroutineScope,
        slotName: String,
        extraAttributes: Map<String, Any> = emptyMap()
    ) {
        scope.launch {
            // slotName goes in first so a "slotName" key in extraAttributes replaces it, while
            // feature still takes the parameter.
            val attributes = mutableMapOf<String, Any>("slotName" to slotName)
            extraAttributes.forEach { (key, value) -> attributes[key] = value }
            val monitorEvent = PerfTraceConstants.PERF_TRACE_NAME_AD_CLICKED.copy(
                attributes = attributes,
                feature = slotName
            )
            // Reset, start, delay and end run in this order in one coroutine; if the scope is
            // cancelled during the delay, end is never called.
            heliosCoreService.perfMonitor.reset(monitorEvent)
            heliosCoreService.perfMonitor.start(monitorEvent)
            delay(EVENT_DELAY_MS)
            heliosCoreService.perfMonitor.end(monitorEvent)
        }
    }

    /**
     * Emits an AdPaid event.
     *
     * The call is launched into [scope] and returns immediately.
     * Fields in [extraAttributes] are added to the defaults and override them on equal keys.
     *
     * @param heliosCoreService Provides [com.weather.performance.utils.Monitor]
     * @param scope CoroutineScope to launch the event emission in
     * @param slotName The slot name
     * @param valueMicros Impression value in micros
     * @param currencyCode Currency code of the impression value
     * @param precisionType The precision type as its name string
     * @param extraAttributes Extra fields for disambiguation
     */
    fun recordPaid(
        heliosCoreService: HeliosCoreService,
        scope: CoroutineScope,
        slotName: String,
        valueMicros: Long,
        currencyCode: String,
        precisionType: String,
        extraAttributes: Map<String, Any> = emptyMap()
    ) {
        scope.launch {
            // These defaults go in before extraAttributes, so callers can override any of them.
            // valueMicros is in micros, so 1_500_000 stands for 1.5 units of currencyCode.
            val attributes = mutableMapOf<String, Any>(
                "slotName" to slotName,
                "adValueMicros" to valueMicros,
                "adCurrencyCode" to currencyCode,
                "adPrecisionType" to precisionType
            )
            extraAttributes.forEach { (key, value) -> attributes[key] = value }
            // feature is always the slotName parameter, even when extraAttributes replaces the
            // slotName attribute.
            val monitorEvent = PerfTraceConstants.PERF_TRACE_NAME_AD_PAID.copy(
                attributes = attributes,
                feature = slotName
            )
            heliosCoreService.perfMonitor.reset(monitorEvent)
            heliosCoreService.perfMonitor.start(monitorEvent)
            // Same timing as recordClick: cancelling the scope during this delay skips end.
            delay(EVENT_DELAY_MS)
            heliosCoreService.perfMonitor.end(monitorEvent)
        }
    }
}
