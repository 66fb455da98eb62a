/*
 * Declares the server-driven UI node for the next-routine-instance card, which carries the shared
 * node metadata plus an optional header text and is read and written as JSON by its Moshi adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class NextRoutineInstanceCardModuleAdapter(
    override val _type: String = "Module:Next Routine Instance Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val headerText: String?,
) : SduiNodeDefinition
