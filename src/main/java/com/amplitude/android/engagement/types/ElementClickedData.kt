/*
 * Serializable data that identifies a clicked element by one selector string.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class ElementClickedData(
    val selector: String,
)
