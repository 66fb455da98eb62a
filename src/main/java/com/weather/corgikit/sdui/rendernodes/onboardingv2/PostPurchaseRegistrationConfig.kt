/*
 * Holds the text, partner icons, two call-to-action buttons and trigger product list for a
 * post-purchase registration screen, read from JSON through a Moshi-generated adapter.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every field has a default, so the generated adapter fills any key missing from the JSON with an
 * empty string, an empty list or a default PremiumUpsellCTA.
 */
@JsonClass(generateAdapter = true)
data class PostPurchaseRegistrationConfig(
    val headlinePrefix: String = "",
    val headline: String = "",
    val description: String = "",
    val signInButtonText: String = "",
    val registrationPartnersIcons: ImmutableList<String> = persistentListOf(),
    val orDividerText: String = "",
    val emailOptInLabel: String = "",
    val newsletterOptInLabel: String = "",
    val weeklyBriefLabel: String = "",
    val onYourRadarLabel: String = "",
    val legalDisclaimer: String = "",
    val primaryCTA: PremiumUpsellCTA = PremiumUpsellCTA(),
    val secondaryCTA: PremiumUpsellCTA = PremiumUpsellCTA(),
    val triggerProducts: ImmutableList<String> = persistentListOf(),
    val footerDescription: String = "",
)
