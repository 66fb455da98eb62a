/*
 * Immutable SduiNodeDefinition for a node that could not be rendered, holding its identifying
 * fields and a readable message. Defaults give empty view data and analytics events, so only
 * message is required.
 */
package com.weather.corgi.codegen

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

data class ErrorHandlerSduiNodeDefinitionAdapter(
    override val _type: String = "Unknown",
    override val _name: String = "Unknown",
    override val _id: String = "Unknown",
    override val _impl: String = "Unknown",
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String?>?>? = persistentMapOf(),
    val message: String,
    override val _analyticsEvents: PersistentMap<String, Boolean>? = persistentMapOf(),
    override val _analyticsName: String? = "unknown"
) : SduiNodeDefinition
