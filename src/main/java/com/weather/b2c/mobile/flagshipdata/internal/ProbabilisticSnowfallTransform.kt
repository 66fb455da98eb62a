/*
 * Turns a probabilistic snowfall timespan block into the view data for a snowfall card. The entry
 * extension first checks the config's shape. It returns empty view data when too little snow is
 * forecast, then picks the 12, 24, 36, 48 or 72 hour span. From that span's exceedance percentages
 * it derives two five-bin layouts, an alignment flag, a lookup-table value and a randomly chosen
 * insight key. The shown range label is parsed by toRange, and its upper bound drives the insight
 * choice.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.ProbabilisticSnowfallConfig
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ProbabilisticSnowfallForecastViewData
import com.weather.weatherkit.data.client.ProbabilisticSnowfallTimespan
import kotlin.random.Random

/**
 * Builds the snowfall view data. The config supplies the labels, keys and lookup values; this code
 * keeps the derivation, the duration selection and the alignment check.
 * @param random picks among the candidate insight keys.
 */
internal fun ProbabilisticSnowfallTimespan.toProbabilisticSnowfallViewData(
    metric: ProbabilisticSnowfallTimespan?,
    isToday: Boolean,
    us: SnowUnitSystem,
    config: ProbabilisticSnowfallConfig,
    random: Random,
): ProbabilisticSnowfallForecastViewData {
    // Runs before anything else, so a malformed config fails with SnowfallConfigException even
    // when the result would be empty.
    config.requireShape()
    val mainSpans = spans
    // Spans are read by position (0 is 12h, 1 is 24h, 2 is 36h, 3 is 48h, 4 is 72h, matching the
    // selectors' parameters), so the block needs at least five spans or the indexing throws.
    val qpf = mainSpans.map { it.qpfSnow }
    val totalSnow = if (isToday) qpf[1] else qpf[4]

    // Today needs a shown amount within 24h; the week view also needs the 72h total to clearly
    // exceed the 24h one.
    val belowThreshold = !(if (isToday) totalSnow >= MIN_SHOWN_SNOW
    else totalSnow >= MIN_SHOWN_SNOW && totalSnow > qpf[1] + MIN_SHOWN_SNOW)
    if (belowThreshold) return ProbabilisticSnowfallForecastViewData()

    // Range, percentiles and next-hours totals come from the metric block when one is given.
    val metricSpans = (metric ?: this).spans

    // dataIdx indexes both the main and the metric spans. Example: today with a 12h total of 0.8
    // and a 24h total of 1.3 gives 24 hours at index 1.
    val (hours, dataIdx) = if (isToday) selectTimespanForToday(qpf[0], qpf[1])
    else selectTimespanForThisWeek(qpf[1], qpf[2], qpf[3], qpf[4])

    val expectedValue = mainSpans[dataIdx].qpfSnow
    // Eight entries are required because the bin and lookup code index up to position 7. Bin
    // values are differences of neighbouring entries, so they are non-negative only when the
    // percentages do not rise along the list.
    val thresholds = mainSpans[dataIdx].exceedThresholds
    val metricQpf = metricSpans.map { it.qpfSnow }
    val percentile90 = metricSpans[dataIdx].snow90thPercentile
    val (primaryBins, imperialLabels) = primaryBins(expectedValue, thresholds, us, config)
    var snowBins = alternateBins(expectedValue, thresholds, us, config)
    // Alignment is judged on imperial labels whatever the unit system; when not aligned, the
    // alternate bins remain the shown ones.
    var isAligned = isAligned(expectedValue, primaryBins, imperialLabels)
    if (isAligned) {
        // Metric forecasts below the light/moderate boundary are not treated as aligned; aligned
        // forecasts show the primary bins.
        if (us == SnowUnitSystem.Metric && expectedValue < 7) isAligned = false
        else snowBins = primaryBins
    }

    var snowRange = metricSpans[dataIdx].snowRange
    // An empty or small range falls back to the configured catch-all range. For "~ n" the
    // about-qualifier is kept and only the number shown.
    var qualifierKey = ""
    // Example: '~ 2' sets the about-qualifier and becomes '2', which toRange reads as 0 to 2; ''
    // or '< 1' is replaced by the fallback of the selected unit system; any other label passes
    // through unchanged.
    if (snowRange in setOf("", "~ 1", "< 1", "~ 2", "< 2")) {
        if (snowRange == "~ 1" || snowRange == "~ 2") {
            qualifierKey = "${config.translationNamespace}:${config.aboutRangeKey}"
            snowRange = snowRange.takeLast(1)
        } else {
            snowRange = if (us == SnowUnitSystem.Imperial) config.fallbackRange.imperial
            else config.fallbackRange.metric
        }
    }

    val pctValue = calculatedValue(thresholds, us, config)
    // Upper bound of the shown range: '3–6 in' gives 6, '2' gives 2, and an open-ended '12+' gives
    // -1, which the insight comparisons then see as is.
    val snowAmount = toRange(snowRange).second
    val insightKeyValue = insightKey(isAligned, pctValue, snowAmount, percentile90, config, random)

    // Bin labels are namespaced only when the first shown bin carries a translation key.
    val namespaceBins = snowBins.first().labelTranslationKey.isNotEmpty()
    // Applied by toWire only to non-empty label keys, so empty keys stay empty either way.
    fun key(s: String): String =
        if (namespaceBins) "${config.translationNamespace}:$s" else s

    // snowAmount is passed by position; the five bins and five next-hours totals are copied one by
    // one, so both lists must hold five entries.
    return ProbabilisticSnowfallForecastViewData(
        timeSpanName = hours,
        qpfSnow = expectedValue,
        insightTranslationKey = "${config.translationNamespace}:$insightKeyValue",
        snowRange = snowRange,
        snowAmount,
        snowProbabilisticExceedThresholds = ProbabilisticSnowfallForecastViewData.ExceedThresholds(
            thresholds[0], thresholds[1], thresholds[2], thresholds[3], thresholds[4], thresholds[5], thresholds[6], thresholds[7],
        ),
        percentile = ProbabilisticSnowfallForecastViewData.Percentile(
            metricSpans[dataIdx].snow10thPercentile, percentile90,
        ),
        expirationTimeUtc = mainSpans[dataIdx].expirationTimeUtc,
        validTimeLocal = mainSpans[dataIdx].validTimeLocal,
        validTimeUtc = mainSpans[dataIdx].validTimeUtc,
        nextHours = ProbabilisticSnowfallForecastViewData.NextHours(
            metricQpf[0], metricQpf[1], metricQpf[2], metricQpf[3], metricQpf[4],
        ),
        bins = ProbabilisticSnowfallForecastViewData.Bins(
            snowBins[0].toWire(::key), snowBins[1].toWire(::key), snowBins[2].toWire(::key), snowBins[3].toWire(::key), snowBins[4].toWire(::key),
        ),
        isAligned = isAligned,
        snowProbabilisticCalculatedValue = pctValue,
        aboutRange = qualifierKey,
    )
}

