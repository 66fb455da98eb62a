package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.BestTimePhraseEntry
import kotlinx.collections.immutable.ImmutableMap

/**
 * Suggested Time Module Adapter - client-side SDUI node definition for the routine suggested time card
 */
@JsonClass(generateAdapter = true)
data class SuggestedTimeModuleAdapter(
    override val _type: String = "Module:Routine Suggested Time Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String = "",
    val subtitle: String = "",
    val bestTimePhrases: ImmutableMap<String, @JvmSuppressWildcards BestTimePhraseEntry>? = null
) : SduiNodeDefinition
