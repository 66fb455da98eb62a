/*
 * Holds the precipitation chart node as a data class that a generated Moshi adapter fills from
 * JSON and writes back, with defaults for the shared node fields.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.rendernodes.graphs.shared.SnowfallData
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig
import kotlinx.collections.immutable.ImmutableMap

/**
 * The seven underscore fields have defaults and may be left out of the JSON; snowfallData and
 * notificationConfig accept null, and mapConfig and pageKey must be present.
 */
@JsonClass(generateAdapter = true)
data class PrecipitationChartModuleAdapter(
    override val _type: String = "Module:Precipitation Chart",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val snowfallData: SnowfallData?,
    val mapConfig: MapConfig,
    val notificationConfig: SduiNodeNotificationConfig?,
    val pageKey: String,
) : SduiNodeDefinition
