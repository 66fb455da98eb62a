/*
 * Serializable x and y offset pair, with both values kept as strings.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class OffsetValue(
    val x: String,
    val y: String,
)
