/*
 * Declares an SDUI node definition whose _type defaults to "filter" and whose other fields default
 * to empty strings or null.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

import kotlinx.collections.immutable.ImmutableMap

/**
 * Every property has a default, so the class can be built with no arguments.
 */
internal data class FilterSduiNode(
    override val _type: String = "filter",
    override val _name: String = "",
    override val _id: String = "",
    override val _impl: String = "",
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _analyticsName: String? = ""
) : SduiNodeDefinition
