/*
 * Per-node notification settings decoded from JSON, where both flags default to false when absent.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SduiNodeNotificationConfig(
    val notificationKey: String?,
    val image: String?,
    val title: String?,
    val subtitle: String?,
    val isEnabled: Boolean = false,
    val isAlert: Boolean = false,
)
