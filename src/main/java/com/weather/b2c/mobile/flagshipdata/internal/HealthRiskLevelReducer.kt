/*
 * Turns the cognitive, pollen, UV, dry-skin and breathing feeds into the display strings of a
 * HealthRiskLevelViewData by mapping numeric indices onto configured labels, bands and trend
 * words. A reducer is built for one feed set, and reduce is its only entry point. Every helper
 * reads the same unchanging feeds and config, and day or night periods are found by the first "D"
 * or "N" day indicator. Most fields are computed inside runCatching, so a malformed series blanks
 * that field to "". Failures in pollen today and pollen trend still propagate out of reduce.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.HealthRiskLevelConfig
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HealthRiskLevelViewData
import com.weather.weatherkit.data.client.CognitiveHealthForecast

/** Reduces one set of health feeds to a [HealthRiskLevelViewData]. */
internal class HealthRiskLevelReducer(
    private val feeds: HealthRiskLevelFeeds,
    private val config: HealthRiskLevelConfig,
) {
    /** Daily cognitive risk levels for allergies; a missing level counts as 0. */
    private val allergies: List<Int> =
        feeds.cognitive?.conditions?.get("allergies")?.days?.map { it.riskLevel ?: 0 }.orEmpty()
    /**
     * Derived the same way as allergies but for coldAndFlu; it is empty when the condition is
     * absent, which makes valueForToday and trend throw and leaves reduce with "" for both cold
     * and flu fields.
     */
    private val coldAndFlu: List<Int> =
        feeds.cognitive?.conditions?.get("coldAndFlu")?.days?.map { it.riskLevel ?: 0 }.orEmpty()

    /** First configured band (inclusive bounds) whose range contains [value]; else an empty level. */
    private fun band(bands: List<HealthRiskLevelConfig.Band>, value: Int): Level =
        bands.firstOrNull { value in it.from..it.to }
            ?.let { Level(it.label, it.weight, it.level) }
            ?: Level("", 0, null)

    /**
     * Unlike band, a value outside every breathing band throws instead of giving an empty level,
     * and the returned Level never carries a level key.
     */
    private fun breathingAt(index: Int): Level {
        val values = feeds.breathing.periods.map { it.breathingIndex ?: 0 }
        if (index !in values.indices) throw HealthRiskLevelException("invalid index $index of breathing index has a length of ${values.size}")
        val band = config.breathingBands.firstOrNull { values[index] in it.from..it.to }
            ?: throw HealthRiskLevelException("invalid value for breathing today")
        return Level(band.label, band.weight, null)
    }

    private fun breathingThisWeek(): String {
        val indicators = feeds.breathing.periods.map { it.dayIndicator }
        // Example: indicators N, D, N, D, N, D give start 1, so periods 1, 3 and 5 are read; with
        // fewer periods breathingAt throws and reduce shows "".
        val start = startIndex(indicators, "D")
        // every second period, starting from the first day period
        val first = breathingAt(start).weight
        val second = breathingAt(start + 2).weight
        val third = breathingAt(start + 4).weight
        // Band weights are compared, not raw indices, and the first branch wins on mixed input:
        // weights 2, 3, 1 match first < second and return config.trends.decreasing.
        return when {
            first < second || first < third -> config.trends.decreasing
            first > second || first > third -> config.trends.increasing
            else -> config.trends.steady
        }
    }

    private fun dryLevel(value: Int): Level = band(config.drySkinBands, value)

    private fun dryValues(): List<Int> = feeds.drySkin.periods.map { it.drySkinIndex ?: 0 }

    /**
     * Picks the pollen family (tree/grass/ragweed) with the highest value among entry 0 across the
     * three series, then returns the full collection for that series.
     */
    private fun largestPollenValue(): List<Int> {
        val pollen = feeds.pollen.periods
        if (pollen.isEmpty()) {
            throw HealthRiskLevelException("invalid length of treePollenIndex or grassPollenIndex or ragweedPollenIndex collection")
        }
        val tree = pollen.map { it.treePollenIndex ?: 0 }
        val grass = pollen.map { it.grassPollenIndex ?: 0 }
        val ragweed = pollen.map { it.ragweedPollenIndex ?: 0 }
        // Ties prefer tree, then grass: tree 3, grass 3, ragweed 1 picks tree; the whole chosen
        // series then feeds both today's value and the trend.
        return when {
            tree[0] >= grass[0] && tree[0] >= ragweed[0] -> tree
            grass[0] >= tree[0] && grass[0] >= ragweed[0] -> grass
            else -> ragweed
        }
    }

    private fun skinHealthFor(dayNight: String): Pair<String, String> {
        val dry = dryValues()
        val uv = uvValues()
        // With either series empty, neither label nor qualifier is produced, and no index lookup
        // happens.
        if (dry.isEmpty() || uv.isEmpty()) return "" to ""

        val uvStart = startIndex(feeds.uv.periods.map { it.dayIndicator }, dayNight)
        val dryStart = startIndex(feeds.drySkin.periods.map { it.dayIndicator }, dayNight)
        // For the day, a positive live UV reading replaces the forecast value at the start period;
        // at night, or with zero or negative, the forecast is used.
        val uvValue = if (dayNight == "D" && feeds.currentUvIndex > 0) feeds.currentUvIndex else uv[uvStart]
        val dryValue = dry[dryStart]
        val uvLevel = uvLevel(uvValue)
        val dryLevel = dryLevel(dryValue)

        // UV outranks dry skin: high UV always reports the UV label, and dry skin is reported only
        // when it is worse than a moderate or low UV. Example: UV "low" with dry "moderate" gives
        // the dry label and DRY_QUALIFIER. Pairs not listed, such as a value in no band (level
        // null), give empty strings.
        return when {
            uvLevel.level in setOf("high", "veryHigh", "extreme") -> uvLevel.label to UV_QUALIFIER
            uvLevel.level == "moderate" && dryLevel.level in setOf("moderate", "minimal", "low") ->
                uvLevel.label to UV_QUALIFIER

            uvLevel.level == "low" && dryLevel.level in setOf("low", "minimal") ->
                uvLevel.label to UV_QUALIFIER

            uvLevel.level == "moderate" && dryLevel.level in setOf("high", "veryHigh") ||
                uvLevel.level == "low" && dryLevel.level in setOf("moderate", "high", "veryHigh") ->
                dryLevel.label to DRY_QUALIFIER

            else -> "" to ""
        }
    }

    /** Throws when either series is too short; [reduce] then leaves the weekly skin health empty. */
    private fun skinHealthThisWeek(): Pair<String, String> {
        val uv = uvValues()
        val dry = dryValues()
        val uvStart = startIndex(feeds.uv.periods.map { it.dayIndicator }, "D")
        val dryStart = startIndex(feeds.drySkin.periods.map { it.dayIndicator }, "D")
        if (uv.size < uvStart + MAX_RISK || dry.size < dryStart + MAX_RISK) {
            throw HealthRiskLevelException("invalid length of uvIndex or dry skin index array")
        }
        val uvValue = if (feeds.currentUvIndex > 0) feeds.currentUvIndex else uv[uvStart]
        val uvFirst = uv[uvStart + DAY_STEP]
        val uvSecond = uv[uvStart + 4]
        val dryFirst = dry[dryStart]
        val dryMiddle = dry[dryStart + DAY_STEP]
        val drySecond = dry[dryStart + 4]

        // The series whose band is heavier today decides which direction is reported, and equal
        // weights go to UV; day1 is the value at the start period, and the later values come from
        // offsets 2 and 4.
        return if (uvLevel(uvValue).weight >= dryLevel(dryFirst).weight) {
            direction(uvValue, uvFirst, uvSecond) to UV_QUALIFIER
        } else {
            direction(dryFirst, dryMiddle, drySecond) to DRY_QUALIFIER
        }
    }

    /**
     * Any later day above the first means increasing, and that test runs before decreasing: 2, 3,
     * 1 gives increasing, 3, 1, 3 gives increasing, and 2, 2, 2 gives steady.
     */
    private fun direction(day1: Int, day2: Int, day3: Int): String =
        when {
            day1 < day2 || day1 < day3 -> config.trends.increasing
            day1 > day2 || day1 > day3 -> config.trends.decreasing
            else -> config.trends.steady
        }

    /** Index of the first period with the [want] day indicator. */
    private fun startIndex(dayIndicators: List<String?>, want: String): Int {
        // Every caller in reduce wraps this in runCatching, so a missing indicator blanks only the
        // field that needed it.
        val index = dayIndicators.indexOf(want)
        if (index < 0) throw HealthRiskLevelException("no day indicator found in collection")
        return index
    }

    /** first vs second vs third; throws on values > 4 or a short series. */
    private fun trend(collection: List<Int>): String {
        if (collection.any { it > MAX_RISK }) {
            throw HealthRiskLevelException("one or more values is bigger than what is expected")
        }
        if (collection.size < TREND_DAYS) {
            throw HealthRiskLevelException(INVALID_INDEX_LENGTH)
        }
        val first = collection[0]
        val second = collection[1]
        val third = collection[2]
        // Example: 2, 2, 2 is steady; 3, 1, 3 is decreasing because the first is at least both
        // others; 1, 2, 0 is increasing; only the first three entries count.
        return when {
            first == second && second == third -> config.trends.steady
            first >= second && first >= third -> config.trends.decreasing
            else -> config.trends.increasing
        }
    }

    private fun uvLevel(value: Int): Level = band(config.uvBands, value)

    private fun uvValues(): List<Int> = feeds.uv.periods.map { it.uvIndex ?: 0 }

    /** Maps the value at today's index to its label; an invalid index is a data error. */
    private fun valueForToday(collection: List<Int>, labels: List<String>): String {
        if (collection.isEmpty()) throw HealthRiskLevelException("invalid index for today")
        // Only entry 0 is used, and it must be in 0..MAX_RISK and also a valid labels index: a
        // value of 2 with five labels gives labels[2].
        return labels.getOrNull(collection[0])?.takeIf { collection[0] in 0..MAX_RISK }
            ?: throw HealthRiskLevelException("invalid value")
    }

    /** [country] is the country of the displayed location. */
    fun reduce(country: String?): HealthRiskLevelViewData {
        val pollen = largestPollenValue()
        // US locations prefer the cognitive allergies value; otherwise the largest pollen series is used
        val pollenValueForToday = runCatching {
            valueForToday(allergies, config.cognitiveLevels)
        }.getOrDefault("")
        // Outside the US, or when the cognitive value is unavailable, the pollen label is used;
        // this call is not wrapped, so an out-of-range pollen value makes reduce throw.
        val treePollenValueForToday = if (country == "US" && pollenValueForToday.isNotEmpty()) {
            pollenValueForToday
        } else {
            valueForToday(pollen, config.nonUsPollenLevels)
        }
        // US locations take the allergies trend and others the pollen trend. On failure, a non-US
        // location or a too-short US allergies series retries with pollen; any other US failure,
        // or a failed retry, throws with an allergies message, so the pollen trend is never left
        // blank.
        val pollenTrend = runCatching {
            if (country == "US") trend(allergies) else trend(pollen)
        }.fold(
            onSuccess = { it },
            onFailure = { e ->
                if (country != "US" || e.message == INVALID_INDEX_LENGTH) {
                    runCatching { trend(pollen) }.getOrElse {
                        throw HealthRiskLevelException("${it.message} for allergies. cannot get trend for allergies this week")
                    }
                } else {
                    throw HealthRiskLevelException("${e.message} for allergies. cannot get trend for allergies this week")
                }
            },
        )
        val skinDayHealthIndicator = runCatching { skinHealthFor("D") }.getOrElse { "" to "" }
        val skinDayHealthStatement = skinDayHealthIndicator.first
        val qualifierSkinDayToday = skinDayHealthIndicator.second
        val skinNightHealthIndicator = runCatching { skinHealthFor("N") }.getOrElse { "" to "" }
        val skinNightHealthStatement = skinNightHealthIndicator.first
        val qualifierSkinNightToday = skinNightHealthIndicator.second
        // Any failure, including a too-short series or a missing "D" indicator, leaves both the
        // weekly statement and its qualifier empty.
        val skinWeekHealthIndicator =
            runCatching { skinHealthThisWeek() }.getOrElse { "" to "" }
        val skinWeekHealthStatement =
            skinWeekHealthIndicator.first
        val qualifierSkinWeek = skinWeekHealthIndicator.second
        val coldFluValueForToday =
            runCatching { valueForToday(coldAndFlu, config.cognitiveLevels) }.getOrDefault("")
        val coldFluTrend = runCatching { trend(coldAndFlu) }.getOrDefault("")
        // Label of the first day period; a missing "D" period or an out-of-band value gives "".
        val breathingDayHealth = runCatching {
            breathingAt(startIndex(feeds.breathing.periods.map { it.dayIndicator }, "D")).label
        }.getOrDefault("")
        val breathingWeek =
            runCatching { breathingThisWeek() }.getOrDefault("")
        // Same as the day lookup but starting at the first "N" period.
        val breathingNightHealth = runCatching {
            breathingAt(startIndex(feeds.breathing.periods.map { it.dayIndicator }, "N")).label
        }.getOrDefault("")

        return HealthRiskLevelViewData(
            allergyToday = treePollenValueForToday,
            allergyThisWeek = pollenTrend,
            skinHealthToday = skinDayHealthStatement,
            skinHealthTodayQualifier = qualifierSkinDayToday,
            skinHealthThisWeek = skinWeekHealthStatement,
            skinHealthThisWeekQualifier = qualifierSkinWeek,
            coldNFluToday = coldFluValueForToday,
            coldNFluThisWeek = coldFluTrend,
            breathingToday = breathingDayHealth,
            breathingThisWeek = breathingWeek,
            skinHealthTonight = skinNightHealthStatement,
            skinHealthTonightQualifier = qualifierSkinNightToday,
            breathingTonight = breathingNightHealth,
        )
    }

    /**
     * MAX_RISK is both the highest accepted trend or today value and the required series span past
     * the start index. DAY_STEP is the offset from one day period to the next. reduce matches the
     * INVALID_INDEX_LENGTH message to decide whether a US allergies trend falls back to pollen.
     */
    private companion object {
        private const val MAX_RISK = 4
        private const val TREND_DAYS = 3
        private const val DAY_STEP = 2
        private const val UV_QUALIFIER = "uvIndex"
        private const val DRY_QUALIFIER = "drySkinIndex"
        private const val INVALID_INDEX_LENGTH = "invalid index length"
    }
}
