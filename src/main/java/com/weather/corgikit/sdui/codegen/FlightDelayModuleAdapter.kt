/*
 * Holds the JSON content of a server-driven Flight Delays module as an SduiNodeDefinition, pairing
 * the shared node metadata, which has defaults, with the module's own display strings.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi codegen builds this class's adapter: a missing non-null field without a default, such as
 * title or tripType, fails parsing, while missing nullable fields become null.
 */
@JsonClass(generateAdapter = true)
data class FlightDelayModuleAdapter(
    override val _type: String = "Module:Flight Delays",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    public val title: String,
    public val cardHeader: String,
    public val firstStat: String?,
    public val footnote: String?,
    public val fourthStat: String?,
    public val insightText: String?,
    public val secondStat: String?,
    public val statHeader: String,
    public val statHeaderTotal: String,
    public val thirdStat: String?,
    public val timeSummary: String?,
    public val tripType: String,
    public val emptyDataInsightText: String?,
) : SduiNodeDefinition
