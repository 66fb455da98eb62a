/*
 * Converts a skin-health view-data transport into a serializable client model and wraps it as
 * available data. The companion's from copies the current conditions and each forecast period
 * field by field into the nested types, keeping nulls as they are, then returns the result inside
 * DataState.Available. No state is shared, and the mapping is a single pass with no required call
 * order.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SkinHealthViewData
import kotlinx.serialization.Serializable

/**
 * Every field is nullable except forecastPeriods, which is always a list, possibly empty, so
 * consumers need no null check for it.
 */
@Serializable
data class SkinHealth(
    val currentConditions: CurrentConditions?,
    val forecastPeriods: List<ForecastPeriod>,
    val headline: String?,
) : WeatherClientData {

    /**
     * Unlike a forecast period, this snapshot carries temperatures and the current daypart but no
     * label or AQI value.
     */
    @Serializable
    data class CurrentConditions(
        val currentDaypart: String?,
        val temperature: Double?,
        val tempHigh: Double?,
        val tempLow: Double?,
        val uvIndex: Double?,
        val uvDescription: String?,
        val dewPoint: Double?,
        val dewPointTerm: String?,
        val windSpeed: Double?,
        val windSpeedTerm: String?,
        val aqiCategory: String?,
    )

    /**
     * One forecast entry that mirrors a transport period one-to-one, in the same order as the
     * transport list.
     */
    @Serializable
    data class ForecastPeriod(
        val label: String?,
        val daypartType: String?,
        val uvIndex: Double?,
        val uvDescription: String?,
        val dewPoint: Double?,
        val dewPointTerm: String?,
        val windSpeed: Double?,
        val windSpeedTerm: String?,
        val aqiCategory: String?,
        val aqiValue: Double?,
    )

    companion object {
        /**
         * Always returns Available: any transport, even one whose fields are all null, yields a
         * model rather than another state.
         */
        internal fun from(transport: SkinHealthViewData): DataState<SkinHealth> {
            // Missing current conditions stay null rather than becoming an object whose fields are
            // all null.
            val currentConditions = transport.currentConditions?.let { cc ->
                CurrentConditions(
                    currentDaypart = cc.currentDaypart,
                    temperature = cc.temperature,
                    tempHigh = cc.tempHigh,
                    tempLow = cc.tempLow,
                    uvIndex = cc.uvIndex,
                    uvDescription = cc.uvDescription,
                    dewPoint = cc.dewPoint,
                    dewPointTerm = cc.dewPointTerm,
                    windSpeed = cc.windSpeed,
                    windSpeedTerm = cc.windSpeedTerm,
                    aqiCategory = cc.aqiCategory,
                )
            }
            // A null transport list becomes empty, so two periods in give two periods out, and
            // null gives zero.
            val forecastPeriods = (transport.forecastPeriods ?: emptyList()).map { period ->
                ForecastPeriod(
                    label = period.label,
                    daypartType = period.daypartType,
                    uvIndex = period.uvIndex,
                    uvDescription = period.uvDescription,
                    dewPoint = period.dewPoint,
                    dewPointTerm = period.dewPointTerm,
                    windSpeed = period.windSpeed,
                    windSpeedTerm = period.windSpeedTerm,
                    aqiCategory = period.aqiCategory,
                    aqiValue = period.aqiValue,
                )
            }
            return DataState.Available(
                SkinHealth(
                    currentConditions = currentConditions,
                    forecastPeriods = forecastPeriods,
                    headline = transport.headline,
                ),
            )
        }
    }
}
