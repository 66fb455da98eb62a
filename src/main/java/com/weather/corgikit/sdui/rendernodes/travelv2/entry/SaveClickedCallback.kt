/*
 * Wraps the view-model as a () -> Unit that forwards each invocation to onSaveClicked.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

// Routes a save click into the view-model's `onSaveClicked`.
private class SaveClickedCallback(
    private val viewModel: TravelAddFlightViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onSaveClicked()
}
