/*
 * Holds the data for one SduiNodeDefinition node: the shared underscore-prefixed fields, a header
 * text and the Actions to run on factor clicks. Moshi reads and writes it through the generated
 * JSON adapter class, which falls back to these default values for any field missing from the
 * JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * headerText is the only parameter with no default, so every caller must pass it, even as null.
 */
@JsonClass(generateAdapter = true)
data class HealthAndSafetyFactorsModuleAdapter(override val _type: String = "Module:Routine Health And Safety Factors Card",
                                                override val _id: String = "unknown",
                                                override val _name: String = "unknown",
                                                override val _impl: String = "client",
                                                override val _analyticsName: String? = null,
                                                override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
                                                override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
                                                val headerText: String?,
                                                val onFactorClickAction: ImmutableList<Action>? = null
) : SduiNodeDefinition
