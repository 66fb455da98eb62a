package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

/**
 * Pure decision functions for the chiclet families: threshold ladders, on-scale checks, interpolation, and localization-key decisions.
 */
object ChicletScales {

    /* --- Chiclet: Turbulence ------------------- */

    /** Meter ceiling for the turbulence intensity fraction. */
    private const val TURBULENCE_SCALE_MAX = 4f

    /** Authored insight bullet (localization key) per level; overridable per-response. */
    private val TURBULENCE_INSIGHT_DEFAULTS = mapOf(
        "none" to "TravelHub:noEpisodesOfTurbulence",
        "light" to "TravelHub:aFewSmallBumps",
        "moderate" to "TravelHub:someAbruptChangesInAltitudePossible",
        "heavy" to "TravelHub:largeAbruptChangesInAltitudeLikely",
    )

    /**
     * Each constant is an inclusive upper bound, checked in order: 0 is none, 1 light, 2 moderate,
     * and 3 or more heavy.
     */
    private const val TURBULENCE_NONE_MAX = 0
    private const val TURBULENCE_LIGHT_MAX = 1
    private const val TURBULENCE_MOD_MAX = 2
    /**
     * Only the in-scale check uses this bound. The ladders send anything above 2 to heavy.
     */
    private const val TURBULENCE_MAX_INDEX = 4

    // Delay severity ladder (seconds): low under 15 min, med under 1 h, high beyond.
    private const val DELAY_ON_TIME_SECONDS = 15 * 60
    /**
     * Comparisons against these are strict, so exactly 900 s is already med and exactly 3600 s is
     * high.
     */
    private const val DELAY_SEVERE_SECONDS = 60 * 60
    private const val SECONDS_PER_MINUTE = 60
    private const val MINUTES_PER_HOUR = 60

    // Risk index ladder: 0 minimal, 1 low, 2 moderate, 3 high.
    private const val RISK_MINIMAL_MAX = 0
    private const val RISK_LOW_MAX = 1
    private const val RISK_MED_MAX = 2
    private const val RISK_MAX_INDEX = 3

    // Delay bar broken scale: minutes anchors → normalized fraction.
    // 0–10 → 0–18.4%, 10–60 → 18.4–52.5%, 60–180 → 52.5–82.3%, 180–240 → 82.3–100%, clamp at 240.
    private val DELAY_BAR_ANCHORS = listOf(
        0f to 0f,
        10f to 0.184f,
        60f to 0.525f,
        180f to 0.823f,
        240f to 1f,
    )
    /**
     * Must equal the minutes of the last anchor, because the early return in delayBarFraction
     * depends on it.
     */
    private const val DELAY_BAR_MAX_MINUTES = 240f

    /**
     * Turbulence episodes localization key.
     */
    fun turbulenceEpisodesKey(indices: List<Int>): String = when (indices.maxOrNull()) {
        // The ranges overlap at their ends, so the first matching branch wins: 0 hits none, 1
        // light, 2 moderate. Reordering the branches shifts every boundary. Empty input and
        // negatives read as none.
        null, in Int.MIN_VALUE .. TURBULENCE_NONE_MAX -> "TravelHub:noEpisodesOfTurbulence"
        in TURBULENCE_NONE_MAX .. TURBULENCE_LIGHT_MAX -> "TravelHub:episodesOfLightTurbulence"
        in TURBULENCE_LIGHT_MAX .. TURBULENCE_MOD_MAX -> "TravelHub:episodesOfModerateTurbulence"
        else -> "TravelHub:episodesOfHeavyTurbulence"
    }

    /**
     * Severity of the max interval index on the point ladder; empty → low.
     */
    fun turbulenceSeverity(indices: List<Int>): ChicletSeverity = indices.maxOrNull()?.let { max ->
        turbulencePointSeverity(max)
    } ?: ChicletSeverity.Low

    /**
     * Authored insight bullet key for the max level: `authored[level]` when the backend authored it, the level-keyed default otherwise — never blank; null when empty or off-scale.
     */
    fun turbulenceInsightKey(indices: List<Int>, authored: Map<String, String>? = null): String? {
        // A single sample outside 0–4 makes the whole list off-scale, so no insight is returned
        // even when the maximum is on-scale.
        val level = when (indices.maxOrNull()?.takeIf { isTurbulenceInScale(indices) }) {
            null -> return null
            in Int.MIN_VALUE .. TURBULENCE_NONE_MAX -> "none"
            in TURBULENCE_NONE_MAX .. TURBULENCE_LIGHT_MAX -> "light"
            in TURBULENCE_LIGHT_MAX .. TURBULENCE_MOD_MAX -> "moderate"
            else -> "heavy"
        }
        // Blank authored text also falls back. getValue cannot miss, because level is always one
        // of the four default keys.
        return (authored?.get(level)?.takeIf { it.isNotBlank() }) ?: TURBULENCE_INSIGHT_DEFAULTS.getValue(level)
    }

