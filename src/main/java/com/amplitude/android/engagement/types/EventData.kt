/*
 * Serializable payload that names one event by its string.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class EventData(
    val event: String,
)
