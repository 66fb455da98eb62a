/*
 * Holds one media ad's details as an immutable value: skip settings, advertiser and creative
 * identifiers, VAST media size, timing, mute state and optional wrapper data.
 */
package com.weather.helios.common

data class MediaAdData(
    val skippable: Boolean,
    val advertiserName: String,
    val adSystem: String,
    val creativeId: String,
    val title: String,
    val description: String,
    val contentType: String,
    val vastMediaHeight: Int,
    val vastMediaWidth: Int,
    val duration: Double,
    val skipTimeOffset: Double,
    val isMuted: Boolean,
    val progress: Long,
    val adWrapperSystems: List<String>?,
    val adWrapperCreativeIds: List<String>?,
    val adString: String?
)
