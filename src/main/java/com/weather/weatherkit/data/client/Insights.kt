/*
 * Carries weather insight records as plain data under WeatherClientData, each with text, image and
 * link lists, display flags, and optional time, priorities and raw JSON supplement.
 */
package com.weather.weatherkit.data.client

import kotlinx.serialization.json.JsonElement
import kotlin.time.Instant

data class Insights(val insights: List<Insight>) : WeatherClientData {

    /**
     * No field has a default, and only validTime, both priorities and supplement accept null, so a
     * missing list or flag must be passed as empty or false.
     */
    data class Insight(
        val insightType: String,
        val insightText: List<String>,
        val insightTextLong: List<String>,
        val insightHeadline: List<String>,
        val insightImage: List<String>,
        val insightLinksElement: List<String>,
        val insightLinksElementAnchor: List<String>,
        val insightAlternativeURL: List<String>,
        val validTime: Instant?,
        val priority: Int?,
        val priorityAlternative: Int?,
        val showNotification: Boolean,
        val showWidget: Boolean,
        val showCard: Boolean,
        val supplement: JsonElement?
    )
}
