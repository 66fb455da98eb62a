/*
 * Describes the Best Window Banner node: the shared identification and analytics properties with
 * their defaults, plus a nullable headerText.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * When JSON omits a key, the default below applies; headerText has no default, so it must always
 * be supplied to the constructor, even if only as null.
 */
@JsonClass(generateAdapter = true)
data class BestWindowBannerModuleAdapter(
    override val _type: String = "Module:Best Window Banner",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val headerText: String?,
) : SduiNodeDefinition
