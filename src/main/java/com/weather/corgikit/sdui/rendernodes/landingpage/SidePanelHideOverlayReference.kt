package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.maps.RadarSettingsViewModel

/**
 * Callable that hides the tablet overlay modal sheet of the given view model.
 */
private class SidePanelHideOverlayReference(
    private val viewModel: RadarSettingsViewModel
) : () -> Unit {
    /**
     * Every invocation hides the sheet, and this object keeps the view model referenced while
     * held.
     */
    override fun invoke() {
        viewModel.hideTabletOverlayModalSheet()
    }
}
