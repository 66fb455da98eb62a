/*
 * Folds each combined snapshot of notifications feature result, app-state filter and alert
 * subscriptions into the view model. The view model's state is replaced by a copy carrying the
 * saved locations, notification config and subscriptions; then the UI state is rebuilt and the
 * subscriptions use case is cleared.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.upsx.model.AlertSubscription
import kotlinx.coroutines.flow.FlowCollector

private class DataChangedCollector(private val model: NotificationManagementViewModel) :
    FlowCollector<Triple<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>, AppStateFilter, List<AlertSubscription>>> {

    override suspend fun emit(
        value: Triple<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>, AppStateFilter, List<AlertSubscription>>
    ) {
        val featureResult = value.first
        val filter = value.second
        val alertSubscriptions = value.third

        // A result without a config falls back to a default-constructed Config before its
        // notifications are read.
        val notificationConfig = featureResult.getConfigOrDefault { NotificationsFeature.Config() }.notifications

        model.currentState = model.currentState.copy(
            myLocations = filter.savedLocations,
            notificationConfig = notificationConfig,
            alertSubscriptions = alertSubscriptions
        )

        // Runs after the state assignment so the rebuilt UI reads the new values.
        model.updateUiState()
        model.getAllAlertSubscriptionsUseCase.clear()
    }
}
