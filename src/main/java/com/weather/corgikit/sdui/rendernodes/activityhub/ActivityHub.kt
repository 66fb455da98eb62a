/*
 * Holds four required strings that its Moshi adapter reads from and writes to JSON.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityHub(
    val ctaTitle: String,
    val iconColor: String,
    val icon: String,
    val id: String,
)
