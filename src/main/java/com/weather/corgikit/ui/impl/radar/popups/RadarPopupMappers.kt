/*
 * Turns radar card models (severe alert or outlook, storm cell, tropical storm, wildfire) into
 * stateless popup view data, resolving every user-facing string and icon through a
 * ResourceProvider so the view layer only renders. Each public mapper builds its result in one
 * pass from private helpers. The storm-cell tooltip and bottom sheet share one summary block, and
 * the sheet adds the overall-threat slice and the threat rows. A missing source value becomes a
 * placeholder, a localized not-available text or a null field, depending on the mapper. Time
 * formatters are parameters with localized defaults, so callers can substitute their own
 * formatting.
 */
package com.weather.corgikit.ui.impl.radar.popups

import com.weather.corgikit.sdui.rendernodes.stormcell.StormCellCardInfo
import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.corgikit.analytics.util.withFractionalDigitsPrecision
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PremiumFeatureVisibility
import com.weather.corgikit.formatMonthDayOfMonthWithTimeAndZone
import com.weather.corgikit.maps.TropicalTrackPointTime
import com.weather.corgikit.sdui.viewdata.StormInfo
import com.weather.corgikit.sdui.viewdata.degreeToCardinal
import com.weather.corgikit.toZonedDateTime
import com.weather.corgikit.ui.stateless.radar.RadarOverallThreatData
import com.weather.corgikit.ui.stateless.radar.RadarPopupField
import com.weather.corgikit.ui.stateless.radar.RadarRiskLevel
import com.weather.corgikit.ui.stateless.radar.RadarSevereAlertRowData
import com.weather.corgikit.ui.stateless.radar.RadarSeverePopupData
import com.weather.corgikit.ui.stateless.radar.RadarSevereRingData
import com.weather.corgikit.ui.stateless.radar.RadarStormCellPopupData
import com.weather.corgikit.ui.stateless.radar.RadarStormCellSummaryData
import com.weather.corgikit.ui.stateless.radar.RadarStormCellThreatAnalysisData
import com.weather.corgikit.ui.stateless.radar.RadarThreatRowData
import com.weather.corgikit.ui.stateless.radar.RadarThreatUpsellData
import com.weather.corgikit.ui.stateless.radar.RadarTropicalPopupData
import com.weather.corgikit.ui.stateless.radar.RadarWildfirePopupData
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser
import com.weather.util.ui.ResourceProvider
import java.time.ZonedDateTime
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Fills the level slot of the overall-threat label when there is no threat value, so that label
 * always renders.
 */
private const val STORM_CELL_PLACEHOLDER = "—"

/**
 * Fixed id for the alert row; the severe popup lists at most one alert, the highest, so a single
 * constant id is enough.
 */
private const val HIGHEST_ALERT_ID = "0"

/** Overall threat values range from 0 to this maximum. */
private const val MAX_THREAT = 10.0

/** [StormCellCardInfo] → Overall-Threat slice. */
private fun StormCellCardInfo.overallThreat(strings: ResourceProvider): RadarOverallThreatData {
    // Every derived field keys off this nullable value: when it is null, ratio, level label, value
    // text and risk are all null, while labelText still renders with the placeholder.
    val ot = overallThreat
    // The resolved level label is reused as the argument of labelText below, so both show the same
    // wording.
    val levelLabel = ot?.let { strings.string(StormCellFormat.threatLevelKey(it)) }
    return RadarOverallThreatData(
        fraction = ot?.let { (it / MAX_THREAT).toFloat() },
        levelWord = levelLabel,
        label = strings.string(
            "Maps:overallThreatLabel",
            mapOf("level" to (levelLabel ?: STORM_CELL_PLACEHOLDER)),
        ),
        value = ot?.let {
            // The number is formatted by StormCellFormat.trimmed before it is substituted into the
            // value template.
            strings.string(
                "Maps:overallThreatValue",
                mapOf("value" to StormCellFormat.trimmed(it)),
            )
        },
        level = ot?.let {
            // Bands include their lower edge: 7.0 is High, 6.99 and 4.0 are Moderate, 3.99 is Low.
            // This differs from riskLevel, which compares strictly. The ratio for 6.5 is 6.5 /
            // 10.0 = 0.65.
            when {
                it >= 7.0 -> RadarRiskLevel.High
                it >= 4.0 -> RadarRiskLevel.Moderate
                else -> RadarRiskLevel.Low
            }
        },
    )
}

