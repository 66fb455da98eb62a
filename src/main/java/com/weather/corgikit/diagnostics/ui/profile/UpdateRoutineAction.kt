/*
 * Passes each received routine name unchanged to updateRoutine on the held view model.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class UpdateRoutineAction(private val viewModel: RoutinesTestViewModel) : (String) -> Unit {
	override fun invoke(routineName: String) {
		viewModel.updateRoutine(routineName)
	}
}
