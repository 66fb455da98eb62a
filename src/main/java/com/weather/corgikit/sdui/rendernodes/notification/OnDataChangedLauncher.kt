/*
 * Keeps a NotificationManagementViewModel's state in step with three sources: notification
 * definitions from the feature provider, a filtered view of app state, and alert subscriptions.
 * collect first runs the model's initial alert load. It then starts onDataChangedAction alongside
 * and merges the three flows, so each new value rewrites the model's currentState and refreshes
 * its UI state.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.context.AppState
import com.weather.corgikit.features.notifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Collects notification definition, app state and alert subscription changes for [NotificationManagementViewModel].
 */
internal class OnDataChangedLauncher(private val model: NotificationManagementViewModel) {
    /**
     * main flow: loads all alerts first, then keeps the view model state in sync with the combined data.
     */
    suspend fun CoroutineScope.collect() {
        model.getAllAlertsOnLunch()

        // Launched in its own coroutine so the combined collection below starts without waiting
        // for it.
        launch {
            onDataChangedAction(model)
        }
        // combine emits only after every source has produced a value, then again on any change,
        // always with the latest of each. This collect keeps suspending until the sources
        // complete.
        notifications(model.featureProvider)
            .combine(
                model
                    .appStateRepository.flow { appState -> toAppStateFilter(appState) }
            ) { mapData, appStateFilter ->
                mapData to appStateFilter
            }
            .combine(
                model.upsxLib.getAllAlertSubscriptionsFlow().onStart(onDataChangedOnStartAction())
            ) { first, second ->
                Triple(first.first, first.second, second)
            }
            .collect {
                val (mapData, appStateFilter, notifSubscription) = it
                model.currentState = model.currentState.copy(
                    savedLocations = appStateFilter.savedLocations,
                    mapData = mapData,
                    notifSubscription = notifSubscription
                )
                model.updateUiState()
                model.getAllAlertSubscriptionsUseCase.clear()
            }
    }

    companion object {
        /**
         * Maps [AppState] to the [AppStateFilter] observed for notification management.
         */
        fun toAppStateFilter(appState: AppState): AppStateFilter {
            return AppStateFilter(
                currentLocation = appState.currentLocation,
                savedLocations = appState.savedLocations,
                deviceLanguage = appState.deviceLanguage
            )
        }
    }
}
