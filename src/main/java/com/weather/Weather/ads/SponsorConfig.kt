package com.weather.Weather.ads

/**
 * The sponsor configuration read from the Airlock feature "ads.Sponsor Configurations": the
 * campaign, the texts and images of the remove-ads promotion and the sponsor's product, its steps,
 * the usage terms and the texts of its pop-up. Every field is required.
 */
data class SponsorConfig(
    val awCampaign: String,
    val removeAdsTitle: String,
    val weatherSponsorImage: String,
    val promoTitle: String,
    val sponsorProductMessage: String,
    val sponsorProductImage: String,
    val stepsTitle: String,
    val stepsArray: List<StepConfig>,
    val usageTerms: String,
    val popUpTitle: String,
    val popUpMessage: String,
    val popUpConfirmText: String,
    val popUpCancelText: String,
)
