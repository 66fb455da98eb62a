/*
 * Declares the fields an insight exposes: text and media as optional immutable string lists, a
 * required type string, an optional validity time, optional priorities and optional card,
 * notification and widget flags.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.collections.immutable.ImmutableList

interface InsightInstanceData {
    val insightHeadline: ImmutableList<String>?
    val insightText: ImmutableList<String>?
    val insightTextLong: ImmutableList<String>?
    val insightAlternativeURL: ImmutableList<String>?
    val insightLinksElement: ImmutableList<String>?
    val insightLinksElementAnchor: ImmutableList<String>?
    val insightImage: ImmutableList<String>?
    val insightValidTimeUtc: Long?
    val insightType: String
    val insightPriority: Int?
    val insightPriorityAlternative: Int?
    val insightShowCard: Boolean?
    val insightShowNotification: Boolean?
    val insightShowWidget: Boolean?
}
