/*
 * Serializable image style whose optional scale string defaults to null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class ImageStyle(
    val scale: String? = null,
)
