/*
 * Turns a transport view-data snowfall record into a serializable forecast model and always wraps
 * it as available data. Groups of numbered transport fields are flattened into ordered lists, so a
 * list index stands for a fixed slot in the source. Scalar values are copied over unchanged, and
 * nested nullable values stay null.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ProbabilisticSnowfallForecastViewData
import kotlinx.serialization.Serializable

/**
 * Most fields may be null. The three lists are never null: each is empty when its source group is
 * absent.
 */
@Serializable
data class ProbabilisticSnowfallForecast(
    val timeSpanName: Int?,
    val qpfSnow: Double?,
    val insightTranslationKey: String?,
    val snowRange: String?,
    val rangeTop: Int?,
    val exceedThresholds: List<Int?>,
    val snow10thPercentile: Double?,
    val snow90thPercentile: Double?,
    val expirationTimeUtc: Long?,
    val validTimeLocal: String?,
    val validTimeUtc: Long?,
    val nextHours: List<Double?>,
    val bins: List<Bin>,
    val isAligned: Boolean?,
    val calculatedValue: Int?,
    val aboutRangeTranslationKey: String?,
) : WeatherClientData {

    // A forecast is present once it carries a valid time.
    val hasForecast: Boolean
        get() = validTimeUtc != null

    internal companion object {
        /**
         * This always returns DataState.Available and never any other state, even when every
         * transport field is null. In that case hasForecast is simply false.
         */
        internal fun from(transport: ProbabilisticSnowfallForecastViewData): DataState<ProbabilisticSnowfallForecast> =
            DataState.Available(
                ProbabilisticSnowfallForecast(
                    timeSpanName = transport.timeSpanName,
                    qpfSnow = transport.qpfSnow,
                    insightTranslationKey = transport.insightTranslationKey,
                    snowRange = transport.snowRange,
                    rangeTop = transport.rangeTop,
                    exceedThresholds = transport.snowProbabilisticExceedThresholds?.let {
                        // The order is fixed from one to eight, so index 0 holds one. The list
                        // always has eight entries whenever the group exists, and any entry may be
                        // null.
                        listOf(
                            it.one,
                            it.two,
                            it.three,
                            it.four,
                            it.five,
                            it.six,
                            it.seven,
                            it.eight,
                        )
                    } ?: emptyList(),
                    snow10thPercentile = transport.percentile?.snow10,
                    snow90thPercentile = transport.percentile?.snow90,
                    expirationTimeUtc = transport.expirationTimeUtc,
                    validTimeLocal = transport.validTimeLocal,
                    validTimeUtc = transport.validTimeUtc,
                    nextHours = transport.nextHours?.let {
                        // The horizons keep their order: index 0 is the 12-hour value and index 4
                        // is the 72-hour value.
                        listOf(
                            it.next12Hour,
                            it.next24Hour,
                            it.next36Hour,
                            it.next48Hour,
                            it.next72Hour,
                        )
                    } ?: emptyList(),
                    bins = transport.bins?.let {
                        // A bin that is null becomes a Bin whose fields are all null instead of
                        // being dropped. This keeps five entries, so index i still matches bin
                        // i+1.
                        listOf(it.bin1, it.bin2, it.bin3, it.bin4, it.bin5)
                    }?.map {
                        Bin(
                            label = it?.label,
                            value = it?.value,
                            labelTranslationKey = it?.labelTranslationKey,
                        )
                    } ?: emptyList(),
                    isAligned = transport.isAligned,
                    calculatedValue = transport.snowProbabilisticCalculatedValue,
                    aboutRangeTranslationKey = transport.aboutRange,
                )
            )
    }

    /**
     * Bin is serializable too, because the outer class can only be serialized if its bins list can
     * be.
     */
    @Serializable
    data class Bin(
        val label: String?,
        val value: Int?,
        val labelTranslationKey: String?,
    )
}
