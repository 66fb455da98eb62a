package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.onboarding.ErrorMessagesSignUp
import com.weather.corgikit.sdui.rendernodes.onboarding.FieldsMetaDataSignUp
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingRegisterEvents
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Onboarding Register Step Module
 */
@JsonClass(generateAdapter = true)
data class OnboardingRegisterAdapter(
    override val _type: String = "Module:Onboarding Register Step Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),

    val editGenderContent: SduiNodeDefinition,
    val events: OnboardingRegisterEvents,
    val fieldsMetaData: FieldsMetaDataSignUp,
    val errorMessages: ErrorMessagesSignUp,
    val skippingSignupTitle: String?,
    val skippingSignupMiniCopy: String?,
    val skippingSignupDescription: String?,
    val partner: String?,
) : SduiNodeDefinition