// Five bins from the exceedance percentages; every bin but the last holds the difference between
// its two bounding thresholds, the last holds its lower threshold alone.
private fun primaryBins(
    expectedValue: Double,
    thresholds: List<Int>,
    us: SnowUnitSystem,
    config: ProbabilisticSnowfallConfig,
): Pair<List<SnowBin>, List<String>> {
    // The tier picks which thresholds bound each bin, with higher expected values using later,
    // larger-amount thresholds. Example, light tier with percentages 90,70,50,30,20,10,5,2: bins
    // 20, 20, 20, 20 and 10.
    val (labels, imperialLabels, ranges) = when {
        expectedValue < LIGHT_BELOW -> Triple(
            config.primaryBinLabels.light.of(us), config.primaryBinLabels.light.imperial,
            listOf(thresholds[0] to thresholds[1], thresholds[1] to thresholds[2], thresholds[2] to thresholds[3], thresholds[3] to thresholds[5], thresholds[5] to 0),
        )
        expectedValue < LIGHT_MODERATE_BELOW -> Triple(
            config.primaryBinLabels.lightModerate.of(us), config.primaryBinLabels.lightModerate.imperial,
            listOf(thresholds[0] to thresholds[2], thresholds[2] to thresholds[3], thresholds[3] to thresholds[4], thresholds[4] to thresholds[5], thresholds[5] to 0),
        )
        expectedValue < MODERATE_HEAVY_BELOW -> Triple(
            config.primaryBinLabels.moderateHeavy.of(us), config.primaryBinLabels.moderateHeavy.imperial,
            listOf(thresholds[0] to thresholds[2], thresholds[2] to thresholds[4], thresholds[4] to thresholds[5], thresholds[5] to thresholds[6], thresholds[6] to 0),
        )
        else -> Triple(
            config.primaryBinLabels.heavy.of(us), config.primaryBinLabels.heavy.imperial,
            listOf(thresholds[0] to thresholds[3], thresholds[3] to thresholds[4], thresholds[4] to thresholds[5], thresholds[5] to thresholds[6], thresholds[6] to 0),
        )
    }
    // Each pair is destructured as (hi, lo), hi being the earlier, larger percentage; the last
    // pair's 0 is never used.
    val bins = ranges.mapIndexed { i, (hi, lo) ->
        val value = if (i < BIN_COUNT - 1) hi - lo else hi
        SnowBin(labels[i], value)
    }
    // The imperial labels come back too, because isAligned always reads those.
    return bins to imperialLabels
}

