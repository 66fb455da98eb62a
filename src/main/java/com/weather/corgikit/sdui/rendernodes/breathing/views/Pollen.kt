/*
 * Holds a pollen chart's title and description, both defaulting to empty.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pollen(val chartTitle: String = "", val chartDesc: String = "")
