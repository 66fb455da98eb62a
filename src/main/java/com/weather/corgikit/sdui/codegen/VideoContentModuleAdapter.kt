/*
 * Describes the server-driven Video Content Module as a Moshi-parsed data class whose underscored
 * SduiNodeDefinition fields fall back to defaults when absent, while additionalModules may nest
 * further node definitions.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this class's adapter at compile time, and a missing non-null field without a
 * default, such as adPosition, fails parsing.
 */
@JsonClass(generateAdapter = true)
data class VideoContentModuleAdapter(
    override val _type: String = "Module:Video Content Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val adLink: String,
    val adTitle: String,
    val linkText: String,
    val adPosition: Int,
    val actionTitle: String,
    val slotName: String?,
    val premiumVideoUpsellPageKey: String,
    val additionalModules: ImmutableList<SduiNodeDefinition>?
) : SduiNodeDefinition
