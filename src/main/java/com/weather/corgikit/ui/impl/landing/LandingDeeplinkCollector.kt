/*
 * Turns a route selection paired with the landing tabs into a tab choice, matching the tab id to
 * analyticsName ignoring case, or else using the index. Before tabs load it selects the tab right
 * away and stores it in earlyDeeplinkTab. Once tabs arrive it clears that field, opens the tab and
 * consumes the selection.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.navigation.RouteSelection
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

internal class LandingDeeplinkCollector(
    private val model: LandingViewModel,
) : FlowCollector<Pair<RouteSelection, ImmutableList<LandingTabModel>?>> {
    override suspend fun emit(value: Pair<RouteSelection, ImmutableList<LandingTabModel>?>) {
        val (selection, tabs) = value
        // A selection with neither a tab id nor an index is ignored and left unconsumed.
        if (selection.landingTabId == null && selection.tabIndex == null) return

        val parsedId = selection.landingTabId?.let { encoded ->
            LandingTabId.entries.firstOrNull { it.analyticsName.equals(encoded, ignoreCase = true) }
        }

        // Tabs not loaded yet: select the tab right away and remember it.
        if (tabs == null) {
            // Skipping the tab already held in earlyDeeplinkTab stops repeated early emissions
            // from selecting it again.
            if (parsedId != null && parsedId != model.earlyDeeplinkTab) {
                model.selectTab(parsedId, "deeplink")
            }
            model.earlyDeeplinkTab = parsedId
            return
        }

        // A matching id wins; otherwise an index of 2 picks the third loaded tab, and an
        // out-of-range index gives null.
        val deeplinkedTabId = parsedId
            ?: selection.tabIndex?.let { index -> tabs.getOrNull(index.toInt())?.id }
        val alreadySelected = deeplinkedTabId != null && deeplinkedTabId == model.earlyDeeplinkTab
        model.earlyDeeplinkTab = null

        if (deeplinkedTabId != null) {
            model.openDeeplinkedTab(
                tab = deeplinkedTabId,
                hidden = tabs.none { it.id == deeplinkedTabId },
                early = alreadySelected,
            )
        }

        // Consume the landing tab selection.
        model.routeSelections.consumeLandingTab()
    }
}
