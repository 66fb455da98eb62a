/*
 * Holds the four card title strings, each with a Weather-prefixed default used when not supplied.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardTitles(
    val allergy: String = "Weather:allergies",
    val breathing: String = "Weather:breathing",
    val flu: String = "Weather:flu",
    val skin: String = "Weather:skinHealth"
)
