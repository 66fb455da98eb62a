/*
 * Picks which stored forecast series feeds the radar timeline, based on the legend that the
 * current layer maps to. Callers set layerId and unitPreference, store forecasts with setViewData,
 * then call calculateData, which reads that shared state on every call and keeps no results.
 */
package com.weather.corgikit.maps.timeline

import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import com.weather.corgikit.maps.RadarForecastData
import com.weather.corgikit.maps.config.RadarLegends
import com.weather.corgikit.maps.toRadarData
import com.weather.corgikit.maps.toSnowfallData
import com.weather.corgikit.maps.toTimeEntries

/**
 * Pure data calculator.
 *
 * Picks the forecast data for the current layer's legend.
 */
public class TimelineDataCalculator {

    public var layerId: String? = null
    /**
     * A null unit switches the precip and snowfall legends to plain time entries instead of
     * unit-based data.
     */
    public var unitPreference: String? = null

    private var hourlyData: HourlyForecast360? = null
    private var fifteenMinuteData: FifteenMinuteForecast? = null

    /**
     * Returns an empty list when the source needed for the legend is null; precip with a null unit
     * yields fifteen-minute time entries.
     */
    public fun calculateData(): List<RadarForecastData> {
        val unit = unitPreference
        val legend = RadarLegends.forLayer(layerId)

        return when (legend) {
            RadarLegends.radar72Hour -> {
                hourlyData?.toRadarData().orEmpty()
            }

            RadarLegends.precip -> {
                if (unit == null) {
                    fifteenMinuteData?.toTimeEntries().orEmpty()
                } else {
                    fifteenMinuteData?.toRadarData(unit).orEmpty()
                }
            }

            RadarLegends.pastSnowfall -> {
                if (unit == null) {
                    hourlyData?.toTimeEntries().orEmpty()
                } else {
                    hourlyData?.toSnowfallData(unit).orEmpty()
                }
            }

            else -> {
                // Any other legend uses fifteen-minute time entries.
                fifteenMinuteData?.toTimeEntries().orEmpty()
            }
        }
    }

    public fun setViewData(
        hourly: HourlyForecast360?,
        fifteenMinute: FifteenMinuteForecast?,
    ) {
        // Replaces both sources together, so passing null clears that source.
        hourlyData = hourly
        fifteenMinuteData = fifteenMinute
    }
}
