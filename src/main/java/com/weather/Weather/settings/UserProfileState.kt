package com.weather.Weather.settings

/**
 * The user's profile as the older screens present it: registered (signed in) or anonymous, and
 * free, ad-free (v2 subscription) or premium.
 */
enum class UserProfileState {
    ANONYMOUS_FREE,
    ANONYMOUS_ADFREE_V2,
    ANONYMOUS_PREMIUM,
    REGISTERED_FREE,
    REGISTERED_ADFREE_V2,
    REGISTERED_PREMIUM;

    companion object {
        /** Premium wins over ad-free when both hold. */
        @JvmStatic
        fun get(isRegistered: Boolean, isAdFreeV2: Boolean, isPremium: Boolean): UserProfileState = when {
            isPremium -> if (isRegistered) REGISTERED_PREMIUM else ANONYMOUS_PREMIUM
            isAdFreeV2 -> if (isRegistered) REGISTERED_ADFREE_V2 else ANONYMOUS_ADFREE_V2
            else -> if (isRegistered) REGISTERED_FREE else ANONYMOUS_FREE
        }
    }
}
