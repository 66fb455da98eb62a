package com.weather.Weather.upsx.net

/**
 * The product of a UPSx premium status ([PremiumStatus.product]): the product names the app sends
 * with a purchase (PurchaseUtil): legacy ad-free, premium pro and ad-free v2.
 */
enum class SubscriptionTier(val id: String) {
    TIER_0("ad-free"),
    TIER_1("premium-pro"),
    TIER_AD_FREE_V2("ad-free-v2")
}
