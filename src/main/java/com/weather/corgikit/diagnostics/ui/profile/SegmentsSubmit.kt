/*
 * Implements () -> Unit, so that each call runs the held view model's submit.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class SegmentsSubmit(
    private val viewModel: SegmentsTestViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.submit()
    }
}
