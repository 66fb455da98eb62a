package com.weather.weatherkit.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Insight entry. All fields are optional and default to null or false
 * when absent from the payload.
 */
@Serializable
data class InsightDto(
    val insightType: String? = null,
    val insightText: List<String?>? = null,
    val insightTextLong: List<String?>? = null,
    val insightHeadline: List<String?>? = null,
    val insightImage: List<String?>? = null,
    val insightLinksElement: List<String?>? = null,
    val insightLinksElementAnchor: List<String?>? = null,
    val insightAlternativeURL: List<String?>? = null,
    val insightValidTimeUtc: Long? = null,
    val insightPriority: Int? = null,
    val insightPriorityAlternative: Int? = null,
    val insightShowNotification: Boolean = false,
    val insightShowWidget: Boolean = false,
    val insightShowCard: Boolean = false,
    /** Raw JSON kept as-is. */
    val supplement: JsonElement? = null,
)
