/*
 * Behaves like SaveClickedCallback: a () -> Unit calling onSaveClicked on the held view-model per
 * invocation.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

// Routes a save click into the view-model's `onSaveClicked`.
private class SaveClickedCallbackAlt(
    private val viewModel: TravelAddFlightViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onSaveClicked()
}
