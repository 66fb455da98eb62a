/*
 * Holds the fields of a share-element node for SduiNodeDefinition consumers; every property has a
 * default, so a JSON object that omits any field still yields an instance.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class ShareElementAdapter(
    override val _type: String = "Module:Share Element",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null
) : SduiNodeDefinition
