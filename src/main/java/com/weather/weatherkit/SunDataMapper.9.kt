/*
 * Converts decoded SUN response sections into the per-product result models, always returning a
 * WeatherResult instead of throwing. Each mapper follows one path: SunResponseSerializer decodes
 * its section, a SerializationException becomes a Decode error, a null section becomes the error
 * built by missingOrAtomicError, and only then are the columns checked and assembled.
 * Column-oriented arrays are turned into row-oriented models by reading every column at a shared
 * row index, so all length checks must pass before any row is built. The object holds no state
 * between calls.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.client.PollenForecastDaily
import com.weather.weatherkit.data.client.PollenForecastHourly
import com.weather.weatherkit.data.client.PollenObservations
import com.weather.weatherkit.data.client.ProbabilisticSnowfallTimespan
import com.weather.weatherkit.data.client.RawSunBody
import com.weather.weatherkit.net.SunQueryEncoding
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Maps decoded SUN response sections to the per-product result models in
 * `com.weather.weatherkit.data.client`. Every failure is reported as a [WeatherResult.Error].
 */
internal object SunDataMapper {

    // --- pollen forecast daily ---

    /**
     * Maps the daily pollen forecast. Every column must match the length of `validTimeUtc`; a day
     * is built only for a non-null `validTimeUtc` entry, and the other columns are read at that same
     * row index. Each species of the first species entry gets one value set per kept day.
     */
    private fun mapPollenForecastDaily(json: Json, root: JsonObject): WeatherResult<PollenForecastDaily> {
        // The elvis applies to the value of the whole try expression. A thrown decode failure and
        // a missing section therefore stay separate errors.
        val dto = try {
            SunResponseSerializer.decodePollenForecastDaily(json, root)
        } catch (e: SerializationException) {
            // A SerializationException without a message still gives a non-null Decode text.
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        }
            ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.PollenForecastDaily, "pollenForecastDaily")
            )
        // An empty anchor is reported here under its own message, before the zero-length
        // comparison and the no-valid-day check below.
        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("validTimeUtc", "empty"))
        }
        // Only the first species entry is mapped; any further entries in pollenSpecies are
        // ignored.
        val speciesEntry = dto.pollenSpecies.firstOrNull()
        // Every column, species columns included, must have this length, because rows are read by
        // index across all of them.
        val anchorSize = dto.validTimeUtc.size
        // Columns are paired with their JSON names so that a mismatch can be reported by name.
        val columns = listOf(
            "validTimeLocal" to dto.validTimeLocal,
            "dayOfWeek" to dto.dayOfWeek
        ) + pollenColumns(dto)
        // Species columns are flattened into the same check, so a short species column fails the
        // whole result instead of giving partial rows.
        val speciesColumnList = pollenSpeciesList(speciesEntry).flatMap { speciesColumns(it) }
        // A non-null result is used as the field name in the Validation error. For example, if
        // validTimeUtc has 5 entries and dayOfWeek has 4, the error names that column.
        firstLengthMismatch(anchorSize, columns + speciesColumnList)?.let { mismatched ->
            return WeatherResult.Error(
                WeatherError.Validation(mismatched, "length does not match validTimeUtc")
            )
        }

        // Rows whose validTimeUtc is null are dropped and every other column is skipped at the
        // same index. For example, [t0, null, t2] gives dayIndices [0, 2], so the days and each
        // species list have two entries read at rows 0 and 2.
        val dayIndices = dto.validTimeUtc.indices.filter { dto.validTimeUtc[it] != null }
        // Columns of the right length whose anchor entries are all null still fail, so a success
        // always holds at least one day.
        if (dayIndices.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("validTimeUtc", "no day entry had a valid validTimeUtc")
            )
        }
        // requireNotNull cannot fail here because dayIndices holds only non-null rows. Local time
        // and weekday stay nullable through getOrNull. Each pollenValues call bundles the nine
        // count, risk and index min, max and mean columns of one category at row i.
        val days = dayIndices.map { i ->
            PollenForecastDaily.Day(
                requireNotNull(dto.validTimeUtc[i]),
                dto.validTimeLocal.getOrNull(i),
                dto.dayOfWeek.getOrNull(i),
                pollenValues(
                    i,
                    dto.totalPollenCountMin,
                    dto.totalPollenCountMax,
                    dto.totalPollenCountMean,
                    dto.totalPollenRiskMin,
                    dto.totalPollenRiskMax,
                    dto.totalPollenRiskMean,
                    dto.totalPollenIndexMin,
                    dto.totalPollenIndexMax,
                    dto.totalPollenIndexMean
                ),
                pollenValues(
                    i,
                    dto.grassPollenCountMin,
                    dto.grassPollenCountMax,
                    dto.grassPollenCountMean,
                    dto.grassPollenRiskMin,
                    dto.grassPollenRiskMax,
                    dto.grassPollenRiskMean,
                    dto.grassPollenIndexMin,
                    dto.grassPollenIndexMax,
                    dto.grassPollenIndexMean
                ),
                pollenValues(
                    i,
                    dto.treePollenCountMin,
                    dto.treePollenCountMax,
                    dto.treePollenCountMean,
                    dto.treePollenRiskMin,
                    dto.treePollenRiskMax,
                    dto.treePollenRiskMean,
                    dto.treePollenIndexMin,
                    dto.treePollenIndexMax,
                    dto.treePollenIndexMean
                ),
                pollenValues(
                    i,
                    dto.weedPollenCountMin,
                    dto.weedPollenCountMax,
                    dto.weedPollenCountMean,
                    dto.weedPollenRiskMin,
                    dto.weedPollenRiskMax,
                    dto.weedPollenRiskMean,
                    dto.weedPollenIndexMin,
                    dto.weedPollenIndexMax,
                    dto.weedPollenIndexMean
                )
            )
        }
        // The species are mapped again from the same entry and read at the same dayIndices, so
        // each species' value list lines up position by position with the days list.
        val species = pollenSpeciesList(speciesEntry).map { ref ->
            PollenForecastDaily.Species(
                ref.category,
                ref.categoryName,
                ref.key,
                ref.dto.name,
                dayIndices.map { i ->
                    pollenValues(
                        i,
                        ref.dto.countMin,
                        ref.dto.countMax,
                        ref.dto.countMean,
                        ref.dto.riskMin,
                        ref.dto.riskMax,
                        ref.dto.riskMean,
                        ref.dto.indexMin,
                        ref.dto.indexMax,
                        ref.dto.indexMean
                    )
                }
            )
        }
        return WeatherResult.Success(PollenForecastDaily(days, species))
    }

    /** Maps the pollen observations section; an empty observation list is a validation error. */
    private fun mapPollenObservations(
        json: Json,
        root: JsonObject,
        product: Product.PollenObservations
    ): WeatherResult<PollenObservations> {
        // This uses the same decode-and-classify pattern as the daily forecast, but the product
        // instance is passed in rather than fixed.
        val dto = try {
            SunResponseSerializer.decodePollenObservations(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        }
            ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "pollenObservations"))
        // An observations section that decodes but holds no entries is still treated as unusable.
        if (dto.pollenobservations.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("pollenobservations", "empty"))
        }
        // Each raw observation is converted on its own, and the section metadata is passed through
        // unchanged.
        val observations = dto.pollenobservations.map(::pollenObservationFrom)
        return WeatherResult.Success(PollenObservations(observations, dto.metadata))
    }

    /**
     * Maps the hourly pollen forecast ([Product.PollenForecastHourly]). The time-series mapping is
     * delegated to [PollenForecastMapper.hourly].
     */
    private fun mapPollenForecastHourly(json: Json, root: JsonObject): WeatherResult<PollenForecastHourly> {
        // Only decoding and the missing-section case are handled here. Validation and row building
        // belong to PollenForecastMapper.hourly, whose result is returned as is.
        val dto = try {
            SunResponseSerializer.decodePollenForecastHourly(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        }
            ?: return WeatherResult.Error(
                missingOrAtomicError(json, root, Product.PollenForecastHourly, Product.PollenForecastHourly.cacheKeyName)
            )
        // The cacheKeyName of the product is used above as the field name for the missing-section
        // error.
        return PollenForecastMapper.hourly(dto)
    }

    // --- probabilistic snowfall (3-day) ---

    /**
     * Builds the 5 snowfall spans from index `i` of each column of the time span block. A column
     * without exactly 5 entries, or a null entry in one, is reported as [WeatherError.Validation].
     */
    private fun mapProbabilisticSnowfall(json: Json, root: JsonObject): WeatherResult<ProbabilisticSnowfallTimespan> {
        // The field name given to missingOrAtomicError is spelled out literally rather than taken
        // from the product.
        val dto = try {
            SunResponseSerializer.decodeProbabilisticSnowfallTimespan(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        }
            ?: return WeatherResult.Error(
                missingOrAtomicError(
                    json,
                    root,
                    Product.ProbabilisticSnowfallTimespan3Day,
                    "probabilisticSnowfallTimespan3Day"
                )
            )
        // A section without a timeSpan block is a Decode error, not a Validation error, because
        // there are no columns to check.
        val ts = dto.timeSpan
            ?: return WeatherResult.Error(
                WeatherError.Decode("missing timeSpan in probabilisticSnowfallTimespan3Day response")
            )

        // Every column must hold exactly 5 entries, one per span.
        val spans = listOf(
            "expirationTimeUtc" to ts.expirationTimeUtc,
            "qpfSnow" to ts.qpfSnow,
            "snowProbabilisticExceedThresholdOne" to ts.thresholdOne,
            "snowProbabilisticExceedThresholdTwo" to ts.thresholdTwo,
            "snowProbabilisticExceedThresholdThree" to ts.thresholdThree,
            "snowProbabilisticExceedThresholdFour" to ts.thresholdFour,
            "snowProbabilisticExceedThresholdFive" to ts.thresholdFive,
            "snowProbabilisticExceedThresholdSix" to ts.thresholdSix,
            "snowProbabilisticExceedThresholdSeven" to ts.thresholdSeven,
            "snowProbabilisticExceedThresholdEight" to ts.thresholdEight,
            "snow10thPercentile" to ts.snow10thPercentile,
            "snow90thPercentile" to ts.snow90thPercentile,
            "snowConfidence" to ts.snowConfidence,
            "snowRange" to ts.snowRange,
            "timeSpan" to ts.timeSpan,
            "timeSpanName" to ts.timeSpanName,
            "validTimeLocal" to ts.validTimeLocal,
            "validTimeUtc" to ts.validTimeUtc
        )
        // Only the first wrong-sized column is reported. For example, qpfSnow with 4 entries gives
        // Validation("qpfSnow", "expected 5 values, got 4"). After this check, `at` can fail only
        // on a null entry, never on a short column.
        spans.firstOrNull { it.second.size != 5 }?.let { (key, col) ->
            return WeatherResult.Error(
                WeatherError.Validation(key, "expected 5 values, got ${col.size}")
            )
        }

        // The try catches the IllegalStateException raised by `at`, so a null cell ends the whole
        // mapping instead of producing a partial span list.
        return try {
            // Span i takes entry i from every column. The eight threshold columns are kept in
            // order, so thresholds[k] comes from threshold k+1, and a null in one is named by its
            // one-based number.
            val days = (0 until 5).map { i ->
                ProbabilisticSnowfallTimespan.Span(
                    expirationTimeUtc = ts.expirationTimeUtc.at("expirationTimeUtc", i),
                    qpfSnow = ts.qpfSnow.at("qpfSnow", i),
                    thresholds = listOf(
                        ts.thresholdOne,
                        ts.thresholdTwo,
                        ts.thresholdThree,
                        ts.thresholdFour,
                        ts.thresholdFive,
                        ts.thresholdSix,
                        ts.thresholdSeven,
                        ts.thresholdEight
                    ).mapIndexed { thresholdIndex, values ->
                        values.at("snowProbabilisticExceedThreshold${thresholdIndex + 1}", i)
                    },
                    snow10thPercentile = ts.snow10thPercentile.at("snow10thPercentile", i),
                    snow90thPercentile = ts.snow90thPercentile.at("snow90thPercentile", i),
                    snowConfidence = ts.snowConfidence.at("snowConfidence", i),
                    snowRange = ts.snowRange.at("snowRange", i),
                    timeSpan = ts.timeSpan.at("timeSpan", i),
                    timeSpanName = ts.timeSpanName.at("timeSpanName", i),
                    validTimeLocal = ts.validTimeLocal.at("validTimeLocal", i),
                    validTimeUtc = ts.validTimeUtc.at("validTimeUtc", i),
                )
            }
            // The spans are built only when all 5 rows are complete.
            WeatherResult.Success(ProbabilisticSnowfallTimespan(days))
        } catch (e: IllegalStateException) {
            // The exception message carries the column name passed to `at`. For example, a null
            // snowRange[2] gives Validation("snowRange", "null entry").
            WeatherResult.Error(WeatherError.Validation(e.message ?: "", "null entry"))
        }
    }

    /** `this[index]`, or an [IllegalStateException] naming the column when the entry is missing or null. */
    private fun <T> List<T>.at(column: String, index: Int): T =
        getOrNull(index) ?: error(column)

    /**
     * Reads a top-level raw product body, keyed by the product's sun short name, as an opaque
     * [RawSunBody]. A body that is not a JSON object is a decode error.
     */
    private fun mapRawBody(
        json: Json,
        root: JsonObject,
        product: Product,
        fieldName: String
    ): WeatherResult<RawSunBody> {
        // The body is looked up by the product's sun short name rather than by fieldName.
        // fieldName is used only in the error messages.
        val el = root[SunQueryEncoding.sunShortNameFor(product)]
            ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, fieldName))
        // Arrays and primitives at that key are rejected, because the RawSunBody wrapper needs an
        // object.
        val obj = el as? JsonObject ?: return WeatherResult.Error(
            WeatherError.Decode("$fieldName response is not a JSON object")
        )
        // The object is wrapped without looking at its contents. Interpreting it is left to the
        // caller.
        return WeatherResult.Success(RawSunBody(obj))
    }

}