/**
 * Five cumulative bins, each holding one exceedance percentage as is, with a unit-system label and
 * a some, at-least or more-than key. Values from 3 up to below 12 share the moderate layout here,
 * as this function has no separate light/moderate tier.
 */
private fun alternateBins(
    expectedValue: Double,
    thresholds: List<Int>,
    us: SnowUnitSystem,
    config: ProbabilisticSnowfallConfig,
): List<SnowBin> {
    val (labels, picks, keys) = when {
        expectedValue < LIGHT_BELOW -> Triple(
            config.alternateBinLabels.light.of(us),
            listOf(thresholds[0], thresholds[1], thresholds[3], thresholds[4], thresholds[5]),
            listOf(config.binKeys.some, config.binKeys.atLeast, config.binKeys.atLeast, config.binKeys.atLeast, config.binKeys.moreThan),
        )
        expectedValue < MODERATE_HEAVY_BELOW -> Triple(
            config.alternateBinLabels.moderate.of(us),
            listOf(thresholds[0], thresholds[2], thresholds[4], thresholds[5], thresholds[6]),
            listOf(config.binKeys.some, config.binKeys.atLeast, config.binKeys.atLeast, config.binKeys.atLeast, config.binKeys.moreThan),
        )
        else -> Triple(
            config.alternateBinLabels.heavy.of(us),
            listOf(thresholds[2], thresholds[4], thresholds[5], thresholds[6], thresholds[7]),
            listOf(config.binKeys.atLeast, config.binKeys.atLeast, config.binKeys.atLeast, config.binKeys.atLeast, config.binKeys.moreThan),
        )
    }
    return picks.mapIndexed { i, value -> SnowBin(labels[i], value, keys[i]) }
}

// The forecast is aligned when the expected value falls in the range of the most likely primary bin.
private fun isAligned(expected: Double, bins: List<SnowBin>, imperialLabels: List<String>): Boolean {
    // Stays empty when no bin value exceeds 0; toRange then gives 0 to 0 and the result is false.
    var label = ""
    var maxValue = 0
    bins.forEachIndexed { i, bin ->
        if (bin.value > maxValue) {
            maxValue = bin.value
            label = imperialLabels[i]
        }
    }
    val (low, high) = toRange(label)
    // Example: label '3–6' with expected 4.5 gives 3 <= 4.5 < 6, so true; '12+' accepts any value
    // from 12 up.
    return high == OPEN_ENDED && expected >= low || low <= expected && expected < high
}

