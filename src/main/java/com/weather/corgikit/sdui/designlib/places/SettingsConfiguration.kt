/*
 * Settings entry title and icon name, read from and written to JSON.
 */
package com.weather.corgikit.sdui.designlib.places

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsConfiguration(
    val title: String,
    val iconName: String
)
