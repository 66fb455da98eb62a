/*
 * Declares the Snowfall Probability server-driven UI node, whose JSON is read and written through
 * Moshi. Its seven shared fields have fixed defaults, and it adds a notification setup and actions
 * for the explainer tap.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Unlike the seven shared fields, notificationConfig and onExplainerTap have no defaults, so every
 * call site must pass them.
 */
@JsonClass(generateAdapter = true)
data class SnowfallProbabilityModuleAdapter(
    override val _type: String = "Module:Snowfall Probability",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val notificationConfig: SduiNodeNotificationConfig?,
    val onExplainerTap: ImmutableList<Action>?,
) : SduiNodeDefinition
