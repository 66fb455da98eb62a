/*
 * Holds the settings for a premium upsell screen, with an empty or default value for every
 * property so that a partial JSON object can still build a complete config.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only postPurchaseRegistration is nullable. Every other property always has a non-null value,
 * either from the JSON or from its default.
 */
@JsonClass(generateAdapter = true)
data class PremiumUpsellConfig(
    val headline: String = "",
    val trialMessage: String = "",
    val entitlements: ImmutableList<String> = persistentListOf(),
    val basicLabel: String = "",
    val premiumLabel: String = "",
    val primaryCTA: PremiumUpsellCTA = PremiumUpsellCTA(),
    val secondaryCTA: PremiumUpsellCTA = PremiumUpsellCTA(),
    val legalDisclaimer: String = "",
    val productId: String = "",
    val offeringIdentifier: String = "",
    val postPurchaseRegistration: PostPurchaseRegistrationConfig? = null,
)
