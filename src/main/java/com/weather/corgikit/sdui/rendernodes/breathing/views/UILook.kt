/*
 * Holds look settings decoded from JSON by a generated Moshi adapter: eleven strings that default
 * to empty, a flag that defaults to false, and a SubTabs value that has no default and must be
 * given.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UILook(
    val linesColor: String = "",
    val sourcTextColor: String = "",
    val backgroundColor: String = "",
    val dialProgressColor: String = "",
    val scale: String = "",
    val source: String = "",
    val title: String = "",
    val textColor: String = "",
    val dialBackgroundColor: String = "",
    val titleColor: String = "",
    val chartTitle: String = "",
    val hasSubtabs: Boolean = false,
    val subTabs: SubTabs
)
