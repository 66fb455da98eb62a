/*
 * Forwards each invoked add-on selection list to the held RadarViewModel's onAddOnSelectionChange.
 */
package com.weather.corgikit.maps

internal class AddOnSelectionChangeReference(private val receiver: RadarViewModel) {
    suspend operator fun invoke(addons: List<RadarSettingsViewModel.AddOnSelection>) = receiver.onAddOnSelectionChange(addons)
}
