package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * SDUI node definition for the Module:News Near You module.
 */
@JsonClass(generateAdapter = true)
public data class NewsNearYouModuleAdapter(
    override val _type: String = "Module:News Near You",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val title: String? = null,
    val videoPageKey: String = "",
    val articlePageKey: String = "",
    val minItems: Int? = null,
    val maxItems: Int? = null,
    val onCardTapAction: ImmutableList<Action>? = null,
) : SduiNodeDefinition
