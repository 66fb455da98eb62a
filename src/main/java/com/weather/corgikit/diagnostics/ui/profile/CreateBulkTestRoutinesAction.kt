/*
 * A function object that forwards each invocation to createBulkTestRoutines on the held view
 * model.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class CreateBulkTestRoutinesAction(private val viewModel: RoutinesTestViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.createBulkTestRoutines()
	}
}
