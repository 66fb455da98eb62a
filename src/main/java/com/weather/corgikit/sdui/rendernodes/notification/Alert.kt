package com.weather.corgikit.sdui.rendernodes.notification

import com.squareup.moshi.JsonClass

/**
 * Represents an alert with a title and body.
 *
 * @property title The title of the alert.
 * @property body The body text of the alert.
 */
@JsonClass(generateAdapter = true)
data class Alert(
    val title: String,
    val body: String
)
