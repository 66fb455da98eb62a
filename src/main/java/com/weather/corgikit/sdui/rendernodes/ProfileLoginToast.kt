/*
 * Non-null string values for a toast's image, title, text color and background color, read through
 * Moshi.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileLoginToast(
    val image: String,
    val title: String,
    val textColor: String,
    val backgroundColor: String,
)
