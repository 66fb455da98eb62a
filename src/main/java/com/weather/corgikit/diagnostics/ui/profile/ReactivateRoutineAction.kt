/*
 * Adapts reactivateRoutine to a (String) -> Unit callback, passing the routine name through.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class ReactivateRoutineAction(private val viewModel: RoutinesTestViewModel) : (String) -> Unit {
	override fun invoke(routineName: String) {
		viewModel.reactivateRoutine(routineName)
	}
}
