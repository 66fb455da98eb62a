package com.weather.corgikit.ui.stateless.pillpager

import androidx.compose.runtime.Composable

/**
 * Configuration for one tab of a pill pager.
 *
 * One tab pairs a [pill] composable (rendered in the header strip) with a
 * [content] composable (rendered as the tab's page).
 */
data class PillPagerTab(
    /** Pill content; receives whether this tab is currently selected. */
    val pill: @Composable (selected: Boolean) -> Unit,
    val content: @Composable () -> Unit,
    /** Test tag for the pill node. */
    val pillTestTag: String,
    /** Test tag for the page node. */
    val pageTestTag: String,
)
