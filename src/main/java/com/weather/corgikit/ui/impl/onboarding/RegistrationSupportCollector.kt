/*
 * Relays each emitted Boolean, unchanged and in order, to viewModel.onRegistrationSupportChanged
 * as a flow collector.
 */
package com.weather.corgikit.ui.impl.onboarding

import kotlinx.coroutines.flow.FlowCollector

private class RegistrationSupportCollector(
    private val viewModel: OnboardingViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.onRegistrationSupportChanged(value)
    }
}
