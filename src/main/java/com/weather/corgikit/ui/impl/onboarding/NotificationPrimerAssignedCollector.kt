/*
 * Forwards each emitted NotificationPrimerAssignment, unchanged and in order, to
 * viewModel.onNotificationPrimerAssigned as a flow collector.
 */
package com.weather.corgikit.ui.impl.onboarding

import kotlinx.coroutines.flow.FlowCollector

private class NotificationPrimerAssignedCollector(
    private val viewModel: OnboardingViewModel,
) : FlowCollector<NotificationPrimerAssignment> {
    override suspend fun emit(value: NotificationPrimerAssignment) {
        viewModel.onNotificationPrimerAssigned(value)
    }
}
