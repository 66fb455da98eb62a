/*
 * Forwards an activity name unchanged to getRoutinesByActivity and drops any value it returns,
 * since invoke returns Unit.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class GetRoutinesByActivityAction(private val viewModel: RoutinesTestViewModel) : (String) -> Unit {
	override fun invoke(activityName: String) {
		viewModel.getRoutinesByActivity(activityName)
	}
}
