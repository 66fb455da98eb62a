/*
 * Declares a data class that Moshi reads and writes through a generated adapter; every property
 * has a default, so any name may be missing from the JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * With generateAdapter set, Moshi's code generation supplies the adapter, so no reflection over
 * the properties is needed at run time.
 */
@JsonClass(generateAdapter = true)
public data class TravelTurbulenceModalAdapter(

    override val _type: String = "Modal:Turbulence",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val insightText: ImmutableMap<String, String>? = null,


    val onLearnMore: ImmutableList<Action>? = null,

    ) : SduiNodeDefinition
