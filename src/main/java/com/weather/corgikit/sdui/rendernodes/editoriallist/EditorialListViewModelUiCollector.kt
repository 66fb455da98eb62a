/*
 * Maps each upstream pair of app state and view data to an editorial list UI value and emits it
 * downstream; the premium badge follows the subscription check, and the upsell flag is read from
 * the first feature-flag config for every value.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.Subscription
import com.weather.corgikit.context.isAtLeastSubscribedTo
import com.weather.corgikit.sdui.viewdata.ViewData

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

internal class EditorialListViewModelUiCollector<T>(
    private val collector: FlowCollector<EditorialListViewModel.UI>,
    private val model: EditorialListViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a pair of these types throws ClassCastException here.
        val (appState, viewData) = value as Pair<AppState, ViewData>
        val shouldShowPremiumBadge = isAtLeastSubscribedTo(appState, Subscription.Premium)
        val isPremiumUpsellDisabled =
            model.featureFlagsRepository.config.firstOrNull()?.isPremiumUpsellDisabled ?: false
        val ui = model.getUI(viewData, shouldShowPremiumBadge, isPremiumUpsellDisabled)
        collector.emit(ui)
    }
}
