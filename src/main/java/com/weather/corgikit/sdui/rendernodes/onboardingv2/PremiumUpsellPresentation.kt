package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.revenuecat.purchases.Offering

/**
 * How the premium upsell should be presented.
 *
 * - [Resolving]: the presentation is not known yet.
 * - [CustomUpsell]: render the custom upsell UI.
 * - [RevenueCatPaywall]: render the RevenueCat paywall for this offering.
 */
sealed class PremiumUpsellPresentation {
    data object Resolving : PremiumUpsellPresentation()
    data object CustomUpsell : PremiumUpsellPresentation()
    /**
     * The only case that carries data; Resolving and CustomUpsell are singletons with no offering
     * attached.
     */
    data class RevenueCatPaywall(val offering: Offering) : PremiumUpsellPresentation()
}
