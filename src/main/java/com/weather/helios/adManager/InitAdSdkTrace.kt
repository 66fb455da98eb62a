/*
 * Closes out the ad SDK start-up performance traces once initialization has finished. When any
 * adapters are not ready, the error trace gets a message attribute naming them and is ended, and
 * the success trace is reset. Otherwise the error trace is reset and the success trace is ended.
 * Adapter statuses are logged afterwards in both cases.
 */
package com.weather.helios.adManager

import com.google.android.gms.ads.initialization.InitializationStatus
import com.weather.performance.utils.MonitorEvent

internal class InitAdSdkTrace(private val notReadyAdapters: List<String>,
                              private val manager: GoogleMobileAdsManager,
                              private val thirdPartyErrorTrace: MonitorEvent,
                              private val thirdPartyTrace: MonitorEvent,
                              private val status: InitializationStatus)  {

    suspend fun run() {
        manager.heliosCoreService.perfMonitor.apply {
            if (notReadyAdapters.isNotEmpty()) {
                updateAttributes(thirdPartyErrorTrace) { addNotReadyAdaptersMessage(notReadyAdapters, it) }
                reset(thirdPartyTrace)
                end(thirdPartyErrorTrace)
            } else {
                reset(thirdPartyErrorTrace)
                end(thirdPartyTrace)
            }
        }
        manager.logMediationAdapterStatuses(status.adapterStatusMap)

    }

    companion object {
        fun addNotReadyAdaptersMessage(notReadyAdapters: List<String>, attributes: PerfTraceAttributes) : PerfTraceAttributes {
            // The adapter names are joined with a comma and space, so adapters a and b give the
            // message "a, b".
            val notReadyMessageAttribute = mapOf("message" to notReadyAdapters.joinToString(", "))
            return attributes + notReadyMessageAttribute
        }
    }
}
