/*
 * Implements () -> Unit, so that each call runs the held view model's addItem.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class SegmentsAddItem(
    private val viewModel: SegmentsTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.addItem()
    }
}
