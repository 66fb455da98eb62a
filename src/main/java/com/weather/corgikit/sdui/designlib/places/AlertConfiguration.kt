/*
 * Holds the four texts of a two-button alert, and Moshi generates its JSON adapter.
 */
package com.weather.corgikit.sdui.designlib.places

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertConfiguration(
    val title: String,
    val button1Text: String,
    val button2Text: String,
    val description: String,
)
