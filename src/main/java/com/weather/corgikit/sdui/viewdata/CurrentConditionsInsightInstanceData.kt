package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

/**
 * Represents an instance of detailed information about an insight.
 * It contains specific fields such as text, headline, image, priority, and visibility settings.
 */
@JsonClass(generateAdapter = true)
data class CurrentConditionsInsightInstanceData(
    override val insightType: String,
    override val insightText: ImmutableList<String>?,
    override val insightTextLong: ImmutableList<String>?,
    override val insightHeadline: ImmutableList<String>?,
    override val insightImage: ImmutableList<String>?,
    override val insightLinksElement: ImmutableList<String>?,
    override val insightLinksElementAnchor: ImmutableList<String>?,
    override val insightAlternativeURL: ImmutableList<String>?,
    override val insightValidTimeUtc: Long?,
    override val insightPriority: Int?,
    override val insightPriorityAlternative: Int?,
    override val insightShowNotification: Boolean?,
    override val insightShowWidget: Boolean?,
    override val insightShowCard: Boolean?
    ): InsightInstanceData
