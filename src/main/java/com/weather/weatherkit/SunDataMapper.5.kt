/*
 * Turns each Sun product response into a typed result, always in the same order. Each mapper first
 * decodes through SunResponseSerializer. A thrown SerializationException becomes a Decode error,
 * and a null decode is handed to missingOrAtomicError. Most mappers then check that the anchor
 * array is non-empty and that every parallel array has the same length before building entries
 * index by index with helpers that may skip an index. Every check returns early, so a caller only
 * ever sees the first problem found. The mappers share no state: json and root are passed straight
 * through.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.AlertsHeadlinesDto
import com.weather.weatherkit.data.AlmanacDailyDto
import com.weather.weatherkit.data.AstronomyDto
import com.weather.weatherkit.data.BestTimesDto
import com.weather.weatherkit.data.BreathingIndexDto
import com.weather.weatherkit.data.CognitiveHealthConditionDto
import com.weather.weatherkit.data.SiteBasedObservationsDto
import com.weather.weatherkit.data.client.Alerts
import com.weather.weatherkit.data.client.AlmanacDaily
import com.weather.weatherkit.data.client.Astronomy
import com.weather.weatherkit.data.client.BestTimes
import com.weather.weatherkit.data.client.BreathingIndex
import com.weather.weatherkit.data.client.CognitiveHealthForecast
import com.weather.weatherkit.data.client.CurrentConditions
import kotlin.time.Instant
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Decodes Sun responses and lifts them into typed [WeatherResult]s, turning decode failures and
 * mismatched parallel array lengths into a [WeatherResult.Error].
 */
internal object SunDataMapper {
    private fun mapAlerts(json: Json, root: JsonObject, product: Product.Alerts): WeatherResult<Alerts> {
        // The catch returns from the whole function, not just the try expression, and the elvis
        // after the try handles a successful decode that yields null.
        val dto = try {
            SunResponseSerializer.decodeAlerts(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "alerts"))

        // Alerts without a severity are dropped when a minimum severity is requested.
        val alerts = dto.alerts.map(::alertFrom)
            .let { all -> product.minSeverity?.let { min -> all.filter { it.severity != null && it.severity.ordinal >= min.ordinal } } ?: all }
        // The filter compares enum ordinals. With minSeverity at ordinal 2, alerts at ordinals 2
        // and 3 stay and one at 1 is dropped; with no minimum every alert passes. Unlike the other
        // mappers, an empty list is still returned as a Success.
        return WeatherResult.Success(Alerts(alerts))
    }

    private fun mapAlmanacDaily(
        json: Json,
        root: JsonObject,
        product: Product.AlmanacDaily,
    ): WeatherResult<AlmanacDaily> {
        val dto = try {
            SunResponseSerializer.decodeAlmanacDaily(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "almanacDaily"))

        // This gives an empty response its own error; otherwise it would fall through to the later
        // no-entry error.
        if (dto.almanacRecordDate.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("almanacRecordDate", "empty"))
        }
        // Each listed array is read at the same index as almanacRecordDate, so all must share its
        // size. When the helper returns a value, that value becomes the error's field name, such
        // as stationName when 7 dates come with 6 station names.
        firstLengthMismatch(
            dto.almanacRecordDate.size,
            listOf(
                "almanacInterval" to dto.almanacInterval,
                "almanacRecordPeriod" to dto.almanacRecordPeriod,
                "almanacRecordYearMax" to dto.almanacRecordYearMax,
                "almanacRecordYearMin" to dto.almanacRecordYearMin,
                "precipitationAverage" to dto.precipitationAverage,
                "snowAccumulationAverage" to dto.snowAccumulationAverage,
                "stationId" to dto.stationId,
                "stationName" to dto.stationName,
                "temperatureAverageMax" to dto.temperatureAverageMax,
                "temperatureAverageMin" to dto.temperatureAverageMin,
                "temperatureMean" to dto.temperatureMean,
                "temperatureRecordMax" to dto.temperatureRecordMax,
                "temperatureRecordMin" to dto.temperatureRecordMin,
            ),
        )?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match almanacRecordDate")) }

