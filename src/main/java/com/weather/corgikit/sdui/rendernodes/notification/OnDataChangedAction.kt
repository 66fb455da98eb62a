/*
 * Starts notification data updates. It runs the initial alert fetch, launches a separate block in
 * the given scope, and then suspends while collecting one combined flow. That flow joins the
 * non-null features narrowed to the notifications result, a reduced view of app state, and all
 * alert subscriptions, and each combined value goes to a DefaultConfigCollector. Because collect
 * suspends, invoke does not return while the combined flow keeps running.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.context.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Extracted method for launching updates on data change
 */
internal class OnDataChangedAction(private val viewModel: NotificationManagementViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.getAllAlertsOnLunch()
        scope.launch(block = onDataChangedLaunchBlock(viewModel))
        // distinctUntilChanged drops repeated equal feature results before they reach the combine.
        viewModel.featuresRepository.features.filterNotNull()
            .let(::NotificationFeatureFlow)
            .distinctUntilChanged()
            .combine(
                viewModel.appStateRepository.flow { it.toAppStateFilter() },
                featureCombineTransform(),
            )
            .combine(
                viewModel.upsxLib.allAlertSubscriptionsFlow.onStart(onStartAction()),
                alertCombineTransform(),
            ).collect(DefaultConfigCollector(viewModel))
    }

    companion object {

        /**
         * Keeps only the current location, saved locations and device language, so changes
         * elsewhere in AppState give an equal filter value.
         */
        fun AppState.toAppStateFilter() = AppStateFilter(currentLocation, savedLocations, deviceLanguage)
    }
}
