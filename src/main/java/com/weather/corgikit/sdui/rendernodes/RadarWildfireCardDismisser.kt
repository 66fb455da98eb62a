/*
 * Function object that hides the radar's wildfire card pop-up through the view model when invoked.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.maps.RadarViewModel

internal class RadarWildfireCardDismisser(private val viewModel: RadarViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.hideWildfireCardPopUp()
    }
}
