/*
 * Implements () -> Unit, so that each call runs the held view model's getAllActiveRoutines.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class RoutinesGetAllActiveRoutines(
    private val viewModel: RoutinesTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.getAllActiveRoutines()
    }
}
