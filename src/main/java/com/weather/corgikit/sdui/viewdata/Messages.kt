/*
 * Holds the two optional item lists of a message payload for JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Messages(
	val sensitiveGroup: List<SensitiveGroupItem>?,
	val general: List<GeneralItem>?
)