// Lookup value for the first threshold whose exceedance chance is at or below 40%; zero when
// already the second one is. Each unit system reads its own table.
private fun calculatedValue(
    thresholds: List<Int>,
    us: SnowUnitSystem,
    config: ProbabilisticSnowfallConfig,
): Int {
    val lookupTable = if (us == SnowUnitSystem.Imperial) config.calculatedValues.imperial
    else config.calculatedValues.metric
    // Example: percentages 95,80,60,45,38,… stop at position 4 and return lookupTable[2]; if none
    // from position 2 on is at or below 40, the seventh value is returned.
    if (thresholds[1] <= FIRST_EXCEED_THRESHOLD_PERCENT) return 0
    for (i in 2..7) {
        if (thresholds[i] <= FIRST_EXCEED_THRESHOLD_PERCENT) return lookupTable[i - 2]
    }
    return lookupTable[CALCULATED_VALUE_COUNT - 1]
}

// Collects the candidate insight keys and picks one at random. Aligned forecasts compare the
// rounded 90th percentile with the range top; misaligned ones compare the calculated value and
// the 90th percentile with it.
private fun insightKey(
    isAligned: Boolean,
    pctValCalc: Int,
    snowAmount: Int,
    percentile90: Double,
    config: ProbabilisticSnowfallConfig,
    random: Random,
): String {
    val options = mutableListOf<String>()
    if (isAligned) {
        options.add(config.alignedInsightKeys[0])
        val rounded = roundHalfAway(percentile90).toDouble()
        // A 90th percentile that rounds to 0 leaves only the first aligned key, so no random draw
        // happens.
        if (rounded == 0.0) return options[0]
        options.add(
            if (rounded <= snowAmount) config.alignedInsightKeys[1]
            else config.alignedInsightKeys[2]
        )
    } else {
        val misalignedKeys = config.misalignedInsightKeys
        options.add(if (pctValCalc <= snowAmount) misalignedKeys[1] else misalignedKeys[0])
        // A calculated value of zero drops the first misaligned candidate, leaving only the
        // percentile-based key.
        if (pctValCalc == 0) options.clear()
        options.add(
            if (percentile90 <= snowAmount) config.misalignedInsightKeys[2] else config.misalignedInsightKeys[3]
        )
    }
    // One or two candidates remain; with two, each has an equal chance from the supplied Random.
    return options[random.nextInt(options.size)]
}

// Parses a range label into its bounds: a single digit or a '<'-prefixed label gives 0 to n, a
// trailing '+' is open-ended (-1), a '–'/'-' separated label gives both bounds; anything else 0 to 0.
fun toRange(label: String): Pair<Int, Int> {
    val value = label.trim()
    return when {
        // Single-character labels such as the '1' or '2' kept from '~ n' land here; a non-digit
        // gives 0 to 0.
        value.length == 1 -> 0 to (value.toIntOrNull() ?: 0)
        // Example: '< 2 in' gives 0 to 2.
        value.startsWith("<") -> 0 to (value.removePrefix("<").trim().split(" ")[0].toIntOrNull() ?: 0)
        else -> {
            val magnitude = value.split(" ")[0]
            when {
                // Example: '12+ in' gives 12 to OPEN_ENDED.
                magnitude.endsWith("+") -> (magnitude.removeSuffix("+").toIntOrNull() ?: 0) to OPEN_ENDED
                else -> {
                    var parsed = 0 to 0
                    // The en dash is tried first. A label with neither separator, such as '4 in',
                    // or with more than one of the same separator, stays 0 to 0.
                    for (sep in listOf("–", "-")) {
                        val parts = value.split(sep)
                        if (parts.size == 2) {
                            val low = parts[0].trim().toIntOrNull() ?: 0
                            val high = parts[1].trim().split(" ")[0].toIntOrNull() ?: 0
                            parsed = low to high
                            break
                        }
                    }
                    parsed
                }
            }
        }
    }
}

// Weighs the gain of each further day and picks the span with the larger gain. Returns the hours
// and the index of the chosen span.
fun selectTimespanForThisWeek(qpf24: Double, qpf36: Double, qpf48: Double, qpf72: Double): Pair<Int, Int> {
    // The weights favour earlier days: a gain on day 2 counts 1.3 times, a gain on day 4 only 0.8
    // times.
    val day2Increase = 1.3 * (qpf36 - qpf24)
    val day3Increase = 1.0 * (qpf48 - qpf36)
    val day4Increase = 0.8 * (qpf72 - qpf48)
    return when {
        // Example: totals of 2, 4, 5 and 6 give gains of 2.6, 1.0 and 0.8, so 36 hours at index 2.
        // The day 2 and day 4 gains are never compared directly, so whenever day 4 beats day 3 the
        // 72h span is chosen.
        day3Increase >= day4Increase -> if (day2Increase >= day3Increase) 36 to 2 else 48 to 3
        else -> 72 to 4
    }
}

