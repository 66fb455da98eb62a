/*
 * Holds a probabilistic snowfall forecast as a kotlinx-serializable tree: a top-level class
 * implementing WeatherData, with nested thresholds, percentiles, next-hours totals and bins. Every
 * property is nullable and defaults to null, so payloads missing keys still decode and readers
 * must check for null at every level.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key for aboutRange is aboutRangeTranslationKey. Renaming the property is
 * harmless, but changing the SerialName would stop existing payloads from filling it.
 */
@Serializable
data class ProbabilisticSnowfallForecastViewData(
    val timeSpanName:Int? = null,
    val qpfSnow:Double? = null,
    val insightTranslationKey:String? = null,
    val snowRange:String? = null,
    val rangeTop:Int? = null,
    val snowProbabilisticExceedThresholds:ExceedThresholds? = null,
    val percentile:Percentile? = null,
    val expirationTimeUtc:Long? = null,
    val validTimeLocal:String? = null,
    val validTimeUtc:Long? = null,
    val nextHours:NextHours? = null,
    val bins:Bins? = null,
    val isAligned:Boolean? = null,
    val snowProbabilisticCalculatedValue:Int? = null,
    @SerialName("aboutRangeTranslationKey")
    val aboutRange:String? = null
):WeatherData{

    @Serializable
    data class ExceedThresholds(
        val one:Int? = null,
        val two:Int? = null,
        val three:Int? = null,
        val four:Int? = null,
        val five:Int? = null,
        val six:Int? = null,
        val seven:Int? = null,
        val eight:Int? = null,
    )

    @Serializable
    data class Percentile(
        val snow10:Double? = null,
        val snow90:Double? = null,
    )

    @Serializable
    data class NextHours(
        val next12Hour:Double? = null,
        val next24Hour:Double? = null,
        val next36Hour:Double? = null,
        val next48Hour:Double? = null,
        val next72Hour:Double? = null,
    )

    @Serializable
    data class Bins(
        val bin1:Bin? = null,
        val bin2:Bin? = null,
        val bin3:Bin? = null,
        val bin4:Bin? = null,
        val bin5:Bin? = null
    )

    /**
     * An empty object decodes as a Bin with all three fields null. That is different from a
     * missing bin, which leaves the Bins slot itself null.
     */
    @Serializable
    data class Bin(
        val label:String? = null,
        val value:Int? = null,
        val labelTranslationKey:String? = null
    )
}
