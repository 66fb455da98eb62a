/*
 * Declares the Radar Experience Layout page node, whose eight underscore properties default when
 * JSON omits them and whose six trailing properties describe the page's contents and locks; the
 * annotation asks Moshi for a matching adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.maps.config.RadarFeatureLocks
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
public data class RadarExperienceLayoutPageAdapter(
    override val _type: String = "Page:Radar Experience Layout",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),

    val navPill: SduiNodeDefinition,
    val slotName: String?,
    val shelf: SduiNodeDefinition,
    val locked: RadarFeatureLocks,
    val lotameSegmentId: String?,
    val onGovernmentAlertTap: Action?,
) : SduiNodeDefinition
