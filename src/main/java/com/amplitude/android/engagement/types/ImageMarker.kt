/*
 * Serializable image marker; the "image" serial name tags this Marker subtype, and a missing width
 * decodes as null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("image")
data class ImageMarker(
    val source: String,
    override val positioning: MarkerPositioning,
    val width: Int? = null,
) : Marker()
