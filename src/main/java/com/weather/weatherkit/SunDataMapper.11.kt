/*
 * Turns decoded response DTOs into client model types for rain timing, air quality, pollen,
 * stargazing, timeline and best-time data. The rain path decodes through SunResponseSerializer and
 * returns a WeatherResult: a SerializationException becomes a Decode error, and a null DTO goes to
 * missingOrAtomicError, which prefers an error the response itself carries. Pollen, air-quality
 * and stargazing payloads arrive as parallel per-row arrays. Helpers read index i of every array
 * with getOrNull, so a short array yields null instead of throwing. Row builders that need
 * required values return null for that row, and callers drop it.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.AirQualityHourlyForecastDto
import com.weather.weatherkit.data.BestTimesDto
import com.weather.weatherkit.data.PollenForecastDailyDto
import com.weather.weatherkit.data.PollenObservationsDto
import com.weather.weatherkit.data.StargazingHourlyForecastDto
import com.weather.weatherkit.data.TimelineYesterdaySummaryDto
import com.weather.weatherkit.data.WhenWillItRainDto
import com.weather.weatherkit.data.client.AirQualityHourlyForecast
import com.weather.weatherkit.data.client.BestTimes
import com.weather.weatherkit.data.client.PollenForecastDaily
import com.weather.weatherkit.data.client.PollenObservations
import com.weather.weatherkit.data.client.StargazingHourlyForecast
import com.weather.weatherkit.data.client.Timeline
import com.weather.weatherkit.data.client.WhenWillItRain

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlin.time.Instant

/**
 * Has no fields, so no helper depends on another having been called first.
 */
