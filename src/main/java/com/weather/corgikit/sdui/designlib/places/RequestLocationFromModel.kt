/*
 * Asks the places view model for the current location, passing true.
 */
package com.weather.corgikit.sdui.designlib.places

private suspend fun PlacesViewModel.requestLocationFromModel() {
    requestCurrentLocation(true)
}
