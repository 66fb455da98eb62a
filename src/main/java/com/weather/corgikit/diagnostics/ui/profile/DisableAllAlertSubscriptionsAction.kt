/*
 * Wraps disableAllAlertSubscriptions so it can be handed out as a no-argument callback.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class DisableAllAlertSubscriptionsAction(private val viewModel: RoutinesTestViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.disableAllAlertSubscriptions()
	}
}
