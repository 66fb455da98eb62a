/*
 * Holds the settings for a server-driven UI login module. The metadata fields default to marking
 * it as the client-implemented Profile Login Content Module. The other fields carry its display
 * texts, error messages, an optional toast, a sign-up page key and an optional list of actions.
 */
package com.weather.corgikit.sdui.codegen

import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.ProfileLoginToast
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Only the metadata fields and onSignUpComplete have defaults, so every other field, nullable ones
 * included, must be supplied when constructing it.
 */
data class ProfileLoginContentModuleAdapter(
    override val _type: String = "Module:Profile Login Content Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,

    val title: String?,
    val emailPlaceholderText: String,
    val passwordPlaceholderText: String,
    val loginText: String,
    val signupText: String?,
    val emailPasswordError: String,
    val emailEmptyError: String,
    val passwordEmptyError: String,
    val tooManyFailedErrorText: String,
    val generalErrorText: String,
    val loginNote: String,
    val toast: ProfileLoginToast?,
    val signupPageKey: String?,
    val haveSubscriptionPlanAction: String,
    val onSignUpComplete: List<Action>? = null
) : SduiNodeDefinition
