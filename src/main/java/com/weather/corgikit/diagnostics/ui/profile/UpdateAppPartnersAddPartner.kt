/*
 * Implements () -> Unit, so that each call runs the held view model's addPartner.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class UpdateAppPartnersAddPartner(
    private val viewModel: UpdateAppPartnersTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.addPartner()
    }
}
