/*
 * Holds a label, its translation key and an integer value, all nullable with no defaults.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bin (
    val label: String?,
    val labelTranslationKey: String?,
    val value: Int?
)
