/*
 * Serializable map of notification definitions keyed by string, defaulting to empty when the field
 * is absent.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.staticassets.features.NotificationDefinition
import kotlinx.serialization.Serializable

@Serializable
data class Notifications(
    val notifications: Map<String, NotificationDefinition> = emptyMap(),
)