/**
 * Field counts for the SevereBox grid: a full grid holds four cells, a half grid two.
 */
private const val SEVERE_BOX_FULL = 4
private const val SEVERE_BOX_HALF = 2
/**
 * severeSource must be strictly greater than this for SevereBox fields to render, so a source of 2
 * shows none and 3 shows them.
 */
private const val SEVERE_BOX_MIN_SOURCE = 2
// Pressure values below this threshold are taken as inHg and converted to millibars.
private const val MILLIBARS_PER_INHG = 33.864
/**
 * Splits inHg readings from millibar readings: a minPressure of 29.5 is below 100 and becomes 29.5
 * × 33.864 ≈ 998.99 mb, while 1000 passes through unchanged.
 */
private const val INHG_THRESHOLD = 100.0
private const val TENTHS = 10.0
private const val HUNDREDTHS = 100.0
/** SPC tier values (Float storage). [spcLevelKey] maps them to labels. */
private const val SPC_MARGINAL = 1f
/**
 * Tiers are whole numbers stored as Float so they can be matched directly against values parsed
 * with toFloatOrNull.
 */
private const val SPC_POSSIBLE = 2f
private const val SPC_LIKELY = 3f
private const val SPC_VERY_LIKELY = 4f
private const val SPC_EXTREME = 5f
/** The SPC tier→label ladder; the `else` branch (incl. a tier-0 ring) reads "None". */
private const val SPC_THREAT_NONE = "severe:spcThreatNone"

/** Risk band for the low/medium/high chip. */
private fun riskLevel(value: Double, high: Double, mid: Double) = when {
    // Both comparisons are strict, so a value equal to a threshold falls into the lower band: with
    // high 6.0 and mid 3.0, 6.0 is Moderate and 3.0 is Low.
    value > high -> RadarRiskLevel.High
    value > mid -> RadarRiskLevel.Moderate
    else -> RadarRiskLevel.Low
}

/** SevereBox Box-Info fields from the supplement's parallel arrays (4 or 2 when both arrays
 *  are long enough, else 1); "--" cells render literally, other keys are localized. */
private fun severeBoxFields(
    supplement: Insights.Insight.SevereStormSupplement?,
    strings: ResourceProvider,
): ImmutableList<RadarPopupField> {
    // A missing supplement or a missing array becomes an empty list, so the size checks below
    // never see null.
    val labels = supplement?.severeBoxLabel.orEmpty()
    val values = supplement?.severeBoxValue.orEmpty()
    val keys = supplement?.severeBoxKey.orEmpty()
    // No values means no grid at all, even when labels are present.
    if (values.isEmpty()) return persistentListOf()
    // The count is the largest tier that both arrays can fill: 3 labels and 5 values give 2
    // fields, and 1 label with 4 values gives 1. The keys array is not part of this check.
    val fieldCount = when {
        labels.size >= SEVERE_BOX_FULL && values.size >= SEVERE_BOX_FULL -> SEVERE_BOX_FULL
        labels.size >= SEVERE_BOX_HALF && values.size >= SEVERE_BOX_HALF -> SEVERE_BOX_HALF
        else -> 1
    }
    // With the fallback count of 1 the labels list may be empty, and severeBoxFieldText then
    // yields an empty label for index 0.
    return (0 until fieldCount).map { index ->
        RadarPopupField(
            label = severeBoxFieldText(strings, labels, index),
            value = severeBoxFieldText(strings, values, index),
            icon = strings.drawable(if (index < keys.size) severeIconName(keys[index]) else null),
        )
    }.toImmutableList()
}

