/*
 * Describes a page node of type "Page:Modules List" that holds a list of child SduiNodeDefinition
 * modules and a few optional Int and String settings; ModuleListAdapterJsonAdapter reads and
 * writes it as JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * modules has no default and must always be supplied; the other non-overridden properties are
 * nullable but also have no defaults, so callers in Kotlin must pass them explicitly.
 */
@JsonClass(generateAdapter = true)
data class ModuleListAdapter(
    override val _type: String = "Page:Modules List",

    override val _id: String = "unknown",

    override val _name: String = "unknown",

    override val _impl: String = "client",

    override val _analyticsName: String? = null,

    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,

    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val modules: List<SduiNodeDefinition>,

    val lotameSegmentId: String?,

    val modulesHorizontalPadding: Int?,

    val paddingBtwComponents: Int?,

    val firstItemTopPadding: Int?,

    val backgroundColor: String?
):SduiNodeDefinition
