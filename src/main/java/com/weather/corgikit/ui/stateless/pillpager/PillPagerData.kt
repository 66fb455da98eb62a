package com.weather.corgikit.ui.stateless.pillpager

import kotlinx.collections.immutable.ImmutableList

// ── Data model ─────────────────────────────────────────────────────────────────

/**
 * Immutable data contract for [PillPagerContainer].
 *
 * Using [ImmutableList] for [tabs] enables Compose stability inference
 * and prevents accidental mutation from screen-layer callbacks.
 *
 * @property tabs          All tabs in display order.
 * @property selectedIndex Index into [tabs] of the currently active tab.
 * @property onTabSelected Called with the index of a tab the user selects.
 * @property onTabSwiped   Called with the index of a tab the user swipes to.
 */
data class PillPagerData(
    val tabs: ImmutableList<PillPagerTab>,
    val selectedIndex: Int,
    val onTabSelected: (index: Int) -> Unit,
    val onTabSwiped: (index: Int) -> Unit,
)
