/*
 * Implements () -> Unit, so that each call runs the held view model's submit.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class UpdateAppPartnersSubmit(
    private val viewModel: UpdateAppPartnersTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.submit()
    }
}
