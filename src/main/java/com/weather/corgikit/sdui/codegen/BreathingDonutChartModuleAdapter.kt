/*
 * Describes a server-driven UI donut chart module that Moshi reads from JSON through a generated
 * adapter, with fixed default type, id, name and impl values.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.breathing.views.SubTabs
import kotlinx.collections.immutable.ImmutableMap

/**
 * When a field is missing from the JSON, the generated adapter uses the declared default if there
 * is one. Nullable fields with no default become null. Because hasSubtabs and subTabs are non-null
 * and have no default, JSON that lacks either one fails to parse.
 */
@JsonClass(generateAdapter = true)
data class BreathingDonutChartModuleAdapter(
    override val _type: String = "Module:Donut Chart Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val linesColor : String?,
    val sourcTextColor : String?,
    val backgroundColor: String?,
    val dialProgressColor  : String?,
    val scale: String?,
    val source : String?,
    val title  : String?,
    val textColor: String?,
    val dialBackgroundColor: String?,
    val titleColor: String?,
    val chartTitle: String?,
    val hasSubtabs: Boolean,
    val subTabs: SubTabs,


) : SduiNodeDefinition
