/*
 * Holds a required tier and name pair, serialized by a generated Moshi adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionCardTierName(
    val tier: String,
    val name: String,
)
