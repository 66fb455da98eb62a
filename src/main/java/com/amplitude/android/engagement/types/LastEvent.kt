/*
 * Serializable record of an event name, its JSON properties and a timestamp; every field defaults
 * to null.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class LastEvent (
    val event: String? = null,
    val properties: JsonObject? = null,
    val timestamp: Long? = null,
)
