/*
 * Serializable tropical-storm card data implementing WeatherData, holding a list of storms whose
 * fields all default to null, so missing JSON keys decode without error.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

@Serializable
data class TropicalBentoCardViewData(
    val storms: List<Storm?>? = null
) : WeatherData {
    @Serializable
    data class Storm(
        val stormId: String? = null,

        val impacted: Boolean? = null,

        val insights: TropicalStormInsights? = null,
        val currentObs: TropicalStormCurrentObs? = null,
        val cone: TropicalStormCone? = null,
        val historical: TropicalStormHistory? = null,

        val distance: Double? = null,
        val distanceTranslationKey: String? = null
    )
}
