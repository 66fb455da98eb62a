package com.weather.corgikit.ui.impl.onboarding

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Configuration for the Post-Purchase registration screen.
 */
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
	val footerDescription: String = ""
)
