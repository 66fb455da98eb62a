/*
 * Holds optional padding values read from JSON by a Moshi-generated adapter; any field left unset
 * stays null.
 */
package com.weather.corgikit.sdui.rendernodes.insight

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightPadding(
    val vertical: Int? = null,
    val horizontal: Int? = null,
    val start: Int? = null,
    val end: Int? = null,
    val top: Int? = null,
    val bottom: Int? = null,
)
