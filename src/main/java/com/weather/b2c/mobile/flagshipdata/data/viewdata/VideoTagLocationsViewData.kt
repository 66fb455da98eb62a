/*
 * Serializable holder of two optional lists of nullable strings.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to null through the defaults.
 */
@Serializable
data class VideoTagLocationsViewData(
	val regions: List<String?>? = null,
	val states: List<String?>? = null
)
