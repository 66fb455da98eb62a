/*
 * Describes the Pro Tip module as an SduiNodeDefinition. The shared underscore fields fall back to
 * fixed values when they are not given, while the six Pro Tip fields have no defaults, so every
 * constructor call must pass them.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.protip.ProTipData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi maps each property to a JSON key of the same name, so renaming a property changes the key
 * it reads and writes.
 */
@JsonClass(generateAdapter = true)
data class ProTipModuleAdapter(
    override val _type: String = "Module:Pro Tip",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,

    val boldText: String?,
    val doctorName: String?,
    val doctorImage: String?,
    val sponsor: String?,
    val sponsorLink: String?,
    val dataSource: ImmutableList<ProTipData>
) : SduiNodeDefinition
