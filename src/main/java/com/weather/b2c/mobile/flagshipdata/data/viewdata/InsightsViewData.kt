package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property is nullable and defaults to null, so a payload that omits any key still decodes
 * and callers must handle null. The lists may also hold null entries. insightHeadline and
 * supplement stay as raw JsonElement, so any JSON shape in those fields decodes without a fixed
 * schema. Equality and copy cover all fields, including those JSON trees.
 */
@Serializable
data class InsightsViewData(
    /**
     * Holds texts reflecting call to action defined by the internal insight logic.
     * Also referred to as the “engagement label”.
     */
    val insightType: String? = null,
    /**
     * When onboarding, the textual content for any Sub-Things.
     * Array with a variable number of strings.
     */
    val insightText: List<String?>? = null,

    /**
     * When onboarding, text describing the insight’s value to the user.
     * Array with a variable number of strings.
     */
    val insightTextLong: List<String?>? = null,

    /**
     * When onboarding, the insight’s short display name
     */
    val insightHeadline: List<JsonElement?>? = null,

    /**
     * When onboarding, the image URL
     */
    val insightImage: List<String?>? = null,

    /**
     * Deeplink URL for element – this should be a URL for the defined
     * insightType
     */
    val insightLinksElement: List<String?>? = null,

    /**
     * Deeplink URL for element – don't use this, however if needed,
     * this should be a URL for the defined insightType on the onboarding page
     */
    val insightLinksElementAnchor: List<String?>? = null,

    /**
     * Web URL for element – don't use this, however if needed, this should be
     * a URL for the defined insightType
     */
    val insightAlternativeURL: List<String?>? = null,
    /**
     * The time to use UTC to pureInsights in one collection and extract latest insight
     */
    val insightValidTimeUtc: Long? = null,
    /**
     * A priority in which we can retrieve the insight from FDAPI
     */
    val insightPriority: Int? = null,
    /**
     * A priority in which we can show the separate alert card
     */
    val insightPriorityAlternative: Int? = null,
    /**
     * Card cap. If insightShowNotification === true show insight as a card.
     */
    val insightShowNotification: Boolean? = null,
    val insightShowWidget: Boolean? = null,
    val insightShowCard: Boolean? = null,
    val supplement: JsonElement? = null,
) : WeatherData
