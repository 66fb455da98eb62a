/*
 * Holds the shape of a site observation response for decoding with kotlinx.serialization. The
 * outer class wraps a single optional observation object, and the nested class maps each
 * snake_case JSON key to a camelCase property. Every property is nullable and defaults to null, so
 * a key that is absent from the payload decodes as null rather than failing. Callers must
 * null-check each value before use.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The observation property has no SerialName, so the JSON key must be exactly "observation". A
 * payload without that key yields an instance whose observation is null, not an error.
 */
@Serializable
internal data class SiteBasedObservationsDto(
  val observation: ObservationDto? = null,
) {
  /**
   * Keys are taken from SerialName where given, and pressure keeps its property name as the key.
   * The blank line separates the general readings from the water temperature, wave and swell
   * readings. Any of these may be null independently. Renaming a property without a SerialName
   * changes the key it reads.
   */
  @Serializable
  data class ObservationDto(
    @SerialName("obs_id") val obsId: String? = null,
    @SerialName("obs_name") val obsName: String? = null,
    @SerialName("valid_time_gmt") val validTimeGmt: Long? = null,
    @SerialName("expire_time_gmt") val expireTimeGmt: Long? = null,
    @SerialName("day_ind") val dayIndicator: String? = null,
    @SerialName("temp") val temperature: Int? = null,
    @SerialName("dewpt") val dewPoint: Int? = null,
    @SerialName("feels_like") val feelsLike: Int? = null,
    @SerialName("heat_index") val heatIndex: Int? = null,
    @SerialName("wc") val windChill: Int? = null,
    @SerialName("max_temp") val maxTemp: Int? = null,
    @SerialName("min_temp") val minTemp: Int? = null,
    @SerialName("rh") val relativeHumidity: Int? = null,
    val pressure: Double? = null,
    @SerialName("pressure_desc") val pressureDescription: String? = null,
    @SerialName("pressure_tend") val pressureTrend: Int? = null,
    @SerialName("vis") val visibility: Double? = null,
    @SerialName("clds") val cloudCoverCode: String? = null,
    @SerialName("wdir") val windDirection: Int? = null,
    @SerialName("wdir_cardinal") val windDirectionCardinal: String? = null,
    @SerialName("wspd") val windSpeed: Int? = null,
    @SerialName("gust") val windGust: Int? = null,
    @SerialName("precip_hrly") val precipHourly: Double? = null,
    @SerialName("precip_total") val precipTotal: Double? = null,
    @SerialName("snow_hrly") val snowHourly: Double? = null,
    @SerialName("uv_index") val uvIndex: Int? = null,
    @SerialName("uv_desc") val uvDescription: String? = null,
    @SerialName("wx_icon") val wxIcon: Int? = null,
    @SerialName("icon_extd") val iconCodeExtend: Int? = null,
    @SerialName("wx_phrase") val wxPhrase: String? = null,
    @SerialName("blunt_phrase") val bluntPhrase: String? = null,
    @SerialName("terse_phrase") val tersePhrase: String? = null,
    @SerialName("qualifier") val qualifierCode: String? = null,
    @SerialName("qualifier_svrty") val qualifierSeverity: String? = null,

    @SerialName("water_temp") val waterTemp: Int? = null,
    @SerialName("primary_wave_period") val primaryWavePeriod: Int? = null,
    @SerialName("primary_wave_height") val primaryWaveHeight: Double? = null,
    @SerialName("primary_swell_period") val primarySwellPeriod: Int? = null,
    @SerialName("primary_swell_height") val primarySwellHeight: Double? = null,
    @SerialName("primary_swell_direction") val primarySwellDirection: Int? = null,
    @SerialName("secondary_swell_period") val secondarySwellPeriod: Int? = null,
    @SerialName("secondary_swell_height") val secondarySwellHeight: Double? = null,
    @SerialName("secondary_swell_direction") val secondarySwellDirection: Int? = null,
  )
}