public object SunDataMapper {
    /**
     * Gives one of three outcomes: a decode error, a missing-data error, or Success once the
     * required overallType is present.
     */
    private fun mapWhenWillItRain(
        json: Json,
        root: JsonObject,
    ): WeatherResult<WhenWillItRain> {
        // The elvis applies to the whole try expression, so only a successful decode that still
        // returns null reaches missingOrAtomicError. An exception has already returned from the
        // function by then.
        val dto: WhenWillItRainDto = try {
            SunResponseSerializer.decodeWhenWillItRain(json, root)
        } catch (e: SerializationException) {
            // An exception with a null message still produces a Decode error, carrying the fixed
            // text "decode failed".
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(
            missingOrAtomicError(json, root, Product.WhenWillItRain, "whenWillItRain"),
        )
        // overallType is required; a null value is a validation error
        val overallType = dto.overallType
            ?: return WeatherResult.Error(
                WeatherError.Validation("overallType", "required field is null"),
            )
        // Every field except overallType is copied as it stands, so nulls in the DTO stay null in
        // the client model.
        return WeatherResult.Success(
            WhenWillItRain(
                overallType = overallType,
                clazz = dto.clazz,
                expireTimeGmt = dto.expireTimeGmt,
                fcstValid = dto.fcstValid,
                fcstValidLocal = dto.fcstValidLocal,
                phrase = dto.phrase,
                tersePhrase = dto.tersePhrase,
                phraseTemplate = dto.phraseTemplate,
                tersePhraseTemplate = dto.tersePhraseTemplate,
                timeZoneAbbrv = dto.timeZoneAbbrv,
                precipDay = dto.precipDay,
                precipTime24hr = dto.precipTime24hr,
                precipTime12hr = dto.precipTime12hr,
                precipTimeIso = dto.precipTimeIso,
            ),
        )
    }

    /**
     * Returns null when the key is absent, when index is out of range for that key's list, or when
     * title or text is null. For example, a key with two messages and index 5 gives null.
     */
    private fun messageAt(
        dto: AirQualityHourlyForecastDto,
        key: String,
        index: Int,
    ): AirQualityHourlyForecast.Message? {
        val m = dto.messages[key]?.getOrNull(index) ?: return null
        val title = m.title ?: return null
        val text = m.text ?: return null
        return AirQualityHourlyForecast.Message(title = title, text = text)
    }

    /**
 * Prefers an atomic error decoded from the response for [product]; otherwise
 * returns a Decode error naming the missing [fieldName].
 */
    private fun missingOrAtomicError(
        json: Json,
        root: JsonObject,
        product: Product,
        fieldName: String,
    ): WeatherError {
        // A decoded atomic error wins only if it converts to a WeatherError. A null conversion
        // falls through to the generic Decode error below.
        val atomic = SunResponseSerializer.decodeAtomicError(json, root, product)
        if (atomic != null) {
            val mapped = atomic.toWeatherError()
            if (mapped != null) return mapped
        }
        // The message embeds the caller's field name, e.g. "missing whenWillItRain in response".
        return WeatherError.Decode("missing $fieldName in response")
    }

    /**
     * A null input and text that Instant.parse rejects both give null. The parse exception is
     * swallowed by runCatching.
     */
    private fun parseIsoOrNull(raw: String?): Instant? =
        raw?.let { runCatching { Instant.parse(it) }.getOrNull() }

    /**
     * Matches a constant by name, ignoring letter case. A null raw value or text matching no
     * constant gives null, because equals against null is false.
     */
    private fun parseSeverity(raw: String?): AlertSeverity? =
        AlertSeverity.entries.firstOrNull { it.name.equals(raw, ignoreCase = true) }

    // --- PollenForecastDaily reshape to PollenValues columns ---

    /**
 * The 36 per-day arrays on [PollenForecastDailyDto], named
 * `<pollen>(Count|Risk|Index)(Min|Max|Mean)` for type in
 * {totalPollen, grassPollen, treePollen, weedPollen}.
 */
    private fun pollenColumns(
        dto: PollenForecastDailyDto,
    ): List<Pair<String, List<*>>> {
        // Columns hold doubles, strings or ints, so each is typed List<*>. The pair keeps its name
        // next to it. The list below runs total, grass, tree, weed, each as Count, Risk, Index
        // times Min, Max, Mean, giving 4 × 9 = 36 entries.
        fun col(name: String, values: List<*>): Pair<String, List<*>> = name to values
        return listOf(
            col("totalPollenCountMin", dto.totalPollenCountMin),
            col("totalPollenCountMax", dto.totalPollenCountMax),
            col("totalPollenCountMean", dto.totalPollenCountMean),
            col("totalPollenRiskMin", dto.totalPollenRiskMin),
            col("totalPollenRiskMax", dto.totalPollenRiskMax),
            col("totalPollenRiskMean", dto.totalPollenRiskMean),
            col("totalPollenIndexMin", dto.totalPollenIndexMin),
            col("totalPollenIndexMax", dto.totalPollenIndexMax),
            col("totalPollenIndexMean", dto.totalPollenIndexMean),
            col("grassPollenCountMin", dto.grassPollenCountMin),
            col("grassPollenCountMax", dto.grassPollenCountMax),
            col("grassPollenCountMean", dto.grassPollenCountMean),
            col("grassPollenRiskMin", dto.grassPollenRiskMin),
            col("grassPollenRiskMax", dto.grassPollenRiskMax),
            col("grassPollenRiskMean", dto.grassPollenRiskMean),
            col("grassPollenIndexMin", dto.grassPollenIndexMin),
            col("grassPollenIndexMax", dto.grassPollenIndexMax),
            col("grassPollenIndexMean", dto.grassPollenIndexMean),
            col("treePollenCountMin", dto.treePollenCountMin),
            col("treePollenCountMax", dto.treePollenCountMax),
            col("treePollenCountMean", dto.treePollenCountMean),
            col("treePollenRiskMin", dto.treePollenRiskMin),
            col("treePollenRiskMax", dto.treePollenRiskMax),
            col("treePollenRiskMean", dto.treePollenRiskMean),
            col("treePollenIndexMin", dto.treePollenIndexMin),
            col("treePollenIndexMax", dto.treePollenIndexMax),
            col("treePollenIndexMean", dto.treePollenIndexMean),
            col("weedPollenCountMin", dto.weedPollenCountMin),
            col("weedPollenCountMax", dto.weedPollenCountMax),
            col("weedPollenCountMean", dto.weedPollenCountMean),
            col("weedPollenRiskMin", dto.weedPollenRiskMin),
            col("weedPollenRiskMax", dto.weedPollenRiskMax),
            col("weedPollenRiskMean", dto.weedPollenRiskMean),
            col("weedPollenIndexMin", dto.weedPollenIndexMin),
            col("weedPollenIndexMax", dto.weedPollenIndexMax),
            col("weedPollenIndexMean", dto.weedPollenIndexMean),
        )
    }

    /** Column-major PollenValues: row i reads every column at index i with [getOrNull]. */
    private fun pollenValues(
        index: Int,
        countMin: List<Double?>,
        countMax: List<Double?>,
        countMean: List<Double?>,
        riskMin: List<String?>,
        riskMax: List<String?>,
        riskMean: List<String?>,
        indexMin: List<Int?>,
        indexMax: List<Int?>,
        indexMean: List<Int?>,
    ): PollenForecastDaily.PollenValues = PollenForecastDaily.PollenValues(
        countMin.getOrNull(index),
        countMax.getOrNull(index),
        countMean.getOrNull(index),
        riskMin.getOrNull(index),
        riskMax.getOrNull(index),
        riskMean.getOrNull(index),
        indexMin.getOrNull(index),
        indexMax.getOrNull(index),
        indexMean.getOrNull(index),
    )

    // --- PollenObservations ---
    /** Maps one observation DTO to its client model. */
    private fun pollenObservationFrom(
        dto: PollenObservationsDto.ObservationDto,
    ): PollenObservations.Observation = PollenObservations.Observation(
        clazz = dto.clazz,
        locId = dto.locId,
        locNm = dto.locNm,
        locSt = dto.locSt,
        reportDateTime = dto.rptDt,
        processTimeGmt = dto.processTimeGmt,
        treeNames = dto.treenames.map { it.treeNm },
        totalPollenCount = dto.totalPollenCnt,
        totalPollenIndex = dto.totalPollenIdx,
        totalPollenDescription = dto.totalPollenDesc,
        stationCommentCode = dto.stnCmntCd,
        stationComment = dto.stnCmnt,
        pollenObservation = dto.pollenobservation.map {
            // Each nested reading maps field by field, and the readings keep the DTO's order, as
            // treeNames does.
            PollenObservations.Pollen(
                pollenType = it.pollenType,
                pollenIndex = it.pollenIdx,
                pollenDescription = it.pollenDesc,
                pollenCount = it.pollenCnt,
            )
        },
    )

    // --- species lists ---
    /**
 * Collects the species of an entry that carry data, in grass, tree, weed
 * order; an absent entry yields an empty list.
 */
    private fun pollenSpeciesList(
        entry: PollenForecastDailyDto.SpeciesEntryDto?,
    ): List<PollenSpeciesRef> {
        // A null entry gives an empty list rather than null, so callers can always iterate.
        entry ?: return emptyList()
        // The order of appends fixes the output order, with at most 11 refs: one grass, nine
        // trees, one ragweed.
        val out = ArrayList<PollenSpeciesRef>()
        // A present grass group whose inner grass data is null adds nothing. Each ref carries the
        // group label, the group's own name, the species key and its data.
        entry.grass?.let { grass ->
            grass.grass?.let { out.add(PollenSpeciesRef("grass", grass.name, "grass", it)) }
        }
        // The tree species are checked in this fixed order, and null ones are skipped. For
        // example, only oak and pine present yields two tree refs, oak first.
        entry.tree?.let { tree ->
            listOf(
                "oak" to tree.oak,
                "ash" to tree.ash,
                "birch" to tree.birch,
                "cypressJuniperCedar" to tree.cypressJuniperCedar,
                "elm" to tree.elm,
                "maple" to tree.maple,
                "mulberry" to tree.mulberry,
                "pine" to tree.pine,
                "poplarCottonwood" to tree.poplarCottonwood,
            ).forEach { (species, dto) ->
                dto?.let { out.add(PollenSpeciesRef("tree", tree.name, species, it)) }
            }
        }
        // Ragweed is the only weed species read.
        entry.weed?.let { weed ->
            weed.ragweed?.let { out.add(PollenSpeciesRef("weed", weed.name, "ragweed", it)) }
        }
        return out
    }

    /** One present species's nine columns, `<key>.(count|risk|index)(Min|Max|Mean)`. */
    private fun speciesColumns(s: PollenSpeciesRef): List<Pair<String, List<*>>> {
        // Names are the ref's key plus a dot and the suffix, so a key "k" gives columns such as
        // "k.countMin".
        fun col(suffix: String, values: List<*>): Pair<String, List<*>> =
            "${s.key}.$suffix" to values
        return listOf(
            col("countMin", s.dto.countMin),
            col("countMax", s.dto.countMax),
            col("countMean", s.dto.countMean),
            col("riskMin", s.dto.riskMin),
            col("riskMax", s.dto.riskMax),
            col("riskMean", s.dto.riskMean),
            col("indexMin", s.dto.indexMin),
            col("indexMax", s.dto.indexMax),
            col("indexMean", s.dto.indexMean),
        )
    }

    // --- AirQualityHourlyForecast reshape ---
    /** Column-major pollutant build at row [index]; null on a column length mismatch or a missing value. */
    private fun pollutantAt(
        p: AirQualityHourlyForecastDto.PollutantDto,
        anchorSize: Int,
        index: Int,
    ): AirQualityHourlyForecast.Pollutant? {
        // amount must match the anchor length exactly, even when empty. For example, an anchor of
        // 24 with 23 amounts drops this pollutant from every row.
        if (p.amount.size != anchorSize) return null
        // The other three columns are checked only when non-empty. A non-empty column of a
        // different length drops the pollutant.
        if (p.category.isNotEmpty() && p.category.size != anchorSize) return null
        if (p.categoryIndex.isNotEmpty() && p.categoryIndex.size != anchorSize) return null
        if (p.index.isNotEmpty() && p.index.size != anchorSize) return null
        // name, phrase and unit are per-pollutant and required. Any one of them null drops the
        // pollutant from every row.
        val name = p.name ?: return null
        val phrase = p.phrase ?: return null
        val unit = p.unit ?: return null
        // These per-row reads return null when the index is past a column's end, which includes an
        // empty column. Any null value drops the pollutant for this row only.
        val amount = p.amount.getOrNull(index) ?: return null
        val category = p.category.getOrNull(index) ?: return null
        val categoryIndex = p.categoryIndex.getOrNull(index) ?: return null
        val pollutantIndex = p.index.getOrNull(index) ?: return null
        return AirQualityHourlyForecast.Pollutant(
            name = name,
            phrase = phrase,
            amount = amount,
            unit = unit,
            category = category,
            categoryIndex = categoryIndex,
            index = pollutantIndex,
        )
    }

    private fun pollutantsAt(
        dto: AirQualityHourlyForecastDto,
        index: Int,
    ): List<AirQualityHourlyForecast.Pollutant> {
        // validTimeGmt's length is the row count that every pollutant's columns are checked
        // against.
        val anchorSize = dto.validTimeGmt.size
        // Pollutants that fail any check are left out rather than failing the row. The result
        // follows the iteration order of the map's values and may be empty.
        return dto.pollutants.values.mapNotNull { pollutantAt(it, anchorSize, index) }
    }

    // --- StargazingHourlyForecast ---
    private fun stargazingHourAt(
        dto: StargazingHourlyForecastDto,
        index: Int,
    ): StargazingHourlyForecast.Hour? {
        // validTimeUtc is the only required column. An index past its end gives no Hour, and every
        // other column may be shorter and yield null fields.
        val validTimeUtc = dto.validTimeUtc.getOrNull(index) ?: return null
        return StargazingHourlyForecast.Hour(
            validTimeUtc = validTimeUtc,
            validTimeLocal = dto.validTimeLocal.getOrNull(index),
            dayOrNight = dto.dayOrNight.getOrNull(index),
            dayOfWeek = dto.dayOfWeek.getOrNull(index),
            stargazingIndex = dto.stargazingIndex.getOrNull(index),
            stargazingCategory = dto.stargazingCategory.getOrNull(index),
        )
    }

    // --- Timeline yesterday summary ---
    private fun TimelineYesterdaySummaryDto.toClient(): Timeline.YesterdaySummary =
        Timeline.YesterdaySummary(
            validTimeLocal = validTimeLocal,
            dayOfWeek = dayOfWeek,
            temperatureMaxFahrenheit = temperatureMaxFahrenheit,
            temperatureMaxCelsius = temperatureMaxCelsius,
            temperatureMinFahrenheit = temperatureMinFahrenheit,
            temperatureMinCelsius = temperatureMinCelsius,
            dayIconCode = dayIconCode,
            nightIconCode = nightIconCode,
            dayIconCodeExtend = dayIconCodeExtend,
            nightIconCodeExtend = nightIconCodeExtend,
            precip24HourInches = precip24HourInches,
            precip24HourMillimeters = precip24HourMillimeters,
            rain24HourInches = rain24HourInches,
            rain24HourMillimeters = rain24HourMillimeters,
            snow24HourInches = snow24HourInches,
            snow24HourCentimeters = snow24HourCentimeters,
            dayWxPhraseLong = dayWxPhraseLong,
            nightWxPhraseLong = nightWxPhraseLong,
        )

    // --- BestTimes ---
    private fun List<BestTimesDto.SlotDto?>?.toSlots(): List<BestTimes.Slot> =
        (this ?: emptyList()).filterNotNull().map {
            // A null list gives an empty result, and null slots are dropped. For example, [a,
            // null, b] maps to two slots.
            BestTimes.Slot(hour = it.hour, score = it.score)
        }
}
