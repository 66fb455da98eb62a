/*
 * Implements (String) -> Unit, passing each string unchanged to setLat without parsing it.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class UpdateDeviceAddressSetLat(
    private val viewModel: UpdateDeviceAddressTestViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.setLat(value)
    }
}
