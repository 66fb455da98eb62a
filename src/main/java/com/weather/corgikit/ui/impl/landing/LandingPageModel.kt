/*
 * Holds the landing tabs and the selected position; selectedTab is null when selectedIndex falls
 * outside tabs, for example -1 or an empty list.
 */
package com.weather.corgikit.ui.impl.landing

import kotlinx.collections.immutable.ImmutableList

data class LandingPageModel(
    val tabs: ImmutableList<LandingTabModel>,
    val selectedIndex: Int,
    val upgradePaywall: Boolean = false,
) {
    val selectedTab: LandingTabModel?
        get() = tabs.getOrNull(selectedIndex)
}