/**
 * An index past the end gives an empty string and a null entry gives a literal "--". Both, like an
 * explicit "--", are returned as they are; any other text is treated as a string key and
 * localized.
 */
private fun severeBoxFieldText(provider: ResourceProvider, list: List<String?>, i: Int) =
    (list.getOrElse(i) { "" } ?: "--").let { if (it.isEmpty() || it == "--") it else provider.string(it) }

/**
 * Unknown or null keys give an empty drawable name, which is still passed to strings.drawable.
 */
private fun severeIconName(condition: String?) = when (condition) {
    "tornado" -> "ic_tornado"
    "windGust" -> "ic_wind"
    "thunderstormDamageThreat" -> "damage_threat"
    "hailSize" -> "hail"
    else -> ""
}

/** The Severe-tile tier→label ladder; a tier-0 ring reads "None". */
private fun spcLevelKey(value: Float) = when (value) {
    // Matching uses exact Float equality, so 0, negatives, fractions such as 2.5, and values above
    // 5 all land in the None branch.
    SPC_MARGINAL -> "Severe:spcThreatMarginal"
    SPC_POSSIBLE -> "Severe:spcThreatPossible"
    SPC_LIKELY -> "Severe:spcThreatLikely"
    SPC_VERY_LIKELY -> "Severe:spcThreatVeryLikely"
    SPC_EXTREME -> "Severe:spcThreatExtreme"
    else -> SPC_THREAT_NONE
}

/** The fixed ring icons, matched to the parallel-array index. */
private val SPC_RING_ICONS = listOf("ic_wind", "tornado_icon", "ic_hail")
/**
 * Rings are built only when both arrays hold exactly this many entries, which keeps every index
 * into SPC_RING_ICONS in range.
 */
private const val SPC_RING_COUNT = 3

/** SPC threat rings from the supplement's parallel arrays. Arrays that do not align 1:1 or do not
 *  hold exactly [SPC_RING_COUNT] entries yield no rings; an unparseable value reads as 0. */
private fun spcRings(
    supplement: Insights.Insight.SevereStormSupplement?,
    strings: ResourceProvider,
): ImmutableList<RadarSevereRingData> {
    // A missing supplement or either missing array gives no rings. The elvis return smart-casts
    // supplement to non-null for the next line.
    val labels = supplement?.spcLabel ?: return persistentListOf()
    val values = supplement.spcValue ?: return persistentListOf()
    // Requiring both sizes to equal three guarantees that values[i] and SPC_RING_ICONS[i] exist
    // for every label.
    if (labels.size != values.size || labels.size != SPC_RING_COUNT) return persistentListOf()
    return labels.mapIndexed { i, label ->
        val value = values.getOrNull(i)?.toFloatOrNull() ?: 0f
        RadarSevereRingData(
            label = strings.string(label),
            levelText = strings.string(spcLevelKey(value)),
            value = value,
            icon = strings.drawable(SPC_RING_ICONS[i]),
        )
    }.toImmutableList()
}

/** Epoch-millis observation time as a 12-hour time followed by the zone abbreviation. */
private fun stormCellTime(millis: Long): String {
    // The epoch value is converted with toZonedDateTime, then formatted as the localized 12-hour
    // long time and the zone pattern, joined by a space.
    val zoned = millis.toZonedDateTime()
    return with(DateFormatters.Localized) { "${format12HourLong(zoned)} ${format_z(zoned)}" }
}

/** Shared header + movement block of the tooltip and the sheet. */
private fun StormCellCardInfo.summary(strings: ResourceProvider, units: String?, formatTime: (Long) -> String) =
    RadarStormCellSummaryData(
        title = strings.string(type.titleKey),
        typeIcon = type.iconRes,
        subtitle = strings.string("Maps:radarIndicated"),
        time = RadarPopupField(
            strings.string("Maps:time"),
            observationMillis?.let(formatTime),
            com.weather.corgikit.R.drawable.ic_clock,
        ),
        movement = RadarPopupField(
            strings.string("Maps:movement"),
            StormCellFormat.movement(this, units, strings),
            windDirectionIconRes(directionDegrees),
        ),
    )

