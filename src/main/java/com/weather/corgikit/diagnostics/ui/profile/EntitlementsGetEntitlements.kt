/*
 * Implements () -> Unit, so that each call runs the held view model's getEntitlements.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class EntitlementsGetEntitlements(
    private val viewModel: EntitlementsTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.getEntitlements()
    }
}
