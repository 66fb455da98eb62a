/*
 * Declares the single conversion from a full analytics data plan into a list of analytics schemas.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan
import com.weather.corgikit.analytics.implementation.model.AnalyticsSchema

internal interface AnalyticsImplementationMapper {
    fun map(dataPlan: AnalyticsFullDataPlan): List<AnalyticsSchema>
}