/**
 * Always returns the same thirteen rows in display order, with the localized not-available text
 * where a value is missing. Index rows have their own bands: a significant tornado index above 3.0
 * is High and above 1.0 is Moderate, so exactly 1.0 reads Low.
 */
private fun StormCellCardInfo.threatRows(strings: ResourceProvider, units: String?): ImmutableList<RadarThreatRowData> {
    // Resolved once and shared as the fallback text by every row.
    val notAvailable = strings.string("Maps:notAvailable")
    return persistentListOf(
        // Impact + Index rows carry a risk chip; Value rows carry none.
        threatImpactRow(strings, notAvailable, "Maps:tornadoImpact", tornadoImpact),
        threatImpactRow(strings, notAvailable, "Maps:hailImpact", hailImpact),
        threatImpactRow(strings, notAvailable, "Maps:windImpact", windImpact),
        threatImpactRow(strings, notAvailable, "Maps:lightningImpact", lightningImpact),
        threatImpactRow(strings, notAvailable, "Maps:floodingImpact", floodingImpact),
        threatIndexRow(strings, notAvailable, "Maps:significantTornadoIndex", significantTornadoIndex, 3.0, 1.0),
        threatIndexRow(strings, notAvailable, "Maps:significantSevereIndex", significantSevereIndex, 30.0, 10.0),
        threatIndexRow(strings, notAvailable, "Maps:hailIndex", hailIndex, 5.0, 2.0),
        RadarThreatRowData(
            strings.string("Maps:maxHailSize"),
            maxHailSizeInches?.let { StormCellFormat.maxHailSize(it.toDouble(), units, strings) } ?: notAvailable,
        ),
        RadarThreatRowData(strings.string("Maps:probSevereHail"), threatPercent(notAvailable, strings, probSevereHailPercent)),
        RadarThreatRowData(strings.string("Maps:probHail"), threatPercent(notAvailable, strings, probHailPercent)),
        RadarThreatRowData(
            strings.string("Maps:precipRate"),
            precipRateMmHr?.let { StormCellFormat.precipRate(it.toDouble(), units, strings) } ?: notAvailable,
        ),
        RadarThreatRowData(
            strings.string("Maps:stormTop"),
            stormTopKm?.let { StormCellFormat.stormTop(it.toDouble(), units, strings) } ?: notAvailable,
        ),
    )
}

/**
 * Impact values go through the impact template with trimmed formatting; a null value gives the
 * fallback.
 */
private fun threatImpact(fallback: String, provider: ResourceProvider, value: Double?) =
    value?.let { provider.string("Maps:impactValue", mapOf("value" to StormCellFormat.trimmed(it))) }
        ?: fallback

/**
 * Impact rows use fixed bands of 6.0 and 3.0, so an impact of 6.5 is High, 4 is Moderate and 3 is
 * Low. A null impact gets no chip.
 */
private fun threatImpactRow(provider: ResourceProvider, fallback: String, key: String, value: Double?) =
    RadarThreatRowData(
        label = provider.string(key),
        value = threatImpact(fallback, provider, value),
        level = value?.let { riskLevel(it, 6.0, 3.0) },
    )

/**
 * Index values are shown as bare trimmed numbers, without a template.
 */
private fun threatIndex(fallback: String, value: Double?) =
    value?.let { StormCellFormat.trimmed(it) } ?: fallback

/**
 * The caller supplies each index's high and mid thresholds; a hail index of 5.0 with bounds 5.0
 * and 2.0 is Moderate because the comparison is strict.
 */
private fun threatIndexRow(provider: ResourceProvider, fallback: String, key: String, value: Double?, high: Double, mid: Double) =
    RadarThreatRowData(
        label = provider.string(key),
        value = threatIndex(fallback, value),
        level = value?.let { riskLevel(it, high, mid) },
    )

/**
 * Probability rows share the percent template and carry no risk chip.
 */
private fun threatPercent(fallback: String, provider: ResourceProvider, value: Double?) =
    value?.let { provider.string("Maps:percentValue", mapOf("value" to StormCellFormat.trimmed(it))) }
        ?: fallback

