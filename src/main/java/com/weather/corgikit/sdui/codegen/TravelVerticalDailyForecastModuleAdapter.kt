/*
 * Declares the Vertical Daily Forecast module node with every property defaulted, so a payload may
 * omit any key and still decode.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * generateAdapter makes Moshi's codegen build a JSON adapter for this class, matching JSON keys to
 * these property names.
 */
@JsonClass(generateAdapter = true)
public data class TravelVerticalDailyForecastModuleAdapter(
    override val _type: String = "Module:Vertical Daily Forecast",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    public val title: String? = null,
    public val dayCount: Int? = null,
    public val actionLabel: String? = null,
    public val collapsedDayCount: Int? = null
) : SduiNodeDefinition
