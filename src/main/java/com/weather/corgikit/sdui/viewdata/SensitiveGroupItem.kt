package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/** Holds the title and text of a sensitive group.
 *
 *  @property title is the name of the group.
 *  @property text is the text shown for the group. */
@JsonClass(generateAdapter = true)
data class SensitiveGroupItem (
    val text: String = "",
    val title: String = ""
)