/**
 * Map the severe alert / SPC outlook into the popup layout. SPC threat rings render for outlooks
 * and for watch alerts; the SevereBox fields render only for a severe alert without rings whose
 * severeSource exceeds [SEVERE_BOX_MIN_SOURCE]. The issue-time footer shows only when there is no
 * alert.
 */
fun SevereCardInfo.toSeverePopupData(
    strings: ResourceProvider,
    formatIssueTime: (DateISO8601) -> String = { it.formatMonthDayOfMonthWithTimeAndZone() },
): RadarSeverePopupData {
    // With no severe insight the supplement is null as well, and the insight checks below leave
    // both rings and boxes empty.
    val supplement = severeInsight?.supplement
    val highestAlert = alert
    // The time is kept only when there is no alert. A null result from the parser also drops the
    // footer.
    val issueTime = DateParser.parseZonedFromISO(supplement?.spcIssueTimeLocal)
        ?.let { DateISO8601(it) }
        ?.takeIf { highestAlert == null }
    // Every outlook renders rings, but an alert does so only when its highest alert is a watch. A
    // missing alert makes the isWatch check false.
    val ringsRender = severeType == SevereType.SEVERE_OUTLOOK ||
        (severeType == SevereType.SEVERE_ALERT && highestAlert?.isWatch == true)
    // Both rings and boxes also require a present insight, independent of the supplement checks
    // inside the helpers.
    val rings = if (severeInsight != null && ringsRender) {
        spcRings(supplement, strings)
    } else {
        persistentListOf()
    }
    // A missing supplement or severeSource counts as 0, which never passes the minimum. An alert
    // with severeSource 3 passes.
    val boxesRender = severeType == SevereType.SEVERE_ALERT && (supplement?.severeSource ?: 0) > SEVERE_BOX_MIN_SOURCE
    // Rings take precedence: a watch alert with a high severeSource gets rings and no boxes, so
    // the two blocks are never both filled.
    val boxes = if (severeInsight != null && !ringsRender && boxesRender) {
        severeBoxFields(supplement, strings)
    } else {
        persistentListOf()
    }
    // The first headline entry, when present, is used as the risk string key, otherwise a default
    // key. Either way the Possible tier label is passed as the risk argument.
    return RadarSeverePopupData(
        eyebrow = strings.string("Severe:calloutthreat"),
        title = strings.string(
            severeInsight?.insightHeadline?.firstOrNull() ?: "Severe:calloutRisk",
            mapOf("risk" to strings.string(spcLevelKey(SPC_POSSIBLE))),
        ),
        updated = issueTime?.let { strings.string("LandingExperience:lastUpdated", mapOf("time" to formatIssueTime(it))) },
        alerts = highestAlert?.let {
            // At most one row, built from the highest alert. Its description and expiration are
            // resolved as string keys, and the expiration gets its own arguments.
            persistentListOf(
                RadarSevereAlertRowData(
                    HIGHEST_ALERT_ID,
                    strings.string(it.description),
                    strings.string(it.expirationKey, it.expirationArgs),
                    it.icon,
                    it.urgent,
                ),
            )
        } ?: persistentListOf(),
        rings = rings,
        fields = boxes,
        closeLabel = strings.string("Common:close"),
    )
}

/** The pre-tap tooltip content. */
fun StormCellCardInfo.toStormCellPopupData(
    strings: ResourceProvider,
    units: String?,
    formatTime: (Long) -> String = ::stormCellTime,
) = RadarStormCellPopupData(
    eyebrow = strings.string("Maps:radarIndicatedStormCellTrack"),
    summary = this.summary(strings, units, formatTime),
    viewThreatAnalysisLabel = strings.string("Maps:viewThreatAnalysis"),
    footnote = strings.string("Maps:segmentFootnote"),
    closeLabel = strings.string("Common:close"),
)

