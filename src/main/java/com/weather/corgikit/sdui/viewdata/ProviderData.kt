/*
 * Wraps a single required provider name for Moshi JSON conversion.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderData(
    val name: String
)
