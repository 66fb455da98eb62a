/*
 * Describes one ad unit; adType defaults to the banner key, and sizes defaults to empty.
 */
package com.weather.helios.ssps.criteo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CriteoAdUnit(
    val adType: String = CriteoAdType.BANNER.key,
    val sizes: List<String> = emptyList())