/** The bottom-sheet content; an upsell block is added only for [PremiumFeatureVisibility.Upsell]. */
fun StormCellCardInfo.toThreatAnalysisData(
    strings: ResourceProvider,
    units: String?,
    access: PremiumFeatureVisibility,
    formatTime: (Long) -> String = ::stormCellTime,
) = RadarStormCellThreatAnalysisData(
    title = strings.string("Maps:sheetTitle"),
    closeLabel = strings.string("Common:close"),
    summary = this.summary(strings, units, formatTime),
    sectionTitle = strings.string("Maps:threatAnalysis"),
    overall = this.overallThreat(strings),
    rows = this.threatRows(strings, units),
    access = access,
    upsell = if (access == PremiumFeatureVisibility.Upsell) {
        // Upsell content is built only for the Upsell visibility. The access value itself is
        // passed through unchanged in every case.
        RadarThreatUpsellData(
            tag = strings.string("Premium:premiumCapital"),
            title = strings.string("Premium:stormCellUpsellThreatAnalysis"),
            body = strings.string("Premium:getPremiumStormCells"),
            ctaLabel = strings.string("Profile:goPremium"),
        )
    } else {
        null
    },
)

/** The tropical storm popup. The speed unit follows [units], matched case-insensitively against
 *  the unit system keys, falling back to the enum's default. */
fun StormInfo.toTropicalPopupData(
    strings: ResourceProvider,
    pointTime: TropicalTrackPointTime?,
    units: String?,
    formatPointTime: (ZonedDateTime) -> String = DateFormatters.Localized::formatMonthDayOfMonthWithTime,
): RadarTropicalPopupData {
    // Each storm value below is read through this nullable chain. Any missing link makes its field
    // fall back to "--", or to an empty string for pressure.
    val position = currentObs?.stormAdvisoryInfo?.stormCurrentPosition
    // Matching ignores case under Locale.ROOT. A null or unmatched units string falls back to the
    // default of the first enum entry.
    val systems = AppState.UnitSystem.values()
    val unitSystem = systems.firstOrNull { it.key.lowercase(Locale.ROOT) == units?.lowercase(Locale.ROOT) }
        ?: systems.first().default
    // Only Metric gets the km/h key; every other unit system, the fallback included, uses mph.
    val speedKey = if (unitSystem == AppState.UnitSystem.Metric) "Common:kphAbrv" else "Common:mphAbrv"
    // After any inHg conversion the pressure is formatted to two fractional digits. A missing
    // pressure gives an empty value rather than "--".
    val pressure = position?.minPressure?.toDouble()?.let {
        strings.string(
            "Common:millibarsAbrv",
            mapOf(
                "value" to (if (it < INHG_THRESHOLD) it * MILLIBARS_PER_INHG else it).withFractionalDigitsPrecision(2),
            ),
        )
    } ?: ""
    // Shared by the wind speed and movement fields so both use the same unit template. It takes
    // Any so that the "--" placeholder goes through the same template as a number.
    fun speed(value: Any) = strings.string(speedKey, mapOf("value" to value))
    return RadarTropicalPopupData(
        title = strings.string("Severe:tropicalStromName", mapOf("name" to (currentObs?.stormAdvisoryInfo?.stormName ?: "--"))),
        subtitle = pointTime?.let { "${formatPointTime(it.time)} ${it.zoneLabel}" },
        headerIcon = strings.drawable("tropical_category"),
        fields = persistentListOf(
            RadarPopupField(
                label = strings.string("Common:category"),
                value = position?.stormType?.let(strings::string) ?: "--",
                icon = strings.drawable("ic_warning_grey"),
            ),
            RadarPopupField(
                label = strings.string("Weather:maxWindSpeed"),
                value = speed(position?.maxSustainedWind ?: "--"),
                icon = strings.drawable("tropical_wind_speed"),
            ),
            RadarPopupField(
                label = strings.string("Weather:minPressure"),
                value = pressure,
                icon = strings.drawable("tropical_pressure"),
            ),
            RadarPopupField(
                label = strings.string("Common:movement"),
                value = "${position?.heading?.stormDirCardinal ?: "--"} ${speed(position?.heading?.stormSpd ?: "--")}",
                icon = strings.drawable("tropical_movement"),
            ),
        ),
        closeLabel = strings.string("Common:close"),
    )
}

