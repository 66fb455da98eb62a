/*
 * Final stage of the combined feature and filter flow. Each pair copies saved locations and device
 * language onto the view model, replaces the notification list, then rebuilds the UI state.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import kotlinx.coroutines.flow.FlowCollector

/** Collects the paired data to update the view model. */
internal class NotificationDataCollector(
  private val model: NewNotificationManagementViewModel,
) : FlowCollector<Pair<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>, AppStateFilter>> {
  override suspend fun emit(value: Pair<FeaturesRepository.FeatureResult<NotificationsFeature, NotificationsFeature.Config>, AppStateFilter>) {
    val (result, filter) = value

    model.savedLocations = filter.savedLocations
    model.deviceLanguage = filter.deviceLanguage

    // If the result yields no config, a default-constructed Config supplies the notifications.
    model.allNotifications = result.getConfigOrDefault { NotificationsFeature.Config() }.notifications
    model.updateUiState()
  }
}
