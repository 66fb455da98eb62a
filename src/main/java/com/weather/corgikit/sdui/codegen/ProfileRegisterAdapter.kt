/*
 * Holds the server-driven UI definition for a profile sign-up module: the shared
 * SduiNodeDefinition metadata, a nested gender-editing node, the form texts, optional partner
 * promotion values and the actions for a finished sign-up.
 */
package com.weather.corgikit.sdui.codegen

import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Only the metadata and onSignUpComplete have defaults, so every text field and editGenderContent
 * must be supplied when building it. The partner fields may be null, and onSignUpComplete stays
 * null when no actions are given.
 */
public data class ProfileRegisterAdapter(
    override val _type: String = "Module:Profile Sign Up Content Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,

    val editGenderContent: SduiNodeDefinition,
    val title: String,
    val loginText: String,
    val signupText: String,
    val getMorningBriefText: String,
    val getEmailsText: String,
    val emailPlaceholderText: String,
    val passwordPlaceholderText: String,
    val firstNamePlaceholderText: String,
    val partner: String?,
    val promotionPartnerTitleText: String?,
    val postSignupPromotionPartner: String?,
    val onSignUpComplete: List<Action>? = null,
) : SduiNodeDefinition
