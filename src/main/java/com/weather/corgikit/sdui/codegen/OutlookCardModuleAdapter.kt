/*
 * Holds one outlook card node. It has the underscore-prefixed fields that SduiNodeDefinition
 * requires plus three display strings, and every field has a default, so a sparse JSON object
 * still gives a complete instance.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class OutlookCardModuleAdapter(
    override val _type: String = "Module:Routine Outlook Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String = "",
    val temperature: String = "",
    val description: String = "",
) : SduiNodeDefinition
