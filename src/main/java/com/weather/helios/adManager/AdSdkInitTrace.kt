/*
 * Closes out ad SDK initialization tracing by choosing between a success trace and an error trace.
 * Any not-ready adapters send run down the error branch: the error trace gets a message naming
 * them, the success trace is reset, and the error trace is ended. With none, the error trace is
 * reset and the success trace ended. Either way, mediation adapter statuses are logged afterwards.
 */
package com.weather.helios.adManager

import com.google.android.gms.ads.initialization.InitializationStatus
import com.weather.performance.utils.MonitorEvent

internal class AdSdkInitTrace(
    private val notReadyAdapters: List<String>,
    private val manager: GoogleMobileAdsManager,
    private val thirdPartyErrorTrace: MonitorEvent,
    private val thirdPartyTrace: MonitorEvent,
    private val status: InitializationStatus,
) {
    /**
     * The function's value is whatever the chosen end call returns; the also block runs after
     * either branch without changing it.
     */
    suspend fun run() =
        if (notReadyAdapters.isNotEmpty()) {
            manager.heliosCoreService.perfMonitor.updateAttributes(thirdPartyErrorTrace) {
                withNotReadyAdapterMessage(notReadyAdapters, it)
            }
            manager.heliosCoreService.perfMonitor.reset(thirdPartyTrace)
            manager.heliosCoreService.perfMonitor.end(thirdPartyErrorTrace)
        } else {
            manager.heliosCoreService.perfMonitor.reset(thirdPartyErrorTrace)
            manager.heliosCoreService.perfMonitor.end(thirdPartyTrace)
        }.also {
            manager.logMediationAdapterStatuses(status.adapterStatusMap)
        }

    companion object {
        private fun buildNotReadyMessage(notReadyAdapters: List<String>, attributes: Map<String, Any?>): Map<String, Any?> {
            // Adapters "a" and "b" give the message "a, b"; an existing "message" attribute is
            // replaced by this one.
            val message = notReadyAdapters.joinToString(separator = ", ")
            return attributes + mapOf("message" to message)
        }

        fun withNotReadyAdapterMessage(notReadyAdapters: List<String>, attributes: Map<String, Any?>): Map<String, Any?> = buildNotReadyMessage(notReadyAdapters, attributes)
    }
}
