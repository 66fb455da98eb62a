/*
 * Definition of the onboarding ads consent page node, carrying SDUI metadata fields that have
 * defaults plus three required text fields.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates this adapter. Subtitle and both button texts have no defaults and are non-null,
 * so JSON that lacks them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class OnboardingAdsConsentPageAdapter(
    override val _type: String = "Page:Onboarding Ads Consent",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val subtitle: String,
    val primaryButton: String,
    val secondaryButton: String,
) : SduiNodeDefinition
