/*
 * Wraps viewModel.openFunnel as a no-argument callback for each invocation.
 */
package com.weather.corgikit.ui.impl.onboarding

private class OpenFunnelAction(
    private val viewModel: OnboardingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.openFunnel()
    }
}
