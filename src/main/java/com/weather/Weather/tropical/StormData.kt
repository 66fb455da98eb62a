package com.weather.Weather.tropical

import com.weather.baselib.util.units.UnitType
import com.weather.corgikit.sdui.viewdata.StormInfo
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * One active storm as the hurricane card shows it: its id and name, its basin (the two letters its
 * id starts with, e.g. AL, EP, WP), the time of its last advisory, its current position, and its
 * wind and moving speeds in the unit system [units] they were fetched in.
 */
data class StormData(
    val stormId: String,
    val stormName: String,
    val basinId: String,
    val updatedTime: String,
    val lat: Double?,
    val lng: Double?,
    val windSpeed: Long?,
    val movingDirection: String?,
    val movingSpeed: Long?,
    val units: UnitType
) {

    /** The maximum sustained wind, e.g. "75 mph", in [unitType]'s speed unit. */
    fun getWindSpeedDescription(unitType: UnitType): String = speedDescription(windSpeed, unitType)

    /** The direction the storm moves to and its speed, e.g. "NNW 12 mph". */
    fun getMovingDescription(unitType: UnitType): String =
        listOfNotNull(movingDirection, speedDescription(movingSpeed, unitType)).joinToString(" ")

    /**
     * Every unit type other than METRIC is shown in miles per hour; a missing speed shows as 0.
     */
    private fun speedDescription(speed: Long?, unitType: UnitType): String {
        val value = speed ?: 0L
        val isMetric = unitType == UnitType.METRIC
        val converted = when {
            isMetric == (units == UnitType.METRIC) -> value.toDouble()
            isMetric -> value * KM_PER_MILE
            else -> value / KM_PER_MILE
        }
        return "${converted.toInt()} ${if (isMetric) "km/h" else "mph"}"
    }

    companion object {
        private const val KM_PER_MILE = 1.609344

        /**
         * The storm of [stormInfo] (the tropical view data, fetched in [units]), or null when it
         * has no advisory or no id, or when its advisory is the final one.
         */
        fun fromStormInfo(stormInfo: StormInfo, units: UnitType): StormData? {
            val advisory = stormInfo.currentObs?.stormAdvisoryInfo ?: return null
            val stormId = advisory.stormId ?: stormInfo.stormId ?: return null
            if (advisory.finalAdvisory) return null
            val position = advisory.stormCurrentPosition
            return StormData(
                stormId = stormId,
                stormName = advisory.stormName.orEmpty(),
                basinId = stormId.take(2).uppercase(),
                updatedTime = advisory.advisoryTime?.date
                    ?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)).orEmpty(),
                lat = position?.lat,
                lng = position?.lon,
                windSpeed = position?.maxSustainedWind,
                movingDirection = position?.heading?.stormDirCardinal,
                movingSpeed = position?.heading?.stormSpd,
                units = units
            )
        }
    }
}
