/*
 * Forwards the given routine name unchanged to deleteRoutine, so it can serve as a (String) ->
 * Unit.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class DeleteRoutineAction(private val viewModel: RoutinesTestViewModel) : (String) -> Unit {
	override fun invoke(routineName: String) {
		viewModel.deleteRoutine(routineName)
	}
}
