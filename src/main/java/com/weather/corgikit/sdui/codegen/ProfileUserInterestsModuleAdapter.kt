/*
 * Holds one server-driven UI module node decoded from JSON: the shared node fields default to an
 * unknown client-side module, while the heading, button, login and toast texts plus a toast
 * configuration are supplied per instance.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates this class's JSON adapter, which fills defaults for absent keys; heading has no
 * default and is non-null, so JSON lacking it fails to decode.
 */
@JsonClass(generateAdapter = true)
data class ProfileUserInterestsModuleAdapter(
    override val _type: String = "Module:Profile User Interest Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val heading: String,
    val primaryActionButtonText: String?,
    val alreadyHaveAccountText: String?,
    val loginText: String?,
    val loginToastText: String?,
    val signupToastText: String?,
    val profileToastConfiguration: ToastConfiguration?,
) : SduiNodeDefinition
