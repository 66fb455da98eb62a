/*
 * Describes the JSON shape of an onboarding module node for server-driven UI. Metadata fields
 * shared with other node definitions come first, with defaults. They are followed by nullable
 * texts and images for the welcome, registration carousel, location, notifications and
 * setup-loading steps, plus an optional premium upsell configuration. The class holds only data
 * and encodes no screen logic or step order.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingV2CarouselItem
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumUpsellConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi's code generation builds a JSON adapter for this class at compile time. A key missing from
 * the payload takes the constructor default where one is declared, so _type falls back to the
 * module's type string and _id and _name fall back to "unknown".
 */
@JsonClass(generateAdapter = true)
data class OnboardingV2ModuleAdapter(
    override val _type: String = "Module:Onboarding V2",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val welcomeTitle: String?,
    val welcomeSubtitle: String?,
    val welcomeGoogleSignInButtonText: String?,
    val welcomeContinueWithEmailText: String?,
    val welcomeSkipForNow: String?,
    val welcomeLegalDisclaimer: String?,
    val registrationProposalCarousel: ImmutableList<OnboardingV2CarouselItem>?,
    val registrationProposalCarouselPrimaryButtonText: String?,
    val registrationProposalCarouselSecondaryButtonText: String?,
    val enableLocationImage: String?,
    val enableLocationTitle: String?,
    val enableLocationSubtitle: String?,
    val enableLocationPrimaryButtonText: String?,
    val notificationsScreenImage: String?,
    val notificationsScreenTitle: String?,
    val notificationsScreenSubtitle: String?,
    val notificationScreenPrimaryButtonText: String?,
    val notificationScreenSecondaryButtonText: String?,
    val onboardingCompleteSetupLoadingImage: String?,
    val onboardingCompleteSetupLoadingMessage: String?,
    val onboardingCompleteSetupLoadingTitle: String?,
    val premiumUpsellConfig: PremiumUpsellConfig? = null,
): SduiNodeDefinition
