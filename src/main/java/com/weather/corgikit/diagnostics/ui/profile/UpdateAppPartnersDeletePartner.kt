/*
 * Implements (Int) -> Unit, passing each index unchanged to the held view model's deletePartner.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class UpdateAppPartnersDeletePartner(
    private val viewModel: UpdateAppPartnersTestViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.deletePartner(index)
    }
}
