/*
 * Implements () -> Unit, so that each call runs the held view model's sendRequest.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class CookiesSendRequest(
    private val viewModel: CookiesTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.sendRequest()
    }
}
