/*
 * Holds notification definitions keyed by string, defaulting to an empty map so input without that
 * field still deserializes.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsConfig(
    val notifications: Map<String, NotificationDefinition> = emptyMap(),
)
