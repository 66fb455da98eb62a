/*
 * No-argument callback that routes the toast's edit-layers action to the view model.
 */
package com.weather.corgikit.ui.impl.radar

internal class RadarEditLayersRef(
    private val viewModel: RadarPageViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onEditLayersFromToast()
}
