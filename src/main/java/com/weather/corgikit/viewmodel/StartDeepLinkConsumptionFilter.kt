/*
 * Gates pending navigation data before it reaches navigation.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.navigation.MainNavigation

/**
 * Passes [navData] through only when the count is 0 and deep links are being consumed; otherwise yields null.
 */
internal object StartDeepLinkConsumptionFilter {
    /**
     * For example, a count of 1 or consumption turned off gives null even for non-null navData,
     * and null navData always yields null.
     */
    suspend operator fun invoke(
        navData: MainNavigation.NavigationData?,
        isResolvingDeepLink: Int,
        isConsumingDeepLinks: Boolean,
    ): MainNavigation.NavigationData? = if (isResolvingDeepLink == 0 && isConsumingDeepLinks) navData else null
}
