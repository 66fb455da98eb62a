/*
 * Holds one accordion list module decoded from JSON by Moshi, with the shared node fields from
 * SduiNodeDefinition alongside its list entries and display settings.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.AccordionListStyle
import com.weather.corgikit.sdui.rendernodes.ListData
import com.weather.corgikit.sdui.rendernodes.SectionData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi builds this adapter at compile time. Absent base fields keep their defaults, but
 * dataSource is non-null with no default, so JSON without it fails to decode.
 */
@JsonClass(generateAdapter = true)
data class AccordionListModuleAdapter(
    override val _type: String = "Module:Accordion List",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val section: SectionData?,
    val dataSource: List<ListData>,
    val accentColor: String?,
    val accentForegroundColor: String?,
    val accordionListStyle: AccordionListStyle?,
    val sponsorLink: String?,
    val slotName: String?
) : SduiNodeDefinition
