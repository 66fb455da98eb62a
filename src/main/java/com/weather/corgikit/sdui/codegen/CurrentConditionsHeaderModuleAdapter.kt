/*
 * Data shape of the main-tab header module. It is built from JSON by the paired adapter, which
 * supplies the declared defaults for any missing underscore-prefixed key. It also implements
 * SduiNodeDefinition.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action

import kotlinx.collections.immutable.ImmutableMap

/**
 * With generateAdapter set, Moshi uses the companion JsonAdapter class for this type instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
public data class CurrentConditionsHeaderModuleAdapter(
    override val _type: String = "Module:Main Tab Header",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val backgroundColor: String,
    val backgroundImageUrl: String?,
    val highLowKey: String,
    val onGovernmentAlertTap: Action?,
    val slotName: String?,
) : SduiNodeDefinition
