/*
 * Implements () -> Unit, so that each call runs the held view model's expireAccessToken.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class CookiesExpireAccessToken(
    private val viewModel: CookiesTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.expireAccessToken()
    }
}
