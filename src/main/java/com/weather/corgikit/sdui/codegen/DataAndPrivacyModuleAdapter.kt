/*
 * Holds the server-driven description of the data privacy module: seven shared node properties
 * with fallback values for when the payload omits them, plus a required list of privacy items and
 * an optional right icon.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.DataPrivacyItem
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class DataAndPrivacyModuleAdapter (
    override val _type: String = "Module:Data Privacy Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val dataSource: List<DataPrivacyItem>,
    val rightIcon: String?
) : SduiNodeDefinition
