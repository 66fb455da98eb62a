/*
 * Ends a slot's ad-load error trace, recording the error's code, message and cause along with the
 * ad model's attributes.
 */
package com.weather.helios.adManager

import com.google.android.gms.ads.LoadAdError
import com.weather.helios.AdModel
import com.weather.helios.ads.LegacyResponseInfo
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.utils.AdUtils

internal suspend fun GoogleMobileAdsManager.traceAdLoadError(adModel: AdModel, adError: LoadAdError) {
    val errorTrace = PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD_ERROR.copy(
        id = adModel.slotName
    )
    val errorAttributes = buildMap<String, Any?> {
        put("errorCode", adError.code.toString())
        put("message", adError.message)
        // The cause text is trimmed and its lines are joined with no separator, giving a
        // single-line value.
        adError.cause?.let { put("cause", it.toString().trimIndent().lines().joinToString("")) }
        // Entries put later replace earlier ones with the same key, so model attributes could
        // override the error fields above.
        adModel.adMetricsAppEvent?.buildAdMetricAttributes(adModel)?.let { putAll(it) }
        putAll(adModel.getCommonAdTraceAttributes())
        // The error's response info is wrapped in LegacyResponseInfo so the shared AdUtils helper
        // can read it.
        putAll(AdUtils.getResponseInfoAttributes(adError.responseInfo?.let { LegacyResponseInfo(it) }))
    }
    heliosCoreService.perfMonitor.updateAttributes(errorTrace) { attributes ->
        mergeErrorAttributes(errorAttributes, attributes)
    }
    heliosCoreService.perfMonitor.end(errorTrace)
}
