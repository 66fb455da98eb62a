/*
 * Describes the node for the pollen risk explain module and lets Moshi generate its JSON adapter;
 * the seven shared properties have defaults, so pollenType is the only argument a caller must
 * pass.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class HealthAllergyPollenRiskExplainModuleAdapter(
    override val _type: String = "Module:Health Allergy Pollen Risk Explain",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val pollenType: String?,
) : SduiNodeDefinition
