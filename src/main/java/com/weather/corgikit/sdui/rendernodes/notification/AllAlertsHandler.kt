/*
 * Stores a newly received list of alert subscriptions on the view model, rebuilds the UI state
 * from it, then clears the fetching use case.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.upsx.model.AlertSubscription

/** Handles incoming list of all alert subscriptions. */
internal class AllAlertsHandler(
  private val model: NewNotificationManagementViewModel,
) {
  suspend operator fun invoke(alerts: List<AlertSubscription>) {
    model.allAlerts = alerts
    model.updateUiState()
    model.getAllAlertSubscriptionsUseCase.clear()
  }
}
