/*
 * Carries an optional title string and rightBtn string, each null by default.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutinesNavbarConfig(
    val title: String? = null,
    val rightBtn: String? = null,
)
