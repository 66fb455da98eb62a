/*
 * Declares the Notification List module node. Its seven SduiNodeDefinition fields have Kotlin
 * defaults for when they are absent from JSON, and the notifications list is required. Moshi
 * generates the adapter for it.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
public data class NotificationListAdapter(
    public override val _type: String = "Module:Notification List",
    public override val _id: String = "unknown",
    public override val _name: String = "unknown",
    public override val _impl: String = "client",
    public override val _analyticsName: String? = null,
    public override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    public override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    public val notifications: List<SduiNodeNotificationConfig>,
) : SduiNodeDefinition
