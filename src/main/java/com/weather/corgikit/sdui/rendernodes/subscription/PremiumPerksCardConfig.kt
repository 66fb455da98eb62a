package com.weather.corgikit.sdui.rendernodes.subscription

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** Configuration for the Premium Perks card. */
@JsonClass(generateAdapter = true)
data class PremiumPerksCardConfig(
    val title: String = "",
    val body: String = "",
    val perks: ImmutableList<PerkEntry> = persistentListOf(),
)
