/*
 * Describes a profile carousel module as a server-driven UI node: the shared node fields plus a
 * title, the profile modules it shows and optional screen-reader data, read and written by the
 * paired Moshi JSON adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.profile.ProfileDescriptions
import com.weather.corgikit.sdui.rendernodes.profile.ScreenReader
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Only title, modules and screenReader lack defaults; JSON must supply title and modules, while a
 * missing screenReader becomes null.
 */
@JsonClass(generateAdapter = true)
data class CarouselModuleAdapter(
    override val _type: String = "Module:Profile Module Carousel",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String,
    val modules: ImmutableList<ProfileDescriptions>,
    val screenReader: ScreenReader?,
) : SduiNodeDefinition
