/*
 * Models a historical hourly forecast as one nullable list per weather field, read from JSON
 * through a Moshi adapter that is generated at compile time. Nothing in the class checks that the
 * lists share a length or line up index by index. Its only computed member passes the
 * windDirection list to degreesToCardinal and casts the result to a list of strings.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList

/**
 * Every constructor parameter defaults to null, so a key missing from the JSON leaves that field
 * null instead of failing the parse. The nonTranslatedWindDirectionCardinal getter runs
 * degreesToCardinal again on each read and does not cache the result. Its unchecked cast is not
 * checked per element at that point, so a wrong element type would only fail later, where a string
 * is read.
 */
@JsonClass(generateAdapter = true)
data class HistoricalHourlyForecastInstanceData(
    val cloudCeiling: ImmutableList<Int>? = null,
    val dayOfWeek: ImmutableList<String>? = null,
    val dayOrNight: ImmutableList<String>? = null,
    val expirationTimeUtc: ImmutableList<Long>? = null,
    val iconCode: ImmutableList<Int>? = null,
    val iconCodeExtend: ImmutableList<Int>? = null,
    val precip24Hour: ImmutableList<Double>? = null,
    val pressureAltimeter: ImmutableList<Double>? = null,
    val pressureChange: ImmutableList<Double>? = null,
    val pressureMeanSeaLevel: ImmutableList<Double>? = null,
    val pressureTendencyCode: ImmutableList<Int>? = null,
    val pressureTendencyTrend: ImmutableList<String>? = null,
    val relativeHumidity: ImmutableList<Int>? = null,
    val snow24Hour: ImmutableList<Double>? = null,
    val sunriseTimeLocal: ImmutableList<String>? = null,
    val sunriseTimeUtc: ImmutableList<Long>? = null,
    val sunsetTimeLocal: ImmutableList<String>? = null,
    val sunsetTimeUtc: ImmutableList<Long>? = null,
    val temperature: ImmutableList<Int>? = null,
    val temperatureDewPoint: ImmutableList<Int>? = null,
    val temperatureFeelsLike: ImmutableList<Int>? = null,
    val temperatureHeatIndex: ImmutableList<Int>? = null,
    val temperatureWindChill: ImmutableList<Int>? = null,
    val uvDescription: ImmutableList<String>? = null,
    val uvIndex: ImmutableList<Int>? = null,
    val validTimeLocal: ImmutableList<DateISO8601>? = null,
    val validTimeUtc: ImmutableList<Long>? = null,
    val visibility: ImmutableList<Double>? = null,
    val windDirection: ImmutableList<Int>? = null,
    val windDirectionCardinal: ImmutableList<String>? = null,
    val windGust: ImmutableList<Int>? = null,
    val windSpeed: ImmutableList<Int>? = null,
    val wxPhraseLong: ImmutableList<String>? = null,
    val wxPhraseShort: ImmutableList<String>? = null,
    val wxSeverity: ImmutableList<Int>? = null
) {

    // Cardinal directions derived from the raw wind degrees, not the localized ones from the feed
    val nonTranslatedWindDirectionCardinal: ImmutableList<String>?
        @Suppress("UNCHECKED_CAST")
        get() = degreesToCardinal(windDirection) as ImmutableList<String>?
}
