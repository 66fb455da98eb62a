/*
 * Turns a parsed JSON root into typed client results for eight sun products, each through one
 * private function that returns a WeatherResult instead of throwing. Every function follows the
 * same order of gates. It first decodes through SunResponseSerializer and turns a
 * SerializationException into a Decode error. A null result becomes the error built by
 * missingOrAtomicError. The array products then check that the anchor list is non-empty, that
 * every other column has its length, and that at least one row survived; GlobalAirQuality instead
 * requires each scalar field to be non-null. No state is kept between calls, and the Json instance
 * and root are only passed through.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.DrySkinIndexDto
import com.weather.weatherkit.data.FifteenMinuteForecastDto
import com.weather.weatherkit.data.FiveDayPollenIndexDto
import com.weather.weatherkit.data.FluHistoricalDto
import com.weather.weatherkit.data.GlobalAirQualityDto
import com.weather.weatherkit.data.GolfDaypartIndexDto
import com.weather.weatherkit.data.HistoricalDailySummaryDto
import com.weather.weatherkit.data.HistoricalHourlyForecastDto
import com.weather.weatherkit.data.client.DrySkinIndex
import com.weather.weatherkit.data.client.FifteenMinuteForecast
import com.weather.weatherkit.data.client.FiveDayPollenIndex
import com.weather.weatherkit.data.client.FluHistorical
import com.weather.weatherkit.data.client.GlobalAirQuality
import com.weather.weatherkit.data.client.GolfDaypartIndex
import com.weather.weatherkit.data.client.HistoricalDailySummary
import com.weather.weatherkit.data.client.HistoricalHourlyForecast
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

// Private mappers that turn decoded sun-product responses into client models, each checking its
// lists for matching lengths.
internal object SunDataMapper {
    /**
     * Builds a DrySkinIndex from the fifteenDayDrySkin response. The first failing gate decides
     * the returned error, and each later gate relies on the earlier ones having passed.
     */
    private fun mapDrySkinIndex(json: Json, root: JsonObject): WeatherResult<DrySkinIndex> {
        // The decoder can either throw or return null, and the two outcomes lead to different
        // errors below.
        val dto = try {
            SunResponseSerializer.decodeDrySkinIndex(json, root)
        } catch (e: SerializationException) {
            // Only SerializationException is caught here; its message, or a fixed fallback when
            // the message is null, becomes the Decode error text.
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `fifteenDayDrySkin` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    Product.FifteenDayDrySkin,
                    fieldName = "fifteenDayDrySkin",
                ),
            )
        }
        // A decoded response that lacks the 12-hour block is reported as a Decode error, distinct
        // from the Validation errors used for the list checks that follow.
        val block = dto.drySkinIndex12hour ?: return WeatherResult.Error(
            WeatherError.Decode("missing drySkinIndex12hour in fifteenDayDrySkin response"),
        )
        // fcstValid's size is the reference for every other column. Without this check an empty
        // list would still end in an error at the no-periods check, but with a less specific
        // reason.
        if (block.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation(field = "fcstValid", reason = "empty"))
        }
        val cloned = block.fcstValid.size
        // Each pair names a column so that a non-null result can be reported as the failing field.
        // For example, if fcstValid has 4 entries and only drySkinIndex has 3, the error names
        // drySkinIndex with the reason below.
        val lengthMismatch = firstLengthMismatch(
            cloned,
            listOf(
                "fcstValidLocal" to block.fcstValidLocal,
                "dayInd" to block.dayInd,
                "num" to block.num,
                "daypartName" to block.daypartName,
                "drySkinIndex" to block.drySkinIndex,
                "drySkinCategory" to block.drySkinCategory,
            ),
        )
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match fcstValid",
                ),
            )
        }
        // The indices run over fcstValid only, which is safe once all columns match its length.
        // Any index for which drySkinPeriodAt returns null is dropped rather than failing the
        // result, so 4 entries with one rejected give 3 periods.
        val periods = block.fcstValid.indices.mapNotNull { drySkinPeriodAt(block, it) }
        // Reached only when every index was rejected, so a Success never carries an empty period
        // list.
        if (periods.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("fcstValid", "no daypart entry had a valid fcstValid"),
            )
        }
        // The response metadata is passed through unchanged beside the periods.
        return WeatherResult.Success(DrySkinIndex(periods, dto.metadata))
    }

    /**
     * Uses the same gates as the dry-skin mapper but has no wrapper block. The DTO's own
     * validTimeLocal list is the anchor, the column comparison lives in
     * fifteenMinuteForecastLengthMismatch, and the result carries no metadata.
     */
    private fun mapFifteenMinuteForecast(
        json: Json,
        root: JsonObject,
    ): WeatherResult<FifteenMinuteForecast> {
        val dto = try {
            SunResponseSerializer.decodeFifteenMinuteForecast(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `fifteenMinuteForecast` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    Product.FifteenMinuteForecast,
                    fieldName = "fifteenMinuteForecast",
                ),
            )
        }
        if (dto.validTimeLocal.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(field = "validTimeLocal", reason = "empty"),
            )
        }
        // A non-null return is a column name, used directly as the Validation field.
        val lengthMismatch = fifteenMinuteForecastLengthMismatch(dto)
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match validTimeLocal",
                ),
            )
        }
        // Each quarter-hour index is mapped on its own, so one rejected entry drops only that
        // period.
        val periods = dto.validTimeLocal.indices.mapNotNull { fifteenMinuteForecastPeriodAt(dto, it) }
        if (periods.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = "validTimeLocal",
                    reason = "no period entry had a valid validTimeLocal",
                ),
            )
        }
        return WeatherResult.Success(FifteenMinuteForecast(periods))
    }

    /**
     * Takes product and field from the caller, so one mapper can serve more than one pollen
     * product. product selects what the decoder reads, and field names the product in both the
     * missing-key error and the missing-block message.
     */
    private fun mapFiveDayPollenIndex(
        json: Json,
        root: JsonObject,
        product: Product,
        field: String,
    ): WeatherResult<FiveDayPollenIndex> {
        val dto = try {
            SunResponseSerializer.decodeFiveDayPollenIndex(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // Unlike the other mappers, the field name given to the missing-key error comes from
            // the caller rather than a literal.
            return WeatherResult.Error(missingOrAtomicError(json, root, product, field))
        }
        val block = dto.pollenForecast12hour ?: return WeatherResult.Error(
            WeatherError.Decode("missing pollenForecast12hour in $field response"),
        )
        if (block.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation(field = "fcstValid", reason = "empty"))
        }
        val cloned = block.fcstValid.size
        // Ten columns must share the fcstValid length: the daypart labels plus an index and a
        // category for grass, tree and ragweed.
        val lengthMismatch = firstLengthMismatch(
            cloned,
            listOf(
                "fcstValidLocal" to block.fcstValidLocal,
                "dayInd" to block.dayInd,
                "num" to block.num,
                "daypartName" to block.daypartName,
                "grassPollenIndex" to block.grassPollenIndex,
                "grassPollenCategory" to block.grassPollenCategory,
                "treePollenIndex" to block.treePollenIndex,
                "treePollenCategory" to block.treePollenCategory,
                "ragweedPollenIndex" to block.ragweedPollenIndex,
                "ragweedPollenCategory" to block.ragweedPollenCategory,
            ),
        )
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match fcstValid",
                ),
            )
        }
        // Pollen periods follow the same drop-on-null rule as the other daypart products.
        val periods = block.fcstValid.indices.mapNotNull { fiveDayPollenIndexPeriodAt(block, it) }
        if (periods.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("fcstValid", "no daypart entry had a valid fcstValid"),
            )
        }
        return WeatherResult.Success(FiveDayPollenIndex(periods, dto.metadata))
    }

    /**
     * Rows are keyed by adminDistrictCode instead of a time list. product is forwarded both to the
     * decoder and to the missing-block error.
     */
    private fun mapFluHistorical(
        json: Json,
        root: JsonObject,
        product: Product.FluHistoricalYear,
    ): WeatherResult<FluHistorical> {
        val dto = try {
            SunResponseSerializer.decodeFluHistorical(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // A missing/atomic-dropped `fluHistoricalYear` block.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    product,
                    fieldName = "fluHistoricalYear",
                ),
            )
        }
        if (dto.adminDistrictCode.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation(field = "adminDistrictCode", reason = "empty"))
        }
        // Only three columns are compared with adminDistrictCode. Once this passes, every
        // getOrNull below gets an in-range index, so a null there means a null cell, not a short
        // list.
        val lengthMismatch = firstLengthMismatch(
            dto.adminDistrictCode.size,
            listOf(
                "fluOutbreakColor" to dto.fluOutbreakColor,
                "fluOutbreakDescription" to dto.fluOutbreakDescription,
                "reportTimeLocal" to dto.reportTimeLocal,
            ),
        )
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match adminDistrictCode",
                ),
            )
        }
        // A row is kept iff its `adminDistrictCode` is non-null; other-column null cells do not
        // drop the row.
        val entries = dto.adminDistrictCode.indices.mapNotNull { i ->
            val code = dto.adminDistrictCode.getOrNull(i)
            // For example, codes [A, null, B] with colors [red, blue, null] give two entries: A
            // with red, and B with a null color.
            if (code == null) null else FluHistorical.Entry(
                adminDistrictCode = code,
                fluOutbreakColor = dto.fluOutbreakColor.getOrNull(i),
                fluOutbreakDescription = dto.fluOutbreakDescription.getOrNull(i),
                reportTimeLocal = dto.reportTimeLocal.getOrNull(i),
            )
        }
        // Fires only when every adminDistrictCode cell is null, since any non-null code produces
        // an entry.
        if (entries.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = "adminDistrictCode",
                    reason = "no entry had a valid adminDistrictCode",
                ),
            )
        }
        return WeatherResult.Success(FluHistorical(entries))
    }

    /**
     * Works on one object rather than parallel arrays. Each required scalar is unwrapped in turn,
     * and the first null one ends the call with a Validation error naming it. product is used only
     * for the missing-key error; the decoder is called without it.
     */
    private fun mapGlobalAirQuality(
        json: Json,
        root: JsonObject,
        product: Product.GlobalAirQuality,
    ): WeatherResult<GlobalAirQuality> {
        val dto = try {
            SunResponseSerializer.decodeGlobalAirQuality(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `globalAirQuality` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(json, root, product, "globalAirQuality"),
            )
        }
        // The order of these checks decides which field is reported when several are null; a
        // response missing both latitude and source names latitude.
        val latitude = dto.latitude ?: return WeatherResult.Error(
            WeatherError.Validation(field = "latitude", reason = "required field is null"),
        )
        val longitude = dto.longitude ?: return WeatherResult.Error(
            WeatherError.Validation(field = "longitude", reason = "required field is null"),
        )
        val source = dto.source ?: return WeatherResult.Error(
            WeatherError.Validation(field = "source", reason = "required field is null"),
        )
        val disclaimer = dto.disclaimer ?: return WeatherResult.Error(
            WeatherError.Validation(field = "disclaimer", reason = "required field is null"),
        )
        val airQualityIndex = dto.airQualityIndex ?: return WeatherResult.Error(
            WeatherError.Validation(field = "airQualityIndex", reason = "required field is null"),
        )
        val airQualityCategory = dto.airQualityCategory ?: return WeatherResult.Error(
            WeatherError.Validation(field = "airQualityCategory", reason = "required field is null"),
        )
        val airQualityCategoryIndex = dto.airQualityCategoryIndex ?: return WeatherResult.Error(
            WeatherError.Validation(field = "airQualityCategoryIndex", reason = "required field is null"),
        )
        val airQualityCategoryIndexColor = dto.airQualityCategoryIndexColor ?: return WeatherResult.Error(
            WeatherError.Validation(field = "airQualityCategoryIndexColor", reason = "required field is null"),
        )
        val primaryPollutant = dto.primaryPollutant ?: return WeatherResult.Error(
            WeatherError.Validation(field = "primaryPollutant", reason = "required field is null"),
        )
        // expireTimeGmt is the last required field, so every scalar below this point is known to
        // be non-null.
        val expireTimeGmt = dto.expireTimeGmt ?: return WeatherResult.Error(
            WeatherError.Validation(field = "expireTimeGmt", reason = "required field is null"),
        )
        // A pollutant that fails to map is skipped rather than failing the whole block.
        val pollutants = dto.pollutants.values.mapNotNull { globalAirQualityPollutantFrom(it) }
        // pollutants and messages are not among the required checks. messages is looked up by the
        // literal keys General and Sensitive Group, and an absent key passes null to
        // globalAirQualityMessageFrom.
        return WeatherResult.Success(
            GlobalAirQuality(
                latitude = latitude,
                longitude = longitude,
                source = source,
                disclaimer = disclaimer,
                airQualityIndex = airQualityIndex,
                airQualityCategory = airQualityCategory,
                airQualityCategoryIndex = airQualityCategoryIndex,
                airQualityCategoryIndexColor = airQualityCategoryIndexColor,
                primaryPollutant = primaryPollutant,
                pollutants = pollutants,
                general = globalAirQualityMessageFrom(dto.messages["General"]),
                sensitiveGroup = globalAirQualityMessageFrom(dto.messages["Sensitive Group"]),
                expireTimeGmt = expireTimeGmt,
            ),
        )
    }

    /**
     * Mirrors the dry-skin mapper for the golfIndex12hour block, with golfIndex and golfCategory
     * as the value columns. product is forwarded to the decoder and to the missing-key error.
     */
    private fun mapGolfDaypartIndex(
        json: Json,
        root: JsonObject,
        product: Product.GolfDaypartIndex,
    ): WeatherResult<GolfDaypartIndex> {
        val dto = try {
            SunResponseSerializer.decodeGolfDaypartIndex(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `golfDaypartIndex` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    product,
                    fieldName = "golfDaypartIndex",
                ),
            )
        }
        // As with the other daypart products, a missing inner block is a Decode error and not a
        // Validation error.
        val block = dto.golfIndex12hour ?: return WeatherResult.Error(
            WeatherError.Decode("missing golfIndex12hour in golfDaypartIndex response"),
        )
        if (block.fcstValid.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation(field = "fcstValid", reason = "empty"))
        }
        val cloned = block.fcstValid.size
        val lengthMismatch = firstLengthMismatch(
            cloned,
            listOf(
                "fcstValidLocal" to block.fcstValidLocal,
                "dayInd" to block.dayInd,
                "num" to block.num,
                "daypartName" to block.daypartName,
                "golfIndex" to block.golfIndex,
                "golfCategory" to block.golfCategory,
            ),
        )
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match fcstValid",
                ),
            )
        }
        // Periods are built per fcstValid index, and those for which golfDaypartIndexPeriodAt
        // returns null are skipped.
        val periods = block.fcstValid.indices.mapNotNull { golfDaypartIndexPeriodAt(block, it) }
        if (periods.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("fcstValid", "no daypart entry had a valid fcstValid"),
            )
        }
        return WeatherResult.Success(GolfDaypartIndex(periods, dto.metadata))
    }

    /**
     * Anchored on validTimeUtc, with the column comparison delegated to
     * historicalDailySummaryLengthMismatch. Days for which historicalDailySummaryDayAt returns
     * null are dropped, and an all-dropped list is an error.
     */
    private fun mapHistoricalDailySummary(
        json: Json,
        root: JsonObject,
    ): WeatherResult<HistoricalDailySummary> {
        val dto = try {
            SunResponseSerializer.decodeHistoricalDailySummary(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `historicalDailySummary` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    Product.HistoricalDailySummary,
                    fieldName = "historicalDailySummary",
                ),
            )
        }
        // The empty check comes before the length check because every column is measured against
        // validTimeUtc.
        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(field = "validTimeUtc", reason = "empty"),
            )
        }
        val lengthMismatch = historicalDailySummaryLengthMismatch(dto)
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match validTimeUtc",
                ),
            )
        }
        // For example, 7 validTimeUtc entries with two rejected by the day helper give a summary
        // of 5 days.
        val days = dto.validTimeUtc.indices.mapNotNull { historicalDailySummaryDayAt(dto, it) }
        if (days.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = "validTimeUtc",
                    reason = "no day entry had a valid validTimeUtc",
                ),
            )
        }
        return WeatherResult.Success(HistoricalDailySummary(days))
    }

    /**
     * Has the same shape as the daily summary, with one hour built per validTimeUtc index and the
     * length comparison delegated to historicalHourlyForecastLengthMismatch.
     */
    private fun mapHistoricalHourlyForecast(
        json: Json,
        root: JsonObject,
    ): WeatherResult<HistoricalHourlyForecast> {
        val dto = try {
            SunResponseSerializer.decodeHistoricalHourlyForecast(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(
                WeatherError.Decode(
                    e.message ?: "decode failed",
                ),
            )
        }
        if (dto == null) {
            // The `historicalHourlyForecast` key was absent or failed atomic decoding.
            return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    Product.HistoricalHourlyForecast,
                    fieldName = "historicalHourlyForecast",
                ),
            )
        }
        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(field = "validTimeUtc", reason = "empty"),
            )
        }
        val lengthMismatch = historicalHourlyForecastLengthMismatch(dto)
        if (lengthMismatch != null) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = lengthMismatch,
                    reason = "length does not match validTimeUtc",
                ),
            )
        }
        // Hours keep the validTimeUtc order, minus the indices the hour helper rejects.
        val hours = dto.validTimeUtc.indices.mapNotNull { historicalHourlyForecastHourAt(dto, it) }
        if (hours.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation(
                    field = "validTimeUtc",
                    reason = "no hour entry had a valid validTimeUtc",
                ),
            )
        }
        // Reached only after the anchor was non-empty, all columns matched and at least one hour
        // survived.
        return WeatherResult.Success(HistoricalHourlyForecast(hours))
    }
}
