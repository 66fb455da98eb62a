/*
 * Holds four optional strings keyed by flu, skin, allergy and breathing, each defaulting to null.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpotlightAds(
    val flu: String? = null,
    val skin: String? = null,
    val allergy: String? = null,
    val breathing: String? = null,
)
