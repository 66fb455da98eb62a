/*
 * Holds the data for a server-driven UI node of type "Smart Ratings Prompt". It carries the shared
 * node fields from SduiNodeDefinition plus an isActive flag.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every field except isActive has a default, so JSON that lacks isActive cannot be turned into
 * this class.
 */
@JsonClass(generateAdapter = true)
data class DailySmartRatingsPromptModuleAdapter(
    override val _type: String = "Module:Smart Ratings Prompt",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val isActive: Boolean
) : SduiNodeDefinition
