package com.weather.dal2.weatherdata

/**
 * One weather insight of a location's weather: its kind, headline, long texts (the first for a
 * GPS location with location permission, the second otherwise, when there are two) and its
 * kind's supplement.
 */
data class WeatherInsight(
    val insightType: InsightType,
    val insightHeadline: String?,
    val insightTextLong: List<String>,
    val supplement: Supplement?,
) {
    /** The supplement of a severe storm insight, or null for other insights. */
    val severeStormTypeSupplementData: Supplement.SevereStorm?
        get() = supplement as? Supplement.SevereStorm

    sealed class Supplement {
        /**
         * A severe storm insight's data: the hour (from now) the severe weather starts, its source
         * and the metric boxes (threat, hail size, wind gust ...) the severe card and map callout show.
         */
        data class SevereStorm(
            val severeStartHour: Int?,
            val severeSource: SevereSource?,
            val severeBoxData: List<BoxData>?,
        ) : Supplement() {
            /** One metric box: its [key] (e.g. "hailThreat"), [value] and display [label]. */
            data class BoxData(val key: String?, val value: String?, val label: String?)
        }
    }
}
