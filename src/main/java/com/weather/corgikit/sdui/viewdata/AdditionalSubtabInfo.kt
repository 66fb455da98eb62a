/*
 * Holds optional dark and light color overrides for a subtab, each defaulting to null when absent.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalSubtabInfo(
    val overrideColorStyle: OverrideColorStyle? = null
) {
    @JsonClass(generateAdapter = true)
    data class OverrideColorStyle(
        val dark: String? = null,
        val light: String? = null
    )
}
