/*
 * Implements (String) -> Unit, passing each key unchanged to the held view model's deleteItem.
 */
package com.weather.corgikit.diagnostics.ui.profile

internal class SegmentsDeleteItem(
    private val viewModel: SegmentsTestViewModel,
) : (String) -> Unit {
    override fun invoke(key: String) {
        viewModel.deleteItem(key)
    }
}
