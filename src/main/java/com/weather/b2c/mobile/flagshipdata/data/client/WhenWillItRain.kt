/*
 * Holds a forecast of when precipitation is expected and builds it from a WhenWillItRainViewData
 * transport object through the companion's from function. The result comes back wrapped in a
 * DataState, so callers get either the finished model or the outcome of the required check.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.WhenWillItRainViewData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under snake_case JSON keys set by SerialName, so renaming a Kotlin property does not
 * change the wire format; every field except overallType may be null.
 */
@Serializable
data class WhenWillItRain(
    @SerialName("overall_type") val overallType: Int,
    @SerialName("class") val dataClass: String?,
    @SerialName("expire_time_gmt") val expirationTimeUtc: Long?,
    @SerialName("fcst_valid") val validTimeUtc: Long?,
    @SerialName("fcst_valid_local") val validTimeLocal: String?,
    val phrase: String?,
    @SerialName("terse_phrase") val tersePhrase: String?,
    @SerialName("phrase_template") val phraseTemplate: String?,
    @SerialName("terse_phrase_template") val tersePhraseTemplate: String?,
    @SerialName("precip_day") val precipDay: String?,
    @SerialName("precip_time_24hr") val precipTime24hr: String?,
    @SerialName("precip_time_12hr") val precipTime12hr: String?,
    @SerialName("precip_time_iso") val precipTimeIso: String?,
    @SerialName("time_zone_abbrv") val timeZoneAbbrv: String?
) : WeatherClientData {
    /**
     * from is the only construction path shown that checks the transport before building.
     */
    companion object {
        // Without an overall type the data is reported as missing a required field.
        internal fun from(transport: WhenWillItRainViewData): DataState<WhenWillItRain> {
            // The elvis returns early with the result of required for the field name, so a null
            // overallType never reaches construction.
            val overallType = transport.overallType ?: return required("overallType")
            // Every other field is copied unchanged, nulls included, with only names adapted, for
            // example clazz to dataClass and fcstValid to validTimeUtc.
            return DataState.Available(
                WhenWillItRain(
                    overallType = overallType,
                    dataClass = transport.clazz,
                    expirationTimeUtc = transport.expireTimeGmt,
                    validTimeUtc = transport.fcstValid,
                    validTimeLocal = transport.fcstValidLocal,
                    phrase = transport.phrase,
                    tersePhrase = transport.tersePhrase,
                    phraseTemplate = transport.phraseTemplate,
                    tersePhraseTemplate = transport.tersePhraseTemplate,
                    precipDay = transport.precipDay,
                    precipTime24hr = transport.precipTime24hr,
                    precipTime12hr = transport.precipTime12hr,
                    precipTimeIso = transport.precipTimeIso,
                    timeZoneAbbrv = transport.timeZoneAbbrv
                )
            )
        }
    }
}