        // A null from almanacDayAt drops only that index; 7 dates with one bad entry give 6 days.
        val days = (dto.almanacRecordDate.indices).mapNotNull { i -> almanacDayAt(dto, i) }
        // Reached only when every index was dropped.
        if (days.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("almanacRecordDate", "no entry had a valid almanacRecordDate"))
        }
        return WeatherResult.Success(AlmanacDaily(days))
    }

    private fun mapAstronomy(json: Json, root: JsonObject, product: Product.Astronomy): WeatherResult<Astronomy> {
        val dto = try {
            SunResponseSerializer.decodeAstronomy(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "astronomy"))

        if (dto.sunriseTimeUTC.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("sunriseTimeUTC", "empty"))
        }
        // The astronomy arrays are compared by astronomyLengthMismatch, and its result is reported
        // as the field name.
        astronomyLengthMismatch(dto)?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match sunriseTimeUTC")) }

        // Days are indexed by sunriseTimeUTC, and astronomyDayAt may skip an index.
        val days = dto.sunriseTimeUTC.indices.mapNotNull { i -> astronomyDayAt(dto, i) }
        if (days.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("dayOfWeek", "no day entry had a valid dayOfWeek"))
        }
        return WeatherResult.Success(Astronomy(days))
    }

    private fun mapBestTimes(json: Json, root: JsonObject, product: Product.BestTimes): WeatherResult<BestTimes> {
        val dto = try {
            SunResponseSerializer.decodeBestTimes(json, root, product)
        } catch (e: SerializationException) {
            // The product's cacheKeyName is the label passed on for a null decode, not a fixed
            // string.
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, product.cacheKeyName))

        // bestTimes is optional. When it is null, the result still carries the mapped window with
        // bestTimes left null. No length checks apply to this product.
        val best = dto.bestTimes?.let {
            BestTimes.Block(
                start = it.start,
                end = it.end,
                mean = it.mean,
                avg = it.avg,
                worst = it.worst,
                hours = it.hours.toSlots(),
            )
        }
        return WeatherResult.Success(BestTimes(window = dto.window.toSlots(), bestTimes = best))
    }

    /**
     * This takes a general Product plus a label. fieldName appears both in the null-decode error
     * and in the missing breathingIndex12hour message.
     */
    private fun mapBreathingIndex(
        json: Json,
        root: JsonObject,
        product: Product,
        fieldName: String,
    ): WeatherResult<BreathingIndex> {
        val dto = try {
            SunResponseSerializer.decodeBreathingIndex(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, fieldName))

        // An absent inner object is reported as a Decode error, not a Validation error.
        val index = dto.breathingIndex12hour
            ?: return WeatherResult.Error(WeatherError.Decode("missing breathingIndex12hour in $fieldName response"))
        if (index.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "empty"))
        }
        // All six arrays must match fcstValid's size so that index i describes one daypart across
        // them.
        firstLengthMismatch(
            index.fcstValid.size,
            listOf(
                "fcstValidLocal" to index.fcstValidLocal,
                "dayInd" to index.dayInd,
                "num" to index.num,
                "daypartName" to index.daypartName,
                "breathingIndex" to index.breathingIndex,
                "breathingCategory" to index.breathingCategory,
            ),
        )?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match fcstValid")) }

        // breathingPeriodAt may reject an index; only the surviving dayparts are kept.
        val periods = (index.fcstValid.indices).mapNotNull { i -> breathingPeriodAt(index, i) }
        if (periods.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "no daypart entry had a valid fcstValid"))
        }
        // The decoded metadata is carried over alongside the periods.
        return WeatherResult.Success(BreathingIndex(periods, dto.metadata))
    }

    private fun mapCognitiveHealth(
        json: Json,
        root: JsonObject,
        product: Product,
        fieldName: String,
    ): WeatherResult<CognitiveHealthForecast> {
        val map = try {
            SunResponseSerializer.decodeCognitiveHealth(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, fieldName))

        // An empty condition map is an error, unlike an empty alert list.
        if (map.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("conditionType", "empty"))
        }
        // A linked map keeps the condition types in the order the decoded map yields them.
        val forecasts = linkedMapOf<String, CognitiveHealthForecast.Condition>()
        // One bad condition aborts the whole forecast; no partial map is ever returned.
        for ((conditionType, condition) in map) {
            if (condition.validTimeUtc.isEmpty()) {
                return WeatherResult.Error(WeatherError.Validation("validTimeUtc", "empty for $conditionType"))
            }
            // Only riskLevel and expirationTimeUtc are tied to validTimeUtc's length, and the
            // error text names the condition type.
            firstLengthMismatch(
                condition.validTimeUtc.size,
                listOf(
                    "riskLevel" to condition.riskLevel,
                    "expirationTimeUtc" to condition.expirationTimeUtc,
                ),
            )?.let {
                return WeatherResult.Error(WeatherError.Validation(it, "length does not match validTimeUtc for $conditionType"))
            }
            // Days come from cognitiveHealthDays, and the result is not checked for being empty.
            forecasts[conditionType] = CognitiveHealthForecast.Condition(cognitiveHealthDays(condition))
        }
        return WeatherResult.Success(CognitiveHealthForecast(forecasts))
    }

    /**
     * The product is fixed to Product.CurrentConditions, so no product parameter is needed.
     */
    private fun mapCurrentConditions(json: Json, root: JsonObject): WeatherResult<CurrentConditions> {
        val dto = try {
            SunResponseSerializer.decodeCurrentConditions(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(
            missingOrAtomicError(json, root, Product.CurrentConditions, "currentConditions"),
        )

        // A missing observation block is a Decode error. Missing fields inside it are Validation
        // errors.
        val obs = dto.observation
            ?: return WeatherResult.Error(WeatherError.Decode("missing observation in currentConditions response"))
        // The required fields are checked in order (temperature, validTimeGmt, expireTimeGmt,
        // obsId, obsName), so only the first null one is reported.
        val temperature = obs.temperature
            ?: return WeatherResult.Error(WeatherError.Validation("temperature", "required field is null"))
        // validTimeGmt holds epoch seconds. A value of 3600 becomes the instant one hour after the
        // Unix epoch.
        val observationTime = obs.validTimeGmt
            ?.let { Instant.fromEpochSeconds(it.toLong()) }
            ?: return WeatherResult.Error(WeatherError.Validation("validTimeGmt", "required field is null"))
        val expirationTime = obs.expireTimeGmt
            ?.let { Instant.fromEpochSeconds(it.toLong()) }
            ?: return WeatherResult.Error(WeatherError.Validation("expireTimeGmt", "required field is null"))
        val obsId = obs.obsId
            ?: return WeatherResult.Error(WeatherError.Validation("obsId", "required field is null"))
        val obsName = obs.obsName
            ?: return WeatherResult.Error(WeatherError.Validation("obsName", "required field is null"))

        // If temperature is floating point, toInt truncates toward zero, so -3.7 becomes -3.
        return WeatherResult.Success(
            currentConditionsFrom(obs, obsId, obsName, temperature.toInt(), observationTime, expirationTime),
        )
    }

}
