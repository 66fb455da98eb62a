/*
 * A no-argument function object whose every invoke calls hideWildfireCardPopUp on the held view
 * model.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.maps.RadarViewModel

private class HideWildfireCardPopUpAction(
    private val viewModel: RadarViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.hideWildfireCardPopUp()
    }
}
