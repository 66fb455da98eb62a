/*
 * Holds one accordion entry's id, title and description, each defaulting to empty.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundedAccordionItem(
    val id: String = "",
    val title: String = "",
    val description: String = ""
)
