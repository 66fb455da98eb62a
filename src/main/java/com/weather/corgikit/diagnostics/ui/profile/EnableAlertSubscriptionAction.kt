/*
 * Accepts a routine name as a (String) -> Unit and passes it straight to enableAlertSubscription.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class EnableAlertSubscriptionAction(private val viewModel: RoutinesTestViewModel) : (String) -> Unit {
	override fun invoke(routineName: String) {
		viewModel.enableAlertSubscription(routineName)
	}
}
