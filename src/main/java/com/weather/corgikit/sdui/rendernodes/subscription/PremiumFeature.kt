package com.weather.corgikit.sdui.rendernodes.subscription

import com.squareup.moshi.JsonClass

/**
 * Represents a premium feature with a title and description.
 *
 * @property title The title of the premium feature
 * @property description The description of what this feature provides
 */
@JsonClass(generateAdapter = true)
data class PremiumFeature(
    val title: String,
    val description: String,
)
