/*
 * Each invocation forwards to deleteAllRoutines on the supplied RoutinesTestViewModel.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class DeleteAllRoutinesAction(private val viewModel: RoutinesTestViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.deleteAllRoutines()
	}
}
