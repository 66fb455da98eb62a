/*
 * Holds one SDUI module node for an additional-resources section: the shared underscore node
 * fields, all with defaults, plus an icon name, a title, a right icon and an optional action.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi reads and writes this through the companion adapter class, which depends on this
 * constructor's parameter order and types.
 */
@JsonClass(generateAdapter = true)
data class AdditionalResourcesSectionAdapter(
    override val _type: String = "Module:Additional Resources Section",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val iconName: String?,
    val title: String,
    val rightIcon: String,
    val action: Action?,
) : SduiNodeDefinition
