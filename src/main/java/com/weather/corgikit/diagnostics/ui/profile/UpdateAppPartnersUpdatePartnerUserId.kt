/*
 * Implements (Int, String) -> Unit, passing the index and user id unchanged, in that order, to
 * updatePartnerUserId.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class UpdateAppPartnersUpdatePartnerUserId(
    private val viewModel: UpdateAppPartnersTestViewModel,
) : (Int, String) -> Unit {
    override fun invoke(index: Int, userId: String) {
        viewModel.updatePartnerUserId(index, userId)
    }
}
