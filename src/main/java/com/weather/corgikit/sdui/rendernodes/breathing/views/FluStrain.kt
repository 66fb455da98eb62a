/*
 * Holds a flu strain's source and chart title, both defaulting to empty.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FluStrain(val source: String = "", val chartTitle: String = "")
