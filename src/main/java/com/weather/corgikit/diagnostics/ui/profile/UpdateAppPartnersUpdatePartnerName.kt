/*
 * Implements (Int, String) -> Unit, passing the index and name unchanged, in that order, to
 * updatePartnerName.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class UpdateAppPartnersUpdatePartnerName(
    private val viewModel: UpdateAppPartnersTestViewModel,
) : (Int, String) -> Unit {
    override fun invoke(index: Int, name: String) {
        viewModel.updatePartnerName(index, name)
    }
}
