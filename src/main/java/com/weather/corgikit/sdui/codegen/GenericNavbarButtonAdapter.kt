package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * @constructor
 *
 * @param{String(TEXT)} icon The key for the icon to be used for the Button of the Navbar Action

 * @param{Action(ARRAY)} onTap The action to be performed when the button is tapped.

 * @param{String(TEXT)} screenReader The screen reader text (if one is needed) for the screen reader to use.

 */
@JsonClass(generateAdapter = true)
data class GenericNavbarButtonAdapter(
    override val _type: String = "Element:Generic Navbar Button",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String,Boolean>? = null,
    override val _viewData: ImmutableMap<String,ImmutableMap<String,String>>? = null,
    val icon: String?,
    val onTap: ImmutableList<Action?>?,
    val screenReader: String?,
): SduiNodeDefinition
