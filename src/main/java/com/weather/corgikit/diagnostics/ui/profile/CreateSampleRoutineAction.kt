/*
 * Lets createSampleRoutine be passed wherever a () -> Unit callback is accepted.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class CreateSampleRoutineAction(private val viewModel: RoutinesTestViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.createSampleRoutine()
	}
}
