/*
 * Declares an SduiNodeDefinition that needs only a message. Every other property falls back to
 * "Unknown", "unknown" or an empty persistent map.
 */
package com.weather.corgikit.sdui.codegen

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * message has no default, so it must always be given. Because it follows defaulted parameters,
 * callers pass it by name.
 */
data class ErrorHandlerSduiNodeDefinitionAdapter(
    override val _type: String = "Unknown",
    override val _name: String = "Unknown",
    override val _id: String = "Unknown",
    override val _impl: String = "Unknown",
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = persistentMapOf(),
    val message: String,
    override val _analyticsEvents: PersistentMap<String, Boolean>? = persistentMapOf(),
    override val _analyticsName: String? = "unknown"
) : SduiNodeDefinition
