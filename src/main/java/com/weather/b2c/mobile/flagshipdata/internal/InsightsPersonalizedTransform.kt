package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.b2c.mobile.flagshipdata.data.client.insightFrom
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.random.Random

private const val DAY_INDICATOR = "D"

const val PERSONALIZED_ACTIVITY_INSIGHT_TYPE = "personalizedActivityInsight"

/**
 * Segment key -> template insight type + outlook prefix.
 */
val ACTIVITY_SEGMENT_TO_INSIGHT: Map<String, ActivitySegmentMapping> = mapOf(
    "tudetintrunning" to ActivitySegmentMapping("runningActivityInsight", "Running Outlook:"),
    "tudetintcampinghiking" to ActivitySegmentMapping("hikingActivityInsight", "Hiking Outlook:"),
    "tudetintgolf" to ActivitySegmentMapping("golfingActivityInsight", "Golf Outlook:"),
)

/** True when the user's segment value engages the activity. */
fun isSegmentEnabled(value: String): Boolean = value == "1"

/** The template insight's content restamped as the personalized type, carrying the prefix and segment. */
private fun Insights.Insight.personalizedCopy(
    segmentKey: String,
    mapping: ActivitySegmentMapping,
): Insights.Insight = insightFrom(
    PERSONALIZED_ACTIVITY_INSIGHT_TYPE,
    insightText,
    insightTextLong,
    insightHeadline,
    insightImage,
    insightLinksElement,
    insightLinksElementAnchor,
    insightAlternativeURL,
    validTimeUtc,
    priority,
    priorityAlternative,
    showNotification,
    showWidget,
    showCard,
    JsonObject(
        mapOf(
            "outlookPrefix" to JsonPrimitive(mapping.outlookPrefix),
            "segmentKey" to JsonPrimitive(segmentKey),
        )
    ),
)

/**
 * Picks one of the enabled, known activity segments at random (from the sorted keys).
 * Returns null when there are no segments or none of them is enabled and known.
 */
fun selectActivitySegment(
    segments: Map<String, String>?,
    random: Random = Random.Default,
): Pair<String, ActivitySegmentMapping>? {
    // A null or empty map selects nothing.
    if (segments.isNullOrEmpty()) return null
    // Only the exact value "1" counts, and unknown segment keys are dropped even when enabled.
    val enabled = segments.filter { (segment, value) ->
        isSegmentEnabled(value) && segment in ACTIVITY_SEGMENT_TO_INSIGHT
    }.keys
    // Sorting makes the pick depend only on the set of keys and on random, not on the map's
    // iteration order.
    val segment = enabled.sorted().takeIf { it.isNotEmpty() }?.let { it[random.nextInt(it.size)] }
        ?: return null
    // This cannot throw, because every remaining key was checked against the map above.
    return segment to ACTIVITY_SEGMENT_TO_INSIGHT.getValue(segment)
}

/**
 * Appends the personalized activity insight, built from the selected segment's template
 * insight and outlook prefix. Applied only during the day; returns the insights unchanged
 * when there is no selection, it is not day, or the template insight is missing.
 */
fun Insights.withPersonalizedActivityInsight(
    selection: Pair<String, ActivitySegmentMapping>?,
    dayOrNight: String?,
): Insights {
    // A null dayOrNight counts as not day.
    if (selection == null || dayOrNight != DAY_INDICATOR) return this
    val (segment, mapping) = selection
    // The first insight of the template type is used. It stays in the list, and the personalized
    // copy is appended at the end.
    val waffled = insights.find { it.insightType == mapping.insightType } ?: return this
    return copy(insights = insights + waffled.personalizedCopy(segment, mapping))
}