private const val WILDFIRE_HEADER_ICON = "ic_wildfire"

/** "Last Updated" time for a wildfire: a 12-hour time from epoch millis. */
private fun wildfireLastUpdated(millis: Long) = DateFormatters.Localized.format12HourLong(millis.toZonedDateTime())

/** The wildfire popup; absent values leave their field value null. */
fun WildfireCardInfo.toWildfirePopupData(
    strings: ResourceProvider,
    formatTime: (Long) -> String = ::wildfireLastUpdated,
) = RadarWildfirePopupData(
    name = name,
    coordinates = "%.2f, %.2f".format(java.util.Locale.US, latitude, longitude),
    icon = strings.drawable(WILDFIRE_HEADER_ICON),
    lastUpdated = RadarPopupField(
        label = strings.string("Wildfires:cardLastUpdated"),
        value = lastUpdatedMillis?.let(formatTime),
    ),
    type = RadarPopupField(
        label = strings.string("Wildfires:cardType"),
        value = strings.string(
            when (incidentType) {
                // With no else branch, this when compiles only while it covers every IncidentType
                // value, so a new type requires a key here.
                WildfireCardInfo.IncidentType.WILDFIRE -> "Wildfires:cardTypeWildfire"
                WildfireCardInfo.IncidentType.PRESCRIBED -> "Wildfires:cardTypePrescribed"
            },
        ),
    ),
    size = RadarPopupField(
        label = strings.string("Wildfires:cardSize"),
        value = sizeAcres?.let { acres ->
            val value = acres.toInt()
            // The singular key is chosen only when the Int conversion gives exactly 1; every other
            // count, zero included, uses the plural key.
            strings.string(if (value == 1) "Wildfires:cardSizeAcre" else "Wildfires:cardSizeAcres", mapOf("value" to value))
        },
    ),
    containment = RadarPopupField(
        label = strings.string("Wildfires:cardContainment"),
        value = percentContained?.let { strings.string("Wildfires:cardContainmentValue", mapOf("value" to it.toInt())) },
    ),
    source = strings.string("Wildfires:cardSource"),
    closeLabel = strings.string("Common:close"),
)

/** Cardinal direction icon ids. */
private val windDirectionIcons = mapOf(
    "NNE" to com.weather.corgikit.R.drawable.wind_direction_nne,
    "NE" to com.weather.corgikit.R.drawable.wind_direction_ne,
    "ENE" to com.weather.corgikit.R.drawable.wind_direction_ene,
    "E" to com.weather.corgikit.R.drawable.wind_direction_e,
    "ESE" to com.weather.corgikit.R.drawable.wind_direction_ese,
    "SE" to com.weather.corgikit.R.drawable.wind_direction_se,
    "SSE" to com.weather.corgikit.R.drawable.wind_direction_sse,
    "S" to com.weather.corgikit.R.drawable.wind_direction_s,
    "SSW" to com.weather.corgikit.R.drawable.wind_direction_ssw,
    "SW" to com.weather.corgikit.R.drawable.wind_direction_sw,
    "WSW" to com.weather.corgikit.R.drawable.wind_direction_wsw,
    "W" to com.weather.corgikit.R.drawable.wind_direction_w,
    "WNW" to com.weather.corgikit.R.drawable.wind_direction_wnw,
    "NW" to com.weather.corgikit.R.drawable.wind_direction_nw,
    "NNW" to com.weather.corgikit.R.drawable.wind_direction_nnw,
)

/** Icon id for a wind direction (null direction → no icon; unmapped cardinal → N). */
private fun windDirectionIconRes(directionDegrees: Double?): Int? = directionDegrees?.let {
    // The direction is rounded to whole degrees before the lookup. The map has no "N" entry, so
    // north and any unmapped cardinal both get the north icon.
    windDirectionIcons[degreeToCardinal(it.roundToInt())] ?: com.weather.corgikit.R.drawable.wind_direction_n
}
