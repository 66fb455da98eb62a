/*
 * Carries four required string fields, read from and written to JSON by a Moshi-generated adapter.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataSourceProfileSettings(
    val id: String,
    val title: String,
    val iconName: String,
    val subtitle: String
)
