/*
 * Turns decoded sun-product responses into client models, and every outcome is wrapped in a
 * WeatherResult. Each mapper follows the same path. It asks SunResponseSerializer to decode its
 * section of the root JsonObject. A SerializationException becomes a Decode error, and a null
 * decode becomes whatever missingOrAtomicError builds. After that the mapper validates the data
 * and zips parallel arrays into per-entry records. The checks run in a fixed order: an empty key
 * array first, then length mismatches against that key array, then a result list left empty after
 * entries are dropped.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.client.HistoricalPollenAverages
import com.weather.weatherkit.data.client.HourlyDrySkinIndex
import com.weather.weatherkit.data.client.HourlyForecast
import com.weather.weatherkit.data.client.HourlyUvIndex
import com.weather.weatherkit.data.client.Insights
import com.weather.weatherkit.data.client.IntradayForecast
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Holds no fields, so each mapper depends only on the Json instance and root object passed to it.
 */
internal object SunDataMapper {

    /**
     * Historical pollen averages: parallel per-month arrays plus per-category maximums and
     * peak months. Fails when `month` is empty, when any parallel array's length differs from
     * `month`, or when no month entry could be built.
     */
    private fun mapHistoricalPollenAverages(json: Json, root: JsonObject): WeatherResult<HistoricalPollenAverages> {
        // The catch block returns early, so the elvis below only sees a decode that finished and
        // returned null (section absent), which is reported differently from a malformed section.
        val dto = try {
            SunResponseSerializer.decodeHistoricalPollenAverages(json, root)
        } catch (e: SerializationException) {
            // A SerializationException can carry a null message, and the fallback keeps the Decode
            // error text non-empty.
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(
            missingOrAtomicError(json, root, Product.HistoricalPollenAverages, "historicalPollenAverages"),
        )

        // This check comes before the length comparison because zero-length parallel arrays would
        // all match an empty month array, and the later "no entry" error would report a vaguer
        // reason.
        if (dto.month.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("month", "empty"))
        }
        // A non-null result becomes the field name of the Validation error; for example, 11
        // monthName values against 12 month values yields Validation("monthName", "length does not
        // match month").
        firstLengthMismatch(
            dto.month.size,
            listOf(
                "monthName" to dto.monthName,
                "totalPollenCountAvg" to dto.totalPollenCountAvg,
                "treePollenCountAvg" to dto.treePollenCountAvg,
                "grassPollenCountAvg" to dto.grassPollenCountAvg,
                "ragweedPollenCountAvg" to dto.ragweedPollenCountAvg,
            ),
        )?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match month")) }

        // The lengths are already proven equal, so index i is in range for every array, and
        // historicalPollenMonthAt returning null drops only that month, leaving the list possibly
        // shorter than month.
        val months = (dto.month.indices).mapNotNull { i ->
            historicalPollenMonthAt(dto, i)
        }
        // The mapper fails only when every month was dropped; one surviving month out of twelve
        // still succeeds.
        if (months.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("month", "no entry had a valid month"))
        }
        // The per-category summaries come straight from the DTO's max and peak-month fields; they
        // are not computed from the months kept above.
        return WeatherResult.Success(
            HistoricalPollenAverages(
                dataStartYear = dto.dataStartYear,
                dataEndYear = dto.dataEndYear,
                month = months,
                totalPollen = HistoricalPollenAverages.Summary(dto.totalPollenCountMax, dto.totalPollenPeakMonth),
                treePollen = HistoricalPollenAverages.Summary(dto.treePollenCountMax, dto.treePollenPeakMonth),
                grassPollen = HistoricalPollenAverages.Summary(dto.grassPollenCountMax, dto.grassPollenPeakMonth),
                ragweedPollen = HistoricalPollenAverages.Summary(dto.ragweedPollenCountMax, dto.ragweedPollenPeakMonth),
            ),
        )
    }

    /**
     * Hourly dry skin index: parallel arrays under `drySkinIndex1hour`, keyed by `fcstValid`.
     * Hours without a `fcstValid` value are dropped.
     */
    private fun mapHourlyDrySkin(json: Json, root: JsonObject): WeatherResult<HourlyDrySkinIndex> {
        val dto = try {
            SunResponseSerializer.decodeHourlyDrySkin(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(
            missingOrAtomicError(json, root, Product.HourlyDrySkin, "hourlyDrySkin"),
        )

        // A missing hourly block is treated as a structural Decode failure rather than a
        // Validation failure on a field.
        val hourly = dto.drySkinIndex1hour
            ?: return WeatherResult.Error(WeatherError.Decode("missing drySkinIndex1hour in hourlyDrySkin response"))

        if (hourly.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "empty"))
        }
        // fcstValid is the key array, so every other hourly array must have exactly its size; for
        // example, dow with 23 entries against 24 fcstValid values fails here as "dow".
        firstLengthMismatch(
            hourly.fcstValid.size,
            listOf(
                "fcstValidLocal" to hourly.fcstValidLocal,
                "dayInd" to hourly.dayInd,
                "num" to hourly.num,
                "dow" to hourly.dow,
                "drySkinIndex" to hourly.drySkinIndex,
                "drySkinCategory" to hourly.drySkinCategory,
            ),
        )?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match fcstValid")) }

        // Indices are in range after the length check, so getOrNull on fcstValid yields null only
        // for a null element; fcstValid [t0, null, t2] produces two hours, and other null elements
        // are kept as null fields.
        val hours = (hourly.fcstValid.indices).mapNotNull { i ->
            val utc = hourly.fcstValid.getOrNull(i) ?: return@mapNotNull null
            HourlyDrySkinIndex.Hour(
                fcstValid = utc,
                fcstValidLocal = hourly.fcstValidLocal.getOrNull(i),
                dayInd = hourly.dayInd.getOrNull(i),
                num = hourly.num.getOrNull(i),
                dow = hourly.dow.getOrNull(i),
                drySkinIndex = hourly.drySkinIndex.getOrNull(i),
                drySkinCategory = hourly.drySkinCategory.getOrNull(i),
            )
        }
        // Reached only when every fcstValid element was null.
        if (hours.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "no hour entry had a valid fcstValid"))
        }
        // Metadata is optional and is converted with toClient only when present.
        return WeatherResult.Success(HourlyDrySkinIndex(hours = hours, metadata = dto.metadata?.toClient()))
    }

    /**
     * Hourly forecast: parallel arrays keyed by `validTimeUtc`. Fails when `validTimeUtc` is
     * empty, when a parallel array's length differs from it, or when no hour could be built.
     */
    private fun mapHourlyForecast(
        json: Json,
        root: JsonObject,
        product: Product.HourlyForecast,
    ): WeatherResult<HourlyForecast> {
        val dto = try {
            SunResponseSerializer.decodeHourlyForecast(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "hourlyForecast"))

        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("validTimeUtc", "empty"))
        }
        // The arrays compared are chosen inside hourlyForecastLengthMismatch, and the name it
        // returns is reported as the mismatching field.
        hourlyForecastLengthMismatch(dto)
            ?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match validTimeUtc")) }

        // hourAt returns null for an index it cannot build, and that hour is dropped without
        // failing the whole response.
        val hours = (dto.validTimeUtc.indices).mapNotNull { i -> hourAt(dto, i) }
        if (hours.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("validTimeUtc", "no hour entry had a valid validTimeUtc"))
        }
        // Unlike the dry skin and UV results, no metadata is carried into HourlyForecast.
        return WeatherResult.Success(HourlyForecast(hours = hours))
    }

    /**
     * Hourly UV index: parallel arrays under `uvIndex1hour`, keyed by `fcstValid`.
     * Hours without a `fcstValid` value are dropped.
     */
    private fun mapHourlyUvIndex(json: Json, root: JsonObject): WeatherResult<HourlyUvIndex> {
        val dto = try {
            SunResponseSerializer.decodeHourlyUvIndex(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, Product.HourlyUvIndex, "hourlyUvIndex"))

        // A null uvIndex1hour block is a Decode error, mirroring the dry skin mapper.
        val hourly = dto.uvIndex1hour
            ?: return WeatherResult.Error(WeatherError.Decode("missing uvIndex1hour in hourlyUvIndex response"))

        if (hourly.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "empty"))
        }
        // uvIndexRaw and uvWarning are held to the same length rule as the displayed fields, so a
        // short raw array rejects the whole response.
        firstLengthMismatch(
            hourly.fcstValid.size,
            listOf(
                "fcstValidLocal" to hourly.fcstValidLocal,
                "num" to hourly.num,
                "dow" to hourly.dow,
                "dayInd" to hourly.dayInd,
                "uvIndex" to hourly.uvIndex,
                "uvDesc" to hourly.uvDesc,
                "uvWarning" to hourly.uvWarning,
                "uvIndexRaw" to hourly.uvIndexRaw,
            ),
        )?.let { return WeatherResult.Error(WeatherError.Validation(it, "length does not match fcstValid")) }

        // As with dry skin, only a null fcstValid drops an hour, and every other field may be null
        // in the resulting Hour.
        val hours = (hourly.fcstValid.indices).mapNotNull { i ->
            val utc = hourly.fcstValid.getOrNull(i) ?: return@mapNotNull null
            HourlyUvIndex.Hour(
                fcstValid = utc,
                fcstValidLocal = hourly.fcstValidLocal.getOrNull(i),
                num = hourly.num.getOrNull(i),
                dow = hourly.dow.getOrNull(i),
                dayInd = hourly.dayInd.getOrNull(i),
                uvIndex = hourly.uvIndex.getOrNull(i),
                uvDesc = hourly.uvDesc.getOrNull(i),
                uvWarning = hourly.uvWarning.getOrNull(i),
                uvIndexRaw = hourly.uvIndexRaw.getOrNull(i),
            )
        }
        if (hours.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("fcstValid", "no hour entry had a valid fcstValid"))
        }
        return WeatherResult.Success(HourlyUvIndex(hours = hours, metadata = dto.metadata?.toClient()))
    }

    /**
     * Insights: a missing list is an error; entries that cannot be mapped are skipped, and an
     * empty result is still a success.
     */
    private fun mapInsights(
        json: Json,
        root: JsonObject,
        product: Product.Insights,
    ): WeatherResult<Insights> {
        // The product argument is passed through to the decoder and to missingOrAtomicError, so
        // both see which insights product was requested.
        val insights = try {
            SunResponseSerializer.decodeInsights(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "insights"))

        // There is no emptiness check here, so callers can receive a Success whose insights list
        // has zero entries.
        return WeatherResult.Success(Insights(insights = insights.mapNotNull { insightFrom(it) }))
    }

    /**
     * Fifteen-day intraday forecast: fails when `forecasts` is empty or when none of its
     * entries could be mapped; the metadata passes through unchanged.
     */
    private fun mapIntradayForecast(
        json: Json,
        root: JsonObject,
    ): WeatherResult<IntradayForecast> {
        val dto = try {
            SunResponseSerializer.decodeIntradayForecast(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(
            missingOrAtomicError(json, root, Product.FifteenDayIntradayForecast, "fifteenDayIntradayForecast"),
        )

        // An empty forecasts list is reported under "forecasts", while a non-empty list with
        // nothing usable is reported under "fcstValid" below.
        if (dto.forecasts.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("forecasts", "empty"))
        }
        // Entries for which intradayForecastFrom returns null are skipped, and the order of the
        // rest is kept.
        val forecasts = dto.forecasts.mapNotNull { intradayForecastFrom(it) }
        if (forecasts.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("fcstValid", "no forecast entry had a valid fcst_valid"),
            )
        }
        // The metadata is passed as decoded, with no toClient conversion as the hourly mappers
        // use.
        return WeatherResult.Success(IntradayForecast(forecasts = forecasts, metadata = dto.metadata))
    }

}
