/*
 * Calls the view model's flight reminder reconciliation once per invocation.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import kotlinx.coroutines.CoroutineScope

private class FlightReminderReconciler(private val model: NotificationManagementViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.reconcileFlightReminders()
    }
}
