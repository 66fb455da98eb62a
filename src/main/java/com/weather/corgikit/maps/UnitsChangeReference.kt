/*
 * Forwards an invoked units string to RadarViewModel.onUnitsChanged without transforming it.
 */
package com.weather.corgikit.maps

internal class UnitsChangeReference(private val receiver: RadarViewModel) {
    suspend operator fun invoke(units: String) = receiver.onUnitsChanged(units)
}
