/*
 * Holds the four optional string fields of an input card node.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputCard(val hint: String?, val icon: String?, val text: String?,  val value: String?)
