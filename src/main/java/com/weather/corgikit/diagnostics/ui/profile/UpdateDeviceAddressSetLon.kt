/*
 * Implements (String) -> Unit, passing each string unchanged to setLon without parsing it.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class UpdateDeviceAddressSetLon(
    private val viewModel: UpdateDeviceAddressTestViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setLon(value)
    }
}
