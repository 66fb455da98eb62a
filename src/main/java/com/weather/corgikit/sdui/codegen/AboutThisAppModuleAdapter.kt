/*
 * Holds the data for the About This App page node, parsed from JSON through a Moshi-generated
 * adapter and exposed through the SduiNodeDefinition properties.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
public data class AboutThisAppModuleAdapter(
    override val _type: String = "Page:Profile Additional Resources About This App Subtab Page",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val logoImage: String,
    val logoText: String?,
    val version: String,
    val copyright: String,
    val resourcesHeader: String,
    val resourcesLink: String,
    val resourcesRightIcon: String,
    val resourcesText: String,
    val footerResourceImage: String,
    val footerResourceLink: String,
    val footerResourceText: String,
    val adsTestModeTapCount: Int = 10,
    val adsTestModeResetDelayMs: Int = 2000
) : SduiNodeDefinition
