/*
 * Holds four card id strings, each defaulting to its own property name when absent.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardIds(
    val allergy: String = "allergy",
    val breathing: String = "breathing",
    val flu: String = "flu",
    val skin: String = "skin"
)
