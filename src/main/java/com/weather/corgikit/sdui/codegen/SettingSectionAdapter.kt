/*
 * Describes one server-driven settings-section node: the seven underscore fields have defaults, so
 * JSON may leave them out, while title, iconName and description must be present.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
public data class SettingSectionAdapter(
    override val _type: String = "Module:Settings Section",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String,
    val iconName: String,
    val description: String,
    val rightIcon: String?,
    val action: Action?
): SduiNodeDefinition
