/*
 * Holds the parsed definition of a health allergy hourly pollen module: the underscore node fields
 * required by SduiNodeDefinition plus an optional title and pollen type, each with a default.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi codegen builds the matching JsonAdapter from this annotation.
 */
@JsonClass(generateAdapter = true)
data class HealthAllergyHourlyPollenModuleAdapter(
    override val _type: String = "Module:Health Allergy Hourly Pollen",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val title: String? = null,
    val pollenType: String? = null,
) : SduiNodeDefinition
