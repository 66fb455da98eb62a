/*
 * Describes one server-driven UI node, a places-personalization module, as an immutable data class
 * that Moshi reads from and writes to JSON. The underscored fields satisfy SduiNodeDefinition, and
 * the remaining fields carry the module's text, icons and action lists.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * generateAdapter asks Moshi to build an adapter for this class. Any field absent from the JSON
 * keeps the default shown, so a bare object yields the fixed _type string, "unknown" ids and
 * isForEditPlaces false.
 */
@JsonClass(generateAdapter = true)
data class PersonalizeYourPlacesModuleAdapter(
    override val _type: String = "Module:Personalize Your Places",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,

    val titleText: String? = null,
    val descText: String? = null,
    val descTextRegistered: String? = null,
    val buttonTextUnregistered: String? = null,
    val buttonTextRegistered: String? = null,
    val icons: ImmutableList<String>? = null,
    val signUpAction: ImmutableList<Action>? = null,
    val editPlacesAction: ImmutableList<Action>? = null,
    val isForEditPlaces: Boolean = false
): SduiNodeDefinition
