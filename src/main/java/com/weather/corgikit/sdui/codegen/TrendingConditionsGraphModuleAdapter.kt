/*
 * Declares a Moshi node definition for a trending conditions graph module. Its generated adapter
 * uses the defaults of the seven SduiNodeDefinition properties when those keys are absent.
 * initiallySelectedGraph and pageKey are non-null and have no default, so JSON that lacks either
 * one fails to decode.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.viewdata.graph.PillLabelData
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
public data class TrendingConditionsGraphModuleAdapter(
    override val _type: String = "Module:Trending Conditions Graph",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    public val initiallySelectedGraph: String,
    public val pillLabels: PillLabelData?,
    public val pageKey: String,
    public val slotName: String?,
) : SduiNodeDefinition
