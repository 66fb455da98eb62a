package com.weather.helios

import com.weather.helios.common.PerfTraceConstants

/**
 * Adds the ad slot to the ad request perf trace and tags its attributes with the
 * missing WeatherFX triggers warning code.
 */
suspend fun AdParametersRepository.updateAdRequestAttributes(adModel: AdModel) {
    // Copying the trace name with the slot name targets this slot's trace, and the warning code is
    // added to its existing attributes.
    heliosCoreService.perfMonitor.updateAttributes(PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST.copy(id = adModel.slotName)) { adParams ->
        adParams + ("warningCode" to PerfTraceConstants.WarningCodes.MISSING_WEATHERFX_TRIGGERS.key)
    }
}