// Prefer 24h when it adds noticeably over the 12h total: 0.4 more for small totals, 25% more otherwise.
fun selectTimespanForToday(qpf12: Double, qpf24: Double): Pair<Int, Int> =
    if (if (qpf12 <= 1.0) qpf24 > qpf12 + MIN_SHOWN_SNOW else qpf24 > 1.25 * qpf12) 24 to 1 else 12 to SPAN_TODAY

// The label list for the given unit system.
private fun ProbabilisticSnowfallConfig.UnitLabels.of(us: SnowUnitSystem): List<String> =
    if (us == SnowUnitSystem.Imperial) imperial else metric

// Fails with SnowfallConfigException when the config lacks the labels, values or keys the mapping
// indexes into.
private fun ProbabilisticSnowfallConfig.requireShape() {
    // A tier's label lists must both cover exactly the five-bin layout.
    fun labels(labels: ProbabilisticSnowfallConfig.UnitLabels, where: String) {
        if (labels.imperial.size != BIN_COUNT || labels.metric.size != BIN_COUNT) {
            throw SnowfallConfigException("$where needs five labels per unit system")
        }
    }

    labels(primaryBinLabels.light, "primaryBinLabels.light")
    labels(primaryBinLabels.lightModerate, "primaryBinLabels.lightModerate")
    labels(primaryBinLabels.moderateHeavy, "primaryBinLabels.moderateHeavy")
    labels(primaryBinLabels.heavy, "primaryBinLabels.heavy")

    labels(alternateBinLabels.light, "alternateBinLabels.light")
    labels(alternateBinLabels.moderate, "alternateBinLabels.moderate")
    labels(alternateBinLabels.heavy, "alternateBinLabels.heavy")

    // Seven values cover threshold positions 2 to 7 plus the last entry, used when none of them is
    // at or below 40%.
    if (calculatedValues.imperial.size != CALCULATED_VALUE_COUNT || calculatedValues.metric.size != CALCULATED_VALUE_COUNT) {
        throw SnowfallConfigException("calculatedValues needs seven values per unit system")
    }
    // Only minimum sizes are checked; entries beyond the third aligned and fourth misaligned key
    // are never read.
    if (alignedInsightKeys.size < 3 || misalignedInsightKeys.size < 4) {
        throw SnowfallConfigException("alignedInsightKeys needs three keys and misalignedInsightKeys four")
    }
}

/**
 * Label and value pass through unchanged; a non-empty translation key goes through the caller's
 * namespacing function.
 */
private fun SnowBin.toWire(key: (String) -> String): ProbabilisticSnowfallForecastViewData.Bin =
    ProbabilisticSnowfallForecastViewData.Bin(
        label = label,
        value = value,
        labelTranslationKey = if (labelTranslationKey.isEmpty()) "" else key(labelTranslationKey),
    )

/**
 * Tier bounds on the expected value use strict less-than, so exactly 3 is already past the light
 * tier.
 */
private const val LIGHT_BELOW = 3
private const val LIGHT_MODERATE_BELOW = 7
private const val MODERATE_HEAVY_BELOW = 12
/**
 * Sentinel high bound from toRange for '+' labels; it lies below every real bound.
 */
private const val OPEN_ENDED = -1
private const val BIN_COUNT = 5
/**
 * Serves both as the smallest total worth showing and as the margin by which one total must exceed
 * another.
 */
private const val MIN_SHOWN_SNOW = 0.4
private const val CALCULATED_VALUE_COUNT = 7
private const val FIRST_EXCEED_THRESHOLD_PERCENT = 40
/**
 * Index of the 12h span, returned when today keeps the shorter span.
 */
private const val SPAN_TODAY = 0
