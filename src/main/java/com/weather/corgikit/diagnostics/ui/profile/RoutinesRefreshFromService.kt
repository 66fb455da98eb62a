/*
 * Implements () -> Unit, so that each call runs the held view model's refreshFromService.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class RoutinesRefreshFromService(
    private val viewModel: RoutinesTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshFromService()
    }
}
