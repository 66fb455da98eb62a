/*
 * Implements () -> Unit, so that each call runs the held view model's cancel.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class UpdateDeviceAddressCancel(
    private val viewModel: UpdateDeviceAddressTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.cancel()
    }
}
