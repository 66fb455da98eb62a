/*
 * Adapts deactivateRoutine to a (String) -> Unit callback, passing the routine name through
 * unchanged.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class DeactivateRoutineAction(private val viewModel: RoutinesTestViewModel) : (String) -> Unit {
	override fun invoke(routineName: String) {
		viewModel.deactivateRoutine(routineName)
	}
}
