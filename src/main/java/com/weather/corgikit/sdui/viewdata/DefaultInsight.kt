/*
 * Holds one insight record, read and written through a Moshi-generated adapter. Every field except
 * insightType is optional and defaults to null. Extra values sit in the untyped supplement map,
 * which defaults to empty. The computed properties pull typed values out of that map again on
 * every access.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@JsonClass(generateAdapter = true)
data class DefaultInsight(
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
    val supplement: Map<String, Any> = emptyMap()
) :
    InsightInstanceData {
    // Read from the supplement map; null when the key is absent
    val dayReference: Int?
        get() = (supplement["dayReference"] as? Number)?.toInt()
    /**
     * A missing key or a value that is not a List yields an empty persistent list instead of null,
     * so callers never need a null check.
     */
    val activityBoxKey: ImmutableList<String>
        get() = (supplement["activityBoxKey"] as? List<String>)?.toImmutableList() ?: persistentListOf()
    /**
     * Uses the same lookup and empty fallback as activityBoxKey, but under its own key.
     */
    val activityBoxLabel: ImmutableList<String>
        get() = (supplement["activityBoxLabel"] as? List<String>)?.toImmutableList() ?: persistentListOf()
    /**
     * Each of the three activityBox lists is read independently, so they are not guaranteed to
     * have matching sizes.
     */
    val activityBoxValue: ImmutableList<String>
        get() = (supplement["activityBoxValue"] as? List<String>)?.toImmutableList() ?: persistentListOf()
}
