/*
 * Holds one activity insight as parsed from JSON: nullable content lists, timing, priority and
 * display flags, plus an activity-specific supplement.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

import kotlinx.collections.immutable.ImmutableList

/**
 * Moshi's code generator builds the adapter. Only insightType is non-null without a default, so
 * JSON lacking it fails to parse, while absent nullable fields become null.
 */
@JsonClass(generateAdapter = true)
data class ActivityInsightInstanceData(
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
    val supplement: ActivityInsightSupplement?
): InsightInstanceData
