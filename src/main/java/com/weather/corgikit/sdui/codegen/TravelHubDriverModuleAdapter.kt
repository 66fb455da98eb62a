/*
 * Declares the JSON-decoded definition of a "Module:TravelHub Driver" server-driven UI node, with
 * metadata defaults that Moshi applies when the payload omits those keys.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.TravelHubCta
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class TravelHubDriverModuleAdapter(
    override val _type: String = "Module:TravelHub Driver",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas:ImmutableList<String>? = persistentListOf(),
    val tag:String?,
    val headline: String?,
    val subheadline: String?,
    val onCtaTap: ImmutableList<Action>?,
    val cta: TravelHubCta?,
    val backgroundImage: String?,
    val upcomingTripsCard: SduiNodeDefinition?,
):SduiNodeDefinition
