package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.features.config.PaywallEntitlement
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Configuration for the premium upsell screen used during onboarding.
 */
data class PremiumUpsellConfig(
    /** Subscription tier this screen represents. */
    val tier: String = "",
    /** Product IDs offered by this tier. */
    val tierProducts: ImmutableList<String> = persistentListOf(),
    /** Headline displayed at the top of the screen. */
    val headline: String = "",
    /** Entitlements to showcase on this tier. */
    val entitlements: ImmutableList<PaywallEntitlement> = persistentListOf(),
    /** Label shown for the basic product option. */
    val basicLabel: String = "",
    /** Label shown for the premium product option. */
    val premiumLabel: String = "",
    /** Secondary call to action. */
    val secondaryCTA: PremiumUpsellCTA = PremiumUpsellCTA(),
    /** Legal disclaimer text. */
    val legalDisclaimer: String = "",
    /** Identifier of the product to purchase. */
    val productId: String = "",
    /** Identifier of the offering to resolve. */
    val offeringIdentifier: String = "",
    /** Post-purchase registration configuration; null by default. */
    val postPurchaseRegistration: PostPurchaseRegistrationConfig? = null,
)

/**
 * Localization key of the entitlement's title on the upsell screen.
 */
fun PaywallEntitlement.onboardingTitle(): String = when (this) {
    /**
     * There is no else branch, so this expression must name every entitlement, and a newly added
     * one fails to compile until it gets a key here.
     */
    PaywallEntitlement.NoAds -> "Premium:noAds"
    PaywallEntitlement.Forecast96Hour -> "Premium:96HourForecast"
    /**
     * Several keys do not follow the entitlement name (also lightning, radar drawer), so keys
     * cannot be built from the name and must match the localization entries exactly.
     */
    PaywallEntitlement.FutureSnowfall48Hour -> "Premium:snowFallFeatureTitle"
    PaywallEntitlement.Windstream -> "Premium:windstream"
    PaywallEntitlement.Forecast15Minute -> "Premium:15minuteDetails"
    PaywallEntitlement.PremiumVideo -> "Premium:premiumVideo"
    PaywallEntitlement.LightningMap30Mile -> "Premium:unlockPremiumLightningMap"
    PaywallEntitlement.FullScreenRadar -> "Premium:fullScreenRadar"
    PaywallEntitlement.Radar72Hour -> "Premium:72HourFutureRadar"
    PaywallEntitlement.RainSeverityTimeline -> "Premium:rainSeverityTimeline"
    PaywallEntitlement.Stories -> "Premium:stories"
    /**
     * 192 hours is 8 days of 24 hours, so the key uses the day count.
     */
    PaywallEntitlement.Forecast192Hours -> "Premium:8dayHourlyForecast"
    PaywallEntitlement.PremiumRadarDrawer -> "Premium:advancedMapLayers"
    PaywallEntitlement.WildfireMap -> "Premium:wildfireMap"
}
