/*
 * Describes a label node: required text, optional font and foreground color, plus the
 * SduiNodeDefinition metadata, whose defaults fill in fields missing from JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi's generated adapter rejects a missing text, and a JSON null for text or any non-null
 * metadata string.
 */
@JsonClass(generateAdapter = true)
data class LabelElementAdapter(
    override val _type: String = "Element:Label",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val text: String,
    val font: String?,
    val foregroundColor: String?,
) : SduiNodeDefinition
