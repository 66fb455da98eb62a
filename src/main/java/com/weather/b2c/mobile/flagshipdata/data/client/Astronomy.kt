/*
 * Turns an astronomy transport made of parallel per-field lists into a serializable model with one
 * Day per index. The companion's from reads the same index from every list to build each Day, and
 * treats a missing list, a short list or a zero UTC timestamp as null. It returns ValidationFailed
 * when the lunar phase code list is null, otherwise Available.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AstronomyViewData
import kotlinx.serialization.Serializable

@Serializable
data class Astronomy(
    val days: List<Day>
) : WeatherClientData {

    /**
     * Only lunarPhaseCode and moonriseTimeLocal have no default value; every other field falls
     * back to null when not given.
     */
    @Serializable
    data class Day(
        val lunarPhaseCode: Int?,
        val moonriseTimeLocal: String?,
        val moonriseTimeUtc: Long? = null,
        val moonsetTimeLocal: String? = null,
        val moonsetTimeUtc: Long?= null,
        val sunriseTimeLocal: String? = null,
        val sunriseTimeUtc: Long? = null,
        val sunsetTimeLocal: String? = null,
        val sunsetTimeUtc: Long? = null,
        val civilDawnTimeLocal: String? = null,
        val civilDawnTimeUtc: Long? = null,
        val civilDuskTimeLocal: String? = null,
        val civilDuskTimeUtc: Long? = null,
        val nauticalDawnTimeLocal: String? = null,
        val nauticalDawnTimeUtc: Long? = null,
        val nauticalDuskTimeLocal: String? = null,
        val nauticalDuskTimeUtc: Long? = null,
        val zenithTimeLocal: String? = null,
        val zenithTimeUtc: Long? = null,
        val lunarAge: Double? = null,
        val lunarPhaseDescription: String? = null,
        val moonRiseIconCode: Int? = null,
        val moonSetIconCode: Int? = null
    )

    companion object {

        /**
         * The lunarPhaseCode list alone sets the day count, so longer lists are cut off and
         * shorter ones give null. For example, with three phase codes and two sunrise UTC values,
         * days[2].sunriseTimeUtc is null; an empty phase code list gives Available with no days.
         */
        @Suppress("LongMethod")
        internal fun from(transport: AstronomyViewData): DataState<Astronomy> {
            // Only a null list fails here; a null entry inside the list is kept as a null phase
            // code.
            val lunarPhaseCodes = transport.lunarPhaseCode
                ?: return DataState.ValidationFailed("lunarPhaseCode", "required field is null")

            // The arguments are positional and must follow the Day parameter order, because
            // swapping two neighbouring fields of the same type still compiles.
            return DataState.Available(
                Astronomy(
                    lunarPhaseCodes.indices.map { idx ->
                        Day(
                            lunarPhaseCodes.getOrNull(idx),
                            transport.moonriseTimeLocal?.getOrNull(idx),
                            transport.moonriseTimeUTC.getOrNullNonZero(idx),
                            transport.moonsetTimeLocal?.getOrNull(idx),
                            transport.moonsetTimeUTC.getOrNullNonZero(idx),
                            transport.sunriseTimeLocal?.getOrNull(idx),
                            transport.sunriseTimeUTC.getOrNullNonZero(idx),
                            transport.sunsetTimeLocal?.getOrNull(idx),
                            transport.sunsetTimeUTC.getOrNullNonZero(idx),
                            transport.civilDawnTimeLocal?.getOrNull(idx),
                            transport.civilDawnTimeUTC.getOrNullNonZero(idx),
                            transport.civilDuskTimeLocal?.getOrNull(idx),
                            transport.civilDuskTimeUTC.getOrNullNonZero(idx),
                            transport.nauticalDawnTimeLocal?.getOrNull(idx),
                            transport.nauticalDawnTimeUTC.getOrNullNonZero(idx),
                            transport.nauticalDuskTimeLocal?.getOrNull(idx),
                            transport.nauticalDuskTimeUTC.getOrNullNonZero(idx),
                            transport.zenithTimeLocal?.getOrNull(idx),
                            transport.zenithTimeUTC.getOrNullNonZero(idx),
                            transport.lunarAge?.getOrNull(idx),
                            transport.lunarPhaseDescription?.getOrNull(idx),
                            transport.moonRiseIconCode?.getOrNull(idx),
                            transport.moonSetIconCode?.getOrNull(idx),
                        )
                    }
                )
            )
        }

        // A zero timestamp counts as missing.
        private fun List<Long?>?.getOrNullNonZero(idx: Int): Long? {
            // Calls on UTC lists need no safe call because this receiver is nullable. For example,
            // [0, 5] gives null at index 0, 5 at index 1 and null at index 2.
            return this?.getOrNull(idx).takeIf { it != 0L }
        }
    }
}
