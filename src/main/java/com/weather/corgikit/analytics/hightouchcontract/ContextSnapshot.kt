/*
 * Holds an immutable snapshot of session, location, weather, attribution and screen values, each
 * nullable and defaulting to null, so callers set only the fields they know by name. The Float
 * extension goes through the float's string form, so 0.1f becomes 0.1 rather than the widened
 * 0.10000000149011612.
 */
package com.weather.corgikit.analytics.hightouchcontract

/**
 * As a data class it gets value equality, hashCode and toString over every property, and copy lets
 * a new snapshot be built from an existing one by changing a few fields.
 */
data class ContextSnapshot(
    val sessionId: String? = null,
    val sessionStartTime: Long? = null,
    val dayOfWeek: String? = null,
    val hourOfDay: Int? = null,
    val deviceTimeZone: Int? = null,

    val physicalCountry: String? = null,
    val physicalState: String? = null,
    val regime: String? = null,
    val weatherMode: String? = null,


    val launchSource: String? = null,


    val campaign: String? = null,
    val partner: String? = null,

    val evaStatus: String? = null,
    val experimentJoinList: String? = null,

    val pageId: String? = null,
    val pageCount: Int? = null,
    val sourceModule: String? = null,
    val sourcePage: String? = null,
    val sourceElement: String? = null,
    val sourceUpsellPlacement: String? = null,

    val utmCampaign: String? = null,
    val utmMedium: String? = null,
    val utmSource: String? = null,

    val wlocCity: String? = null,
    val wlocCountry: String? = null,
    val wlocDma: String? = null,
    val wlocState: String? = null,

    val physicalWeatherCondition: Int? = null,
    val localSevere: Boolean? = null,
    val observedTemperature: Int? = null,
    val observedFeelsLikeTemperature: Int? = null,
    val todayForecastDayTemperature: Int? = null,
    val todayForecastNightTemperature: Int? = null,

    val zoomLevel: Double? = null,

    val screenViewed: String? = null,
    val screenNumber: Int? = null,

    val videoPlayCount: Int? = null,
)


/**
 * Convert a [Float] to [Double] keeping its shortest decimal representation,
 * via `toString().toDouble()`.
 */
internal fun Float.toContractDouble(): Double = this.toString().toDouble()
