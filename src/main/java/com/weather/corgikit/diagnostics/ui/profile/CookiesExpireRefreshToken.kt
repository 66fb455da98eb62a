/*
 * Implements () -> Unit, so that each call runs the held view model's expireRefreshToken.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class CookiesExpireRefreshToken(
    private val viewModel: CookiesTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.expireRefreshToken()
    }
}
