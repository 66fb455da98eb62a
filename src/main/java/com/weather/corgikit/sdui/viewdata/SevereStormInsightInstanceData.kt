/*
 * Holds one severe-storm insight as an immutable value that fulfils the InsightInstanceData
 * contract and adds a nullable severe-storm supplement; insightType is its only non-null property.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

/**
 * Moshi finds the adapter for this class by the name SevereStormInsightInstanceDataJsonAdapter, so
 * adding or renaming a property here needs the matching change in that adapter's key table, reader
 * and writer.
 */
@JsonClass(generateAdapter = true)
data class SevereStormInsightInstanceData(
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
    val supplement: SevereStormSupplement?
): InsightInstanceData
