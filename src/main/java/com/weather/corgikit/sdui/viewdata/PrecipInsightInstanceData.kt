package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList

/**
 * @property supplement Implementation-specific supplemental data
 */
@JsonClass(generateAdapter = true)
data class PrecipInsightInstanceData(
    override val insightType: String,
    override val insightText: ImmutableList<String>? = null,
    override val insightTextLong: ImmutableList<String>? = null,
    override val insightHeadline: ImmutableList<String>? = null,
    override val insightImage: ImmutableList<String>? = null,
    override val insightLinksElement: ImmutableList<String>? = null,
    override val insightLinksElementAnchor: ImmutableList<String>? = null,
    override val insightAlternativeURL: ImmutableList<String>? = null,
    override val insightValidTimeUtc: Long? = null,
    override val insightPriority: Int? = null,
    override val insightPriorityAlternative: Int? = null,
    override val insightShowNotification: Boolean? = null,
    override val insightShowWidget: Boolean? = null,
    override val insightShowCard: Boolean? = null,
    val supplement: PrecipInsightSupplement? = null,
) : InsightInstanceData
