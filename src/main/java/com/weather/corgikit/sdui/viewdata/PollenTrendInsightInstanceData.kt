/*
 * Holds one pollen trend insight read from JSON: the shared insight fields that
 * InsightInstanceData requires, plus a pollen-specific supplement. Only insightType is non-null,
 * and all other properties are nullable.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

/**
 * Moshi uses the dedicated PollenTrendInsightInstanceDataJsonAdapter class for this type instead
 * of reflection, so any change to these properties must be matched in that adapter.
 */
@JsonClass(generateAdapter = true)
data class PollenTrendInsightInstanceData(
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
    override val insightShowCard: Boolean?,
    val supplement: PollenTrendInsightSupplement?
) : InsightInstanceData
