/*
 * Turns decoded weather responses into checked domain results. Each mapper asks
 * SunResponseSerializer for a DTO from the root JSON object, turns a SerializationException into a
 * Decode error and a null DTO into the error built by missingOrAtomicError, then checks its fields
 * before building the model. Checks run in a fixed order, and the first failure returns at once,
 * so an error names only one field. Epoch-second fields become Instant values. The object keeps no
 * state beyond its constant ranges.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.client.CurrentObservations
import com.weather.weatherkit.data.client.DailyForecast
import com.weather.weatherkit.data.client.DateTime
import kotlin.time.Instant
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

object SunDataMapper {
    // Ranges for the per-field range check applied as the DTO is mapped.
    private val RELATIVE_HUMIDITY_RANGE = 0..100
    private val ICON_CODE_RANGE = 0..47
    private val PRESSURE_TENDENCY_CODE_RANGE = 0..4
    /**
     * The lower bound is negative, so -2 and -1 pass while -3 is rejected. Every range here is
     * inclusive at both ends.
     */
    private val UV_INDEX_RANGE = -2..16
    /**
     * Both 0 and 360 pass, so the same heading can arrive under either value.
     */
    private val WIND_DIRECTION_RANGE = 0..360

    // Decodes a `currentObservations` response. Every required field must be non-null,
    // then `relativeHumidity`, `iconCode`, `pressureTendencyCode`, `uvIndex` and
    // `windDirection` must lie within their ranges.
    private fun mapCurrentObservations(
        json: Json,
        root: JsonObject,
    ): WeatherResult<CurrentObservations> {
        // The elvis applies to the whole try expression. The catch branch returns, so only a null
        // from the decoder reaches it. That case is reported through missingOrAtomicError with the
        // product and key name, not as a decode failure.
        val dto =
            try {
                SunResponseSerializer.decodeCurrentObservations(json, root)
            } catch (e: SerializationException) {
                // Only SerializationException is caught, so any other exception from the decoder
                // propagates to the caller. A null message falls back to a fixed text.
                return WeatherResult.Error(
                    WeatherError.Decode(e.message ?: "decode failed"),
                )
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.CurrentObservations, "currentObservations"),
            )
        // Required fields are checked one at a time in this order, and each check returns at once.
        // When several are null, only the first one listed is reported. For example, a null
        // validTimeUtc and a null windSpeed yield an error naming validTimeUtc.
        val validTimeUtc = dto.validTimeUtc
            ?: return WeatherResult.Error(
                WeatherError.Validation("validTimeUtc", "required field is null"),
            )
        // The value is read as whole seconds since the Unix epoch, so 90 becomes an Instant one
        // and a half minutes after it.
        val validTimeUtcInstant = Instant.fromEpochSeconds(validTimeUtc.toLong())
        val expirationTimeUtc = dto.expirationTimeUtc
            ?: return WeatherResult.Error(
                WeatherError.Validation("expirationTimeUtc", "required field is null"),
            )
        val expirationTimeUtcInstant = Instant.fromEpochSeconds(expirationTimeUtc.toLong())
        val cloudCoverPhrase = dto.cloudCoverPhrase
            ?: return WeatherResult.Error(
                WeatherError.Validation("cloudCoverPhrase", "required field is null"),
            )
        val dayOfWeek = dto.dayOfWeek
            ?: return WeatherResult.Error(
                WeatherError.Validation("dayOfWeek", "required field is null"),
            )
        val dayOrNight = dto.dayOrNight
            ?: return WeatherResult.Error(
                WeatherError.Validation("dayOrNight", "required field is null"),
            )
        val iconCode = dto.iconCode
            ?: return WeatherResult.Error(
                WeatherError.Validation("iconCode", "required field is null"),
            )
        val iconCodeExtend = dto.iconCodeExtend
            ?: return WeatherResult.Error(
                WeatherError.Validation("iconCodeExtend", "required field is null"),
            )
        val pressureAltimeter = dto.pressureAltimeter
            ?: return WeatherResult.Error(
                WeatherError.Validation("pressureAltimeter", "required field is null"),
            )
        val pressureChange = dto.pressureChange
            ?: return WeatherResult.Error(
                WeatherError.Validation("pressureChange", "required field is null"),
            )
        val pressureMeanSeaLevel = dto.pressureMeanSeaLevel
            ?: return WeatherResult.Error(
                WeatherError.Validation("pressureMeanSeaLevel", "required field is null"),
            )
        val pressureTendencyCode = dto.pressureTendencyCode
            ?: return WeatherResult.Error(
                WeatherError.Validation("pressureTendencyCode", "required field is null"),
            )
        val pressureTendencyTrend = dto.pressureTendencyTrend
            ?: return WeatherResult.Error(
                WeatherError.Validation("pressureTendencyTrend", "required field is null"),
            )
        val relativeHumidity = dto.relativeHumidity
            ?: return WeatherResult.Error(
                WeatherError.Validation("relativeHumidity", "required field is null"),
            )
        val temperature = dto.temperature
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperature", "required field is null"),
            )
        val temperatureChange24Hour = dto.temperatureChange24Hour
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureChange24Hour", "required field is null"),
            )
        val temperatureDewPoint = dto.temperatureDewPoint
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureDewPoint", "required field is null"),
            )
        val temperatureFeelsLike = dto.temperatureFeelsLike
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureFeelsLike", "required field is null"),
            )
        val temperatureHeatIndex = dto.temperatureHeatIndex
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureHeatIndex", "required field is null"),
            )
        val temperatureMax24Hour = dto.temperatureMax24Hour
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureMax24Hour", "required field is null"),
            )
        val temperatureMaxSince7Am = dto.temperatureMaxSince7Am
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureMaxSince7Am", "required field is null"),
            )
        val temperatureMin24Hour = dto.temperatureMin24Hour
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureMin24Hour", "required field is null"),
            )
        val temperatureWindChill = dto.temperatureWindChill
            ?: return WeatherResult.Error(
                WeatherError.Validation("temperatureWindChill", "required field is null"),
            )
        val uvDescription = dto.uvDescription
            ?: return WeatherResult.Error(
                WeatherError.Validation("uvDescription", "required field is null"),
            )
        val uvIndex = dto.uvIndex
            ?: return WeatherResult.Error(
                WeatherError.Validation("uvIndex", "required field is null"),
            )
        val visibility = dto.visibility
            ?: return WeatherResult.Error(
                WeatherError.Validation("visibility", "required field is null"),
            )
        val windDirection = dto.windDirection
            ?: return WeatherResult.Error(
                WeatherError.Validation("windDirection", "required field is null"),
            )
        val windDirectionCardinal = dto.windDirectionCardinal
            ?: return WeatherResult.Error(
                WeatherError.Validation("windDirectionCardinal", "required field is null"),
            )
        val windSpeed = dto.windSpeed
            ?: return WeatherResult.Error(
                WeatherError.Validation("windSpeed", "required field is null"),
            )
        val wxPhraseLong = dto.wxPhraseLong
            ?: return WeatherResult.Error(
                WeatherError.Validation("wxPhraseLong", "required field is null"),
            )
        // Range checks start only after every required field is non-null. A record with a null
        // temperature and a humidity of 150 is therefore reported for temperature, not humidity.
        // Bounds are inclusive, so 100 passes and 101 fails.
        if (relativeHumidity !in RELATIVE_HUMIDITY_RANGE) {
            // The message embeds the value and the range's text form, for example "value 101 out
            // of range 0..100".
            return WeatherResult.Error(
                WeatherError.Validation("relativeHumidity", "value $relativeHumidity out of range $RELATIVE_HUMIDITY_RANGE"),
            )
        }
        if (iconCode !in ICON_CODE_RANGE) {
            return WeatherResult.Error(
                WeatherError.Validation("iconCode", "value $iconCode out of range $ICON_CODE_RANGE"),
            )
        }
        if (pressureTendencyCode !in PRESSURE_TENDENCY_CODE_RANGE) {
            return WeatherResult.Error(
                WeatherError.Validation("pressureTendencyCode", "value $pressureTendencyCode out of range $PRESSURE_TENDENCY_CODE_RANGE"),
            )
        }
        if (uvIndex !in UV_INDEX_RANGE) {
            return WeatherResult.Error(
                WeatherError.Validation("uvIndex", "value $uvIndex out of range $UV_INDEX_RANGE"),
            )
        }
        if (windDirection !in WIND_DIRECTION_RANGE) {
            return WeatherResult.Error(
                WeatherError.Validation("windDirection", "value $windDirection out of range $WIND_DIRECTION_RANGE"),
            )
        }
        // Arguments bind by position, so this list must follow the constructor's parameter order.
        // Two same-typed neighbours swapped would still compile. The trailing optional fields go
        // through unchecked. Sunrise and sunset seconds are converted only when present, so a null
        // stays null.
        val observations = CurrentObservations(
            cloudCoverPhrase,
            dayOfWeek,
            dayOrNight,
            expirationTimeUtcInstant,
            iconCode,
            iconCodeExtend,
            pressureAltimeter,
            pressureChange,
            pressureMeanSeaLevel,
            pressureTendencyCode,
            pressureTendencyTrend,
            relativeHumidity,
            temperature,
            temperatureChange24Hour,
            temperatureDewPoint,
            temperatureFeelsLike,
            temperatureHeatIndex,
            temperatureMax24Hour,
            temperatureMaxSince7Am,
            temperatureMin24Hour,
            temperatureWindChill,
            uvDescription,
            uvIndex,
            validTimeUtcInstant,
            dto.validTimeLocal,
            visibility,
            windDirection,
            windDirectionCardinal,
            windSpeed,
            wxPhraseLong,
            dto.cloudCeiling,
            dto.obsQualifierCode,
            dto.obsQualifierSeverity,
            dto.precip1Hour,
            dto.precip6Hour,
            dto.precip24Hour,
            dto.snow1Hour,
            dto.snow6Hour,
            dto.snow24Hour,
            dto.sunriseTimeUtc?.let { Instant.fromEpochSeconds(it.toLong()) },
            dto.sunriseTimeLocal,
            dto.sunsetTimeUtc?.let { Instant.fromEpochSeconds(it.toLong()) },
            dto.sunsetTimeLocal,
            dto.windGust,
            dto.wxPhraseMedium,
            dto.wxPhraseShort,
        )
        return WeatherResult.Success(observations)
    }

    /**
     * Decodes a daily forecast for the given product. It checks that validTimeUtc is non-empty and
     * that the day arrays and the first daypart's arrays line up in length. It then builds one day
     * per index and drops the indices that dayAt rejects.
     */
    private fun mapDailyForecast(
        json: Json,
        root: JsonObject,
        product: Product.DailyForecast,
    ): WeatherResult<DailyForecast> {
        // This follows the same decode-and-report pattern as current observations, but the product
        // is forwarded to both the decoder and missingOrAtomicError.
        val dto =
            try {
                SunResponseSerializer.decodeDailyForecast(json, root, product)
            } catch (e: SerializationException) {
                return WeatherResult.Error(
                    WeatherError.Decode(e.message ?: "decode failed"),
                )
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, product, "dailyForecast"),
            )
        // Rejecting an empty array here means the later "no day entry" error arises only when
        // entries existed but were all dropped.
        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("validTimeUtc", "empty"),
            )
        }
        // Every parallel day array must have the same length as validTimeUtc.
        dailyForecastLengthMismatch(dto)?.let { field ->
            return WeatherResult.Error(WeatherError.Validation(field, "length does not match validTimeUtc"))
        }
        // Only the first daypart element is used. An empty daypart list gives null, which skips
        // the length check below and is passed to dayAt as null.
        val daypart = dto.daypart.firstOrNull()
        // The return inside these inline let lambdas leaves mapDailyForecast itself, not just the
        // lambda. A non-null field name from daypartLengthMismatch is reported against
        // daypart.dayOrNight's length.
        daypart?.let { part ->
            daypartLengthMismatch(part)?.let { field ->
                return WeatherResult.Error(
                    WeatherError.Validation(field, "length does not match daypart.dayOrNight"),
                )
            }
        }
        // Indices run over validTimeUtc, which the length check made the reference for every day
        // array. A null from dayAt skips that index, so 7 entries with 2 rejected give 5 days, and
        // later days move to lower positions in the list.
        val days = buildList {
            for (index in dto.validTimeUtc.indices) {
                dayAt(dto, daypart, index)?.let(::add)
            }
        }
        // This is reached only when validTimeUtc had entries but dayAt returned null for every one
        // of them.
        if (days.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("validTimeUtc", "no day entry had a valid validTimeUtc"),
            )
        }
        return WeatherResult.Success(DailyForecast(days))
    }

    /**
     * Decodes a date-time response. Only dateTime is required, while ianaTimeZone and
     * timeZoneAbbreviation are passed to DateTime without checks.
     */
    private fun mapDateTime(
        json: Json,
        root: JsonObject,
    ): WeatherResult<DateTime> {
        val dto =
            try {
                SunResponseSerializer.decodeDateTime(json, root)
            } catch (e: SerializationException) {
                return WeatherResult.Error(
                    WeatherError.Decode(e.message ?: "decode failed"),
                )
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.DateTime, "dateTime"),
            )
        val dateTime = dto.dateTime
            ?: return WeatherResult.Error(
                WeatherError.Validation("dateTime", "required field is null"),
            )
        return WeatherResult.Success(
            DateTime(dateTime, dto.ianaTimeZone, dto.timeZoneAbbreviation),
        )
    }

}
