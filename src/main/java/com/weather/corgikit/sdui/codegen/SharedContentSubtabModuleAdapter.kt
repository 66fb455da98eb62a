/*
 * Holds a server-driven UI node for a shared-content subtab page, with header, nav bar and content
 * child nodes plus the tab titles; the underscore metadata fields have defaults, so JSON may omit
 * them.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this class's JSON adapter at compile time instead of relying on runtime
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class SharedContentSubtabModuleAdapter(
    override val _type: String = "Page:Shared Content Subtab Layout",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val header: SduiNodeDefinition,
    val navBar: SduiNodeDefinition,
    val content: SduiNodeDefinition,
    val tabTitles: List<String>,
    val lotameSegmentId: String?,
) : SduiNodeDefinition
