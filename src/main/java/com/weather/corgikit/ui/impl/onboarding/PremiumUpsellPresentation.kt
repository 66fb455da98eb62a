package com.weather.corgikit.ui.impl.onboarding

import com.revenuecat.purchases.Offering

/** Which upsell surface to render. */
sealed class PremiumUpsellPresentation {
    /** The presentation is not yet determined. */
    data object Resolving : PremiumUpsellPresentation()

    /** RevenueCat paywall for [offering]. */
    data class RevenueCatPaywall(val offering: Offering) : PremiumUpsellPresentation()

    /**
     * The custom upsell screen. [hasSevenDayTrial] tells whether a seven-day trial is offered.
     */
    data class CustomUpsell(val hasSevenDayTrial: Boolean) : PremiumUpsellPresentation()
}
