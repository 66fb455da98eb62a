/*
 * Describes one subscription tier, with its call to action, tier name, plan name and benefit list,
 * read from JSON through a generated Moshi adapter.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.squareup.moshi.JsonClass

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * If you add/remove members to this class, please remember to update [TierInfo.UNKNOWN]
 */
@JsonClass(generateAdapter = true)
data class TierInfo(
    val cta: String,
    val tier: String,
    val benefits: ImmutableList<String>,
    val planName: String,
) {
    companion object {
        /**
         * Placeholder with every string set to Unknown and an empty benefit list.
         */
        val UNKNOWN = TierInfo(
            cta = "Unknown",
            tier = "Unknown",
            benefits = emptyList<String>().toImmutableList(),
            planName = "Unknown",
        )
    }
}
