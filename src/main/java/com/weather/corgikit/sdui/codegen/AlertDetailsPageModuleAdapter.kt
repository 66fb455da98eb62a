/*
 * Describes the alerts-details page node as read from server-driven UI JSON: seven node metadata
 * fields with fallback values that satisfy SduiNodeDefinition, plus a required Action and an
 * optional slot name with no fallback.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class AlertDetailsPageModuleAdapter(
    override val _type: String = "Page:Alerts Details",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val onViewOnRadar: Action,
    val slotName: String?,
) : SduiNodeDefinition
