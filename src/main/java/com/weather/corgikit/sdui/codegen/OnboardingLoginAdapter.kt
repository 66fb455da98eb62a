/*
 * Models the server-driven Onboarding Login Page node for Moshi parsing. The underscore properties
 * fulfil SduiNodeDefinition and fall back to defaults when absent, while the page content
 * properties have no defaults and must be present in the JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.onboarding.Events
import com.weather.corgikit.sdui.rendernodes.onboarding.FieldsMetaData
import com.weather.corgikit.sdui.rendernodes.onboarding.Header
import com.weather.corgikit.sdui.rendernodes.profile.ErrorMessages
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi codegen builds this class's adapter at compile time. If a non-null property without a
 * default, such as loginNote, is missing, parsing throws rather than producing null.
 */
@JsonClass(generateAdapter = true)
data class OnboardingLoginAdapter(
    override val _type: String = "Page:Onboarding Login Page",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val errorMessages: ErrorMessages,
    val events: Events,
    val fieldsMetaData: FieldsMetaData,
    val header: Header,
    val loginNote: String,
    val haveSubscriptionPlanAction: String
): SduiNodeDefinition
