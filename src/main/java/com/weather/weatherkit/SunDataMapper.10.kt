/*
 * Turns already-parsed JSON roots for five sun-related products into client results, with one
 * private mapper per product. Each mapper follows the same path: it hands the root to
 * SunResponseSerializer, turns a thrown SerializationException into WeatherError.Decode, and
 * passes a null decode result to missingOrAtomicError. The array-shaped products then require
 * every parallel list to match the length of their time list. They join the lists index by index
 * into entries and drop entries whose time is null. Decode and validation failures come back as
 * WeatherResult.Error values instead of propagating as exceptions.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.RoutinesSummaryDto
import com.weather.weatherkit.data.StargazingHourlyForecastDto
import com.weather.weatherkit.data.TidesForecastDto
import com.weather.weatherkit.data.TimelineDto
import com.weather.weatherkit.data.UvDaypartIndexDto
import com.weather.weatherkit.data.client.RoutinesSummary
import com.weather.weatherkit.data.client.StargazingHourlyForecast
import com.weather.weatherkit.data.client.TidesForecast
import com.weather.weatherkit.data.client.Timeline
import com.weather.weatherkit.data.client.UvIndex
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

// Maps decoded sun-related responses (routines summary, stargazing, tides, timeline, UV daypart index)
// into client models, reporting decode failures, missing fields and length mismatches as errors.
object SunDataMapper {
    /**
     * Builds a RoutinesSummary only when every scalar on the decoded DTO is present. The Json and
     * product are passed through so the serializer and missingOrAtomicError can use them.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun mapRoutinesSummary(
        json: Json,
        root: JsonObject,
        product: Product.RoutinesSummary,
    ): WeatherResult<RoutinesSummary> {
        // Error for a required scalar field that came back null.
        fun missing(field: String) = WeatherResult.Error(WeatherError.Validation(field, "required field is null"))

        // The elvis after the try applies to the try expression's value. A decode that returns
        // null instead of throwing therefore reaches missingOrAtomicError, keyed here by
        // product.cacheKeyName rather than a literal name.
        val dto: RoutinesSummaryDto =
            try {
                SunResponseSerializer.decodeRoutinesSummary(json, root, product)
            } catch (e: kotlinx.serialization.SerializationException) {
                // A null exception message is replaced with fixed text, so the Decode error always
                // carries a message.
                return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
            } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, product.cacheKeyName))
        // Named arguments are evaluated in source order, so the first null field in this list is
        // the one reported. For example, if both narrative and iconCode are null, the error names
        // narrative and iconCode is never checked.
        return RoutinesSummary(
            activity = dto.activity ?: return missing("activity"),
            // begin: invariant gate — every scalar DTO field must be non-null;
            // a missing field surfaces as WeatherError.Validation
            activityIndex = dto.activityIndex ?: return missing("activityIndex"),
            narrative = dto.narrative ?: return missing("narrative"),
            iconCode = dto.iconCode ?: return missing("iconCode"),
            iconCodeExtend = dto.iconCodeExtend ?: return missing("iconCodeExtend"),
            wxPhraseLong = dto.wxPhraseLong ?: return missing("wxPhraseLong"),
            precipChance = dto.precipChance ?: return missing("precipChance"),
            precipType = dto.precipType ?: return missing("precipType"),
            pollenIndex = dto.pollenIndex ?: return missing("pollenIndex"),
            windDirection = dto.windDirection ?: return missing("windDirection"),
            windDirectionCardinal = dto.windDirectionCardinal ?: return missing("windDirectionCardinal"),
            windSpeedMax = dto.windSpeedMax ?: return missing("windSpeedMax"),
            windSpeedMin = dto.windSpeedMin ?: return missing("windSpeedMin"),
            windSpeedAvg = dto.windSpeedAvg ?: return missing("windSpeedAvg"),
            relativeHumidityMax = dto.relativeHumidityMax ?: return missing("relativeHumidityMax"),
            relativeHumidityMin = dto.relativeHumidityMin ?: return missing("relativeHumidityMin"),
            relativeHumidityAvg = dto.relativeHumidityAvg ?: return missing("relativeHumidityAvg"),
            temperatureMax = dto.temperatureMax ?: return missing("temperatureMax"),
            temperatureMin = dto.temperatureMin ?: return missing("temperatureMin"),
            temperatureAvg = dto.temperatureAvg ?: return missing("temperatureAvg"),
            temperatureFeelsLikeMax = dto.temperatureFeelsLikeMax ?: return missing("temperatureFeelsLikeMax"),
            temperatureFeelsLikeMin = dto.temperatureFeelsLikeMin ?: return missing("temperatureFeelsLikeMin"),
            temperatureFeelsLikeAvg = dto.temperatureFeelsLikeAvg ?: return missing("temperatureFeelsLikeAvg"),
            visibilityMax = dto.visibilityMax ?: return missing("visibilityMax"),
            visibilityMin = dto.visibilityMin ?: return missing("visibilityMin"),
            visibilityAvg = dto.visibilityAvg ?: return missing("visibilityAvg"),
            uvIndexMax = dto.uvIndexMax ?: return missing("uvIndexMax"),
            uvIndexMin = dto.uvIndexMin ?: return missing("uvIndexMin"),
            uvIndexAvg = dto.uvIndexAvg ?: return missing("uvIndexAvg"),
            airQualityMax = dto.airQualityMax ?: return missing("airQualityMax"),
            airQualityMin = dto.airQualityMin ?: return missing("airQualityMin"),
            airQualityAvg = dto.airQualityAvg ?: return missing("airQualityAvg"),
            temperatureDewPointMax = dto.temperatureDewPointMax ?: return missing("temperatureDewPointMax"),
            temperatureDewPointMin = dto.temperatureDewPointMin ?: return missing("temperatureDewPointMin"),
            temperatureDewPointAvg = dto.temperatureDewPointAvg ?: return missing("temperatureDewPointAvg"),
            dayOrNight = dto.dayOrNight ?: return missing("dayOrNight"),
            confidence = dto.confidence ?: return missing("confidence"),
            // end: invariant gate
        ).let(WeatherResult::Success)
    }

    /**
     * Produces hourly stargazing entries from parallel arrays indexed by validTimeUtc. It takes no
     * product argument and supplies Product.StargazingHourlyForecast itself when reporting a null
     * decode.
     */
    private fun mapStargazingHourlyForecast(
        json: Json,
        root: JsonObject,
    ): WeatherResult<StargazingHourlyForecast> {
        val dto: StargazingHourlyForecastDto =
            try {
                SunResponseSerializer.decodeStargazingHourlyForecast(json, root)
            } catch (e: kotlinx.serialization.SerializationException) {
                return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.StargazingHourlyForecast, "stargazingHourlyForecast"),
            )
        // An empty time list is rejected before the length check, so an all-empty response cannot
        // pass as a forecast.
        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("validTimeUtc", "empty"))
        }
        // validTimeUtc sets the expected length. A non-null result is the name of a list the
        // helper found out of step with it, and that name goes into the Validation error.
        val mismatchedField =
            firstLengthMismatch(
                dto.validTimeUtc.size,
                listOf(
                    "validTimeLocal" to dto.validTimeLocal,
                    "dayOrNight" to dto.dayOrNight,
                    "dayOfWeek" to dto.dayOfWeek,
                    "stargazingIndex" to dto.stargazingIndex,
                    "stargazingCategory" to dto.stargazingCategory,
                ),
            )
        if (mismatchedField != null) {
            return WeatherResult.Error(
                WeatherError.Validation(mismatchedField, "length does not match validTimeUtc"),
            )
        }
        // With matching lengths, index i addresses the same hour in every list. Indices for which
        // stargazingHourAt returns null are dropped rather than failing the whole forecast.
        val hours =
            dto.validTimeUtc.indices.mapNotNull { i ->
                stargazingHourAt(dto, i)
            }
        // If every index was dropped, for example three times that all yield null, the result is
        // an error rather than an empty success.
        if (hours.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("validTimeUtc", "no hour entry had a valid validTimeUtc"),
            )
        }
        // Hours keep the order of the source arrays; nothing here sorts or deduplicates them.
        return WeatherResult.Success(StargazingHourlyForecast(hours))
    }

    /**
     * There is no separate check for an empty validTimeUtc or an empty result. When the length
     * check passes with no times, the result is a success with an empty tides list that still
     * carries the station fields.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun mapTidesForecast(
        json: Json,
        root: JsonObject,
        product: Product.TidesForecast3Day,
    ): WeatherResult<TidesForecast> {
        val dto: TidesForecastDto =
            try {
                SunResponseSerializer.decodeTidesForecast(json, root, product)
            } catch (e: kotlinx.serialization.SerializationException) {
                return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, product, "tidesForecast3Day"),
            )
        // A missing tidalForecast block does not fail the mapping. The DTO's default-constructed
        // instance is used instead, so the station metadata below can still be returned.
        val tidal = dto.tidalForecast ?: TidesForecastDto.TidalForecastDto()
        // The five tide lists are checked against validTimeUtc's length before any entry is built.
        val mismatchedField =
            firstLengthMismatch(
                tidal.validTimeUtc.size,
                listOf(
                    "predictionType" to tidal.predictionType,
                    "tideHeight" to tidal.tideHeight,
                    "tideId" to tidal.tideId,
                    "tideType" to tidal.tideType,
                    "validTimeLocal" to tidal.validTimeLocal,
                ),
            )
        if (mismatchedField != null) {
            return WeatherResult.Error(
                WeatherError.Validation(mismatchedField, "length does not match validTimeUtc"),
            )
        }
        // Entries whose validTimeUtc element is null are skipped. The other fields stay nullable,
        // so a tide with a time but no height is kept with tideHeight null.
        val tides =
            tidal.validTimeUtc.indices.mapNotNull { i ->
                TidesForecast.Tide(
                    validTimeUtc = tidal.validTimeUtc.getOrNull(i) ?: return@mapNotNull null,
                    validTimeLocal = tidal.validTimeLocal.getOrNull(i),
                    predictionType = tidal.predictionType.getOrNull(i),
                    tideHeight = tidal.tideHeight.getOrNull(i),
                    tideId = tidal.tideId.getOrNull(i),
                    tideType = tidal.tideType.getOrNull(i),
                )
            }
        // Station metadata is copied straight from the DTO without null checks, and
        // tidalStationName becomes name.
        return TidesForecast(
            adminDistrict = dto.adminDistrict,
            adminDistrictCode = dto.adminDistrictCode,
            countryCode = dto.countryCode,
            latitude = dto.latitude,
            longitude = dto.longitude,
            stationId = dto.stationId,
            name = dto.tidalStationName,
            tideHighAnnualMax = dto.tideHighAnnualMax,
            tideLowAnnualMin = dto.tideLowAnnualMin,
            tides = tides,
        ).let(WeatherResult::Success)
    }

    /**
     * Timeline mapping runs in two stages, and each stage is guarded for SerializationException.
     */
    private fun mapTimeline(
        json: Json,
        root: JsonObject,
    ): WeatherResult<Timeline> {
        val dto: TimelineDto =
            try {
                SunResponseSerializer.decodeTimeline(json, root)
            } catch (e: kotlinx.serialization.SerializationException) {
                return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.Timeline, "timeline"),
            )
        // buildTimeline also receives the Json. Any SerializationException it throws becomes the
        // same Decode error as a failure in the first stage, so callers cannot tell the two stages
        // apart.
        return try {
            buildTimeline(json, dto)
        } catch (e: kotlinx.serialization.SerializationException) {
            WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        }
    }

    /**
     * Maps the 12-hour UV daypart arrays into periods keyed by fcstValid.
     */
    private fun mapUvDaypartIndex(
        json: Json,
        root: JsonObject,
        product: Product.UvDaypartIndex,
    ): WeatherResult<UvIndex> {
        val dto: UvDaypartIndexDto =
            try {
                SunResponseSerializer.decodeUvDaypartIndex(json, root, product)
            } catch (e: kotlinx.serialization.SerializationException) {
                return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
            } ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, product, "uvDaypartIndex"),
            )
        // A decoded response without the uvIndex12hour block is reported as a Decode error. The
        // empty and length checks that follow report Validation errors instead.
        val uv =
            dto.uvIndex12hour
                ?: return WeatherResult.Error(
                    WeatherError.Decode("missing uvIndex12hour in uvDaypartIndex response"),
                )
        // An empty fcstValid is rejected up front, the same way validTimeUtc is for stargazing.
        if (uv.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "empty"))
        }
        // Eight parallel lists must match fcstValid's length. The message names fcstValid, even
        // though the period field it feeds is called validTimeUtc.
        val mismatchedField =
            firstLengthMismatch(
                uv.fcstValid.size,
                listOf(
                    "fcstValidLocal" to uv.fcstValidLocal,
                    "dayInd" to uv.dayInd,
                    "num" to uv.num,
                    "daypartName" to uv.daypartName,
                    "uvIndex" to uv.uvIndex,
                    "uvDesc" to uv.uvDesc,
                    "uvWarning" to uv.uvWarning,
                    "uvIndexRaw" to uv.uvIndexRaw,
                ),
            )
        if (mismatchedField != null) {
            return WeatherResult.Error(
                WeatherError.Validation(mismatchedField, "length does not match fcstValid"),
            )
        }
        // fcstValid feeds UvIndex.Period.validTimeUtc. For example, fcstValid [t0, null, t2]
        // yields two periods from indices 0 and 2, and the null at index 1 drops that daypart's
        // other values as well.
        val periods =
            uv.fcstValid.indices
                .mapNotNull { i ->
                    UvIndex.Period(
                        validTimeUtc = uv.fcstValid.getOrNull(i) ?: return@mapNotNull null,
                        validTimeLocal = uv.fcstValidLocal.getOrNull(i),
                        dayInd = uv.dayInd.getOrNull(i),
                        num = uv.num.getOrNull(i),
                        daypartName = uv.daypartName.getOrNull(i),
                        uvIndex = uv.uvIndex.getOrNull(i),
                        uvDesc = uv.uvDesc.getOrNull(i),
                        uvWarning = uv.uvWarning.getOrNull(i),
                        uvIndexRaw = uv.uvIndexRaw.getOrNull(i),
                    )
                }
        // Only an fcstValid whose elements are all null reaches this check, because the empty case
        // already returned earlier.
        if (periods.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("fcstValid", "no daypart entry had a valid fcstValid"),
            )
        }
        // Periods keep fcstValid order; nothing sorts or deduplicates them.
        return WeatherResult.Success(UvIndex(periods))
    }
}
