/*
 * Ends a slot's ad-load performance trace after adding the ad model's attributes to that trace's
 * current attributes.
 */
package com.weather.helios.adManager

import com.weather.helios.AdModel
import com.weather.helios.common.PerfTraceConstants

internal suspend fun GoogleMobileAdsManager.traceAdLoad(adModel: AdModel) {
    // The trace id is the slot name, so the update and end calls target this slot's trace.
    val adLoadTrace = PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD.copy(
        id = adModel.slotName,
    )
    heliosCoreService.perfMonitor.updateAttributes(adLoadTrace) { attributes ->
        attachAdModelAttributes(adModel, attributes)
    }
    heliosCoreService.perfMonitor.end(adLoadTrace)
}
