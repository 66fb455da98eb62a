/*
 * Describes an onboarding notification step as a server-driven UI node. It has eight
 * underscore-prefixed metadata properties with defaults, plus a required alert modal node and a
 * required list of notification card data.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingNotificationData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates this type's JSON adapter. Properties with defaults may be absent from the JSON,
 * while the last two must be present.
 */
@JsonClass(generateAdapter = true)
data class OnboardingNotificationModuleAdapter(
    override val _type: String = "Module:Onboarding Notification Step Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val notificationAlertModal: SduiNodeDefinition,
    val notificationCardsV14Point1: List<OnboardingNotificationData>
) : SduiNodeDefinition
