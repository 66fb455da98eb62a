/*
 * No-argument function object forwarding each save tap to the view model's onSaveClicked.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

internal class SaveClickedRef(private val viewModel: TravelAddFlightViewModel) : () -> Unit {
    override fun invoke() = viewModel.onSaveClicked()
}