    /**
     * A point's tint level: none/light → low, moderate → med, heavy → high.
     */
    fun turbulencePointSeverity(index: Int): ChicletSeverity = when {
        // None and light share the low tier, and negatives also land here.
        index <= TURBULENCE_LIGHT_MAX -> ChicletSeverity.Low
        index <= TURBULENCE_MOD_MAX -> ChicletSeverity.Med
        else -> ChicletSeverity.High
    }

    /**
     * A sample is an episode when its level is above none.
     */
    fun isTurbulenceEpisode(index: Int): Boolean = index > TURBULENCE_NONE_MAX

    /**
     * Meter fill for a single index: index over the scale maximum, clamped to 0–1.
     */
    fun turbulenceIntensity(index: Int): Float = (index / TURBULENCE_SCALE_MAX).coerceIn(0f, 1f)

    /**
     * Present-tense level localization key.
     */
    fun turbulenceLevelKey(indices: List<Int>): String = when (indices.maxOrNull()) {
        // This uses the same overlapping-range ladder as turbulenceEpisodesKey, so keep the two
        // boundaries in step.
        null, in Int.MIN_VALUE .. TURBULENCE_NONE_MAX -> "TravelHub:none"
        in TURBULENCE_NONE_MAX .. TURBULENCE_LIGHT_MAX -> "TravelHub:light"
        in TURBULENCE_LIGHT_MAX .. TURBULENCE_MOD_MAX -> "TravelHub:moderate"
        else -> "TravelHub:heavy"
    }

    /**
     * True while every sample is on the model's 0–4 scale.
     */
    fun isTurbulenceInScale(indices: List<Int>): Boolean = indices.isNotEmpty() && indices.all { it in 0..TURBULENCE_MAX_INDEX }

    /* --- Chiclet: Flight risk  ----------------------*/

    /**
     * Risk level: authored category when present, else the index ladder (0 → minimal, 1 → low, 2 → moderate, 3 → high).
     */
    fun riskLevel(indexCategory: String?, riskIndex: Int): ChicletRiskLevel = when (indexCategory?.trim()?.lowercase()) {
        "minimal" -> ChicletRiskLevel.Minimal
        "low" -> ChicletRiskLevel.Low
        "moderate" -> ChicletRiskLevel.Moderate
        "high" -> ChicletRiskLevel.High
        else -> when {
            // Unrecognized or blank categories reach this ladder. Negatives read as minimal and
            // anything above 3 as high.
            riskIndex <= RISK_MINIMAL_MAX -> ChicletRiskLevel.Minimal
            riskIndex <= RISK_LOW_MAX -> ChicletRiskLevel.Low
            riskIndex <= RISK_MED_MAX -> ChicletRiskLevel.Moderate
            else -> ChicletRiskLevel.High
        }
    }

    /**
     * Risk severity: authored category when present ("minimal" → low), else the index ladder (0 → low, 1 → low, 2 → med, 3 → high).
     */
    fun riskSeverity(indexCategory: String?, riskIndex: Int): ChicletSeverity = when (indexCategory?.trim()?.lowercase()) {
        "minimal" -> ChicletSeverity.Low
        "low" -> ChicletSeverity.Low
        "moderate" -> ChicletSeverity.Med
        "high" -> ChicletSeverity.High
        else ->  when {
            // Minimal and low collapse to one tier here, unlike riskLevel, which keeps them apart.
            riskIndex <= RISK_MINIMAL_MAX -> ChicletSeverity.Low
            riskIndex <= RISK_LOW_MAX -> ChicletSeverity.Low
            riskIndex <= RISK_MED_MAX -> ChicletSeverity.Med
            else -> ChicletSeverity.High
        }
    }

    /**
     * Risk level localization key: authored category when present ("minimal" → minimal), else the index ladder (0 → minimal, 1 → low, 2 → moderate, 3 → high).
     */
    fun riskLevelKey(indexCategory: String?, riskIndex: Int): String = when (indexCategory?.trim()?.lowercase()) {
        "minimal" -> "TravelHub:minimal"
        "low" -> "TravelHub:low"
        "moderate" -> "TravelHub:moderate"
        "high" -> "TravelHub:high"
        else ->  when {
            riskIndex <= RISK_MINIMAL_MAX -> "TravelHub:minimal"
            riskIndex <= RISK_LOW_MAX -> "TravelHub:low"
            riskIndex <= RISK_MED_MAX -> "TravelHub:moderate"
            else -> "TravelHub:high"
        }
    }

    /**
     * Risk level localization key from the index ladder alone.
     */
    fun riskLevelKey(riskIndex: Int): String = when {
        riskIndex <= RISK_MINIMAL_MAX -> "TravelHub:minimal"
        riskIndex <= RISK_LOW_MAX -> "TravelHub:low"
        riskIndex <= RISK_MED_MAX -> "TravelHub:moderate"
        else -> "TravelHub:high"
    }

    /**
     * Tier severity for a raw index: 0–1 → low (iguana), 2 → med (canary), 3 → high (lobster) — independent of authored-category overrides.
     */
    fun riskSeverity(riskIndex: Int): ChicletSeverity = when {
        // Ignores the category, so it can disagree with the two-argument overload when a category
        // was authored.
        riskIndex <= RISK_LOW_MAX -> ChicletSeverity.Low
        riskIndex <= RISK_MED_MAX -> ChicletSeverity.Med
        else -> ChicletSeverity.High
    }

