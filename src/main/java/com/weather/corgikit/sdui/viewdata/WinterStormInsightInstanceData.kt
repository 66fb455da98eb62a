/*
 * Holds one winter storm insight as an InsightInstanceData, with the shared insight fields all
 * nullable except insightType, plus an optional WinterInsightSupplement of its own.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

/**
 * The annotation makes Moshi look up a JsonAdapter class named after this type, so JSON reads and
 * writes go through WinterStormInsightInstanceDataJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class WinterStormInsightInstanceData(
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
    val supplement: WinterInsightSupplement?,
) : InsightInstanceData
