/*
 * One animation entry read through a Moshi-generated adapter. Only the background and duration
 * fields may be absent.
 */
package com.weather.corgikit

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultAnimation(
    val friendlyName: String,
    val resource: String,
    val loops: Boolean,
    val backgroundColor: String?,
    val backgroundImage: String?,
    val secondsToDisplay: Int?,
)
