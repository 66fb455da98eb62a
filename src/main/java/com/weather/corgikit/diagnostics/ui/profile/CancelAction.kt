/*
 * Wraps RoutinesTestViewModel.cancel as a no-argument function object for callers expecting () ->
 * Unit.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class CancelAction(private val viewModel: RoutinesTestViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.cancel()
	}

}
