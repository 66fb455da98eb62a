/*
 * Text for a modal with title, body and two buttons; each may be null.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationModal(
    val body: String?,
    val primaryButton: String?,
    val secondaryButton: String?,
    val title: String?
)