    /**
     * Whether the index is on the model's 0–3 tier ladder (absent/out-of-range → off).
     */
    fun isRiskInScale(indexValue: Int?): Boolean = indexValue != null && indexValue in 0..RISK_MAX_INDEX

    /* --- Chiclet: Delay -----------  */

    /**
     * Delay severity from the model's authored delayColor bucket; absent → seconds-ladder fallback (<15 min low, 15–60 min med, ≥1 h high).
     */
    fun delaySeverity(delayColor: String?, delaySeconds: Int?): ChicletSeverity = when (delayColor?.trim()?.lowercase()) {
        "green" -> ChicletSeverity.Low
        "yellow" -> ChicletSeverity.Med
        "orange" -> ChicletSeverity.High
        "red" -> ChicletSeverity.High
        else -> delaySeveritySeconds(delaySeconds)
    }

    /**
     * Missing or negative seconds count as low.
     */
    private fun delaySeveritySeconds(delaySeconds: Int?): ChicletSeverity = when {
        delaySeconds == null -> ChicletSeverity.Low
        delaySeconds < DELAY_ON_TIME_SECONDS -> ChicletSeverity.Low
        delaySeconds < DELAY_SEVERE_SECONDS -> ChicletSeverity.Med
        else -> ChicletSeverity.High
    }

    /**
     * Status label localization key.
     */
    fun flightStatusLabelKey(position: FlightStatusPosition): String = when (position) {
        // There is no else branch, so a new FlightStatusPosition must be handled here before this
        // compiles.
        FlightStatusPosition.OnTime -> "TravelHub:onTime"
        FlightStatusPosition.Delayed -> "TravelHub:delayed"
        FlightStatusPosition.Cancelled -> "TravelHub:cancelled"
    }

    /**
     * Status severity.
     */
    fun flightStatusSeverity(position: FlightStatusPosition): ChicletSeverity = when (position) {
        FlightStatusPosition.OnTime -> ChicletSeverity.Low
        FlightStatusPosition.Delayed -> ChicletSeverity.Med
        FlightStatusPosition.Cancelled -> ChicletSeverity.High
    }

    /**
     * Delay value key and number: whole minutes under an hour, whole hours beyond.
     */
    fun delayValue(delaySeconds: Int?): ChicletDelayValue {
        // Truncates toward zero: 59 s gives 0, which takes the plural minutes key with number 0.
        val minutes = delayMinutes(delaySeconds)
        // 3599 s is 59 minutes; 3600 s is 60 and switches to the one-hour key.
        return if (minutes < MINUTES_PER_HOUR) {
            ChicletDelayValue(
                translationKey = if (minutes == 1) "TravelHub:chicletDelayOneMinute" else "TravelHub:chicletDelayMinutes",
                quantity = minutes,
            )
        } else {
            // Whole hours truncate: 119 minutes shows 1 hour, and 150 minutes shows 2.
            val hours = minutes / MINUTES_PER_HOUR
            ChicletDelayValue(
                translationKey = if (hours == 1) "TravelHub:chicletDelayOneHour" else "TravelHub:chicletDelayHours",
                quantity = hours,
            )
        }
    }

    /**
     * Whole minutes of delay, clamped at zero.
     */
    fun delayMinutes(delaySeconds: Int?): Int = (delaySeconds ?: 0).coerceAtLeast(0) / SECONDS_PER_MINUTE

    /**
     * Fill fraction along the broken scale; null/negative → empty track.
     */
    fun delayBarFraction(delaySeconds: Int?): Float {
        // Float division keeps partial minutes, so 90 s is 1.5 minutes and the bar moves smoothly
        // between anchors.
        val minutes = (delaySeconds ?: 0).coerceAtLeast(0) / SECONDS_PER_MINUTE.toFloat()
        // Besides clamping, this keeps indexOfFirst from finding no anchor and returning -1.
        if (minutes >= DELAY_BAR_MAX_MINUTES) return DELAY_BAR_ANCHORS.last().second

        // Anchors must ascend by minutes. At 0 the first anchor matches, so the index is lifted to
        // 1 to keep a lower neighbour. Example: 35 min picks the 60 anchor, giving 0.184 + 0.341 ×
        // 25/50 ≈ 0.355.
        val upper = DELAY_BAR_ANCHORS.indexOfFirst { minutes <= it.first }.coerceAtLeast(1)
        val (lowerMin, lowerFrac) = DELAY_BAR_ANCHORS[upper - 1]
        val (upperMin, upperFrac) = DELAY_BAR_ANCHORS[upper]
        // Distinct ascending anchors keep this positive; the zero check only matters if two
        // anchors share the same minutes.
        val span = upperMin - lowerMin

        // Linear interpolation between the two surrounding anchors.
        return if (span <= 0f) upperFrac
        else ((upperFrac - lowerFrac) * ((minutes - lowerMin) / span) + lowerFrac).coerceIn(0f, 1f)
    }
}
