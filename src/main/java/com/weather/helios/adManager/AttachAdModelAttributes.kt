/*
 * Builds an ad trace's attributes by putting the ad model's own attributes over the incoming map.
 */
package com.weather.helios.adManager

import com.weather.helios.AdModel
import com.weather.helios.utils.AdUtils

internal fun attachAdModelAttributes(
    model: AdModel,
    targetingMap: Map<String, Any?>
): Map<String, Any?> {
    // Later putAll calls overwrite matching keys, so response-info attributes beat common trace
    // attributes, which beat app-event metrics.
    val metrics = buildMap<String, Any?> {
        model.adMetricsAppEvent?.buildAdMetricAttributes(model)?.let { putAll(it) }
        putAll(model.getCommonAdTraceAttributes())
        putAll(AdUtils.getResponseInfoAttributes(model.nativeAd?.responseInfo))
    }
    // Ad model metrics take precedence over the incoming attributes.
    return targetingMap + metrics
}
