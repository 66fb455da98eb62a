/*
 * Describes one server-driven UI card node. The seven SduiNodeDefinition fields have defaults, so
 * a payload may leave them out. The four card fields have no defaults and must always be passed,
 * though each may be null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class RoutineNotificationCardModuleAdapter(
    override val _type: String = "Module:Routine Future Notification Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String?,
    val description: String?,
    val liveForecastLabel: String?,
    val liveForecastEnabled: Boolean?,
) : SduiNodeDefinition
