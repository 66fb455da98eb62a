package com.weather.Weather.upsx.net

/**
 * The status of a UPSx premium status ([PremiumStatus.status]): 0 verified, 1 unverified,
 * 2 cancelled, 3 expired, 4 invalid.
 */
enum class SubscriptionStatus(val status: Int) {
    VERIFIED(0),
    UNVERIFIED(1),
    CANCELLED(2),
    EXPIRED(3),
    INVALID(4)
}
