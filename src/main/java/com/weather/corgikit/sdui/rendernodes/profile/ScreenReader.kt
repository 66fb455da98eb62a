/*
 * Carries two pagination descriptions, read from JSON by a Moshi adapter.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenReader(
    val paginationLeftDesc: String,
    val paginationRightDesc: String,
)
