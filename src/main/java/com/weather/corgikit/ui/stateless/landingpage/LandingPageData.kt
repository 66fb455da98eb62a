/*
 * Bundles two landing page descriptions, one for phones and one for tablets, each made of
 * composable slots and visibility flags.
 */
package com.weather.corgikit.ui.stateless.landingpage

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

data class LandingPageData(val phone: PhoneLayout, val tablet: TabletLayout) {
    /**
     * Only tabs, selectedTabIndex, onTabSelected and content are required; the rest have defaults.
     */
    data class PhoneLayout(
        val tabs: ImmutableList<LandingPageTabItem>,
        val selectedTabIndex: Int,
        val onTabSelected: (Int) -> Unit,
        val content: @Composable () -> Unit,
        val tabsVisible: Boolean = true,
        val reserveNavigationBarInset: Boolean = true,
        val tooltips: @Composable () -> Unit = {},
    )
    /**
     * The three visibility flags default to true when omitted.
     */
    data class TabletLayout(
        val leftPane: @Composable () -> Unit,
        val rightPane: @Composable () -> Unit,
        val leftPaneVisible: Boolean = true,
        val rightPaneVisible: Boolean = true,
        val dividerVisible: Boolean = true,
    )
}
