/*
 * Perk shown with background, logo and label; absent JSON keys fall back to empty strings or null.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerkEntry(
    val backgroundDrawable: String = "",
    val logoDrawable: String = "",
    val label: String = "",
    val analyticsId: String? = null,
)
