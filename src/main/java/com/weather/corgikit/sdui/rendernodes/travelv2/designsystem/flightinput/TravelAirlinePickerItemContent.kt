/*
 * Renders the airline at a list index as a row that reports that airline to the selection callback
 * when tapped.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class TravelAirlinePickerItemContent(
    private val items: List<AirlinePickerRow>,
    private val onAirlineSelected: (selectedAirline: AirlinePickerRow) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must fall within items; an out-of-range index makes the list access throw.
        val airline = items[index]
        TravelAirlineRow(
            airlineRow = airline,
            onAirlineClick = { onAirlineSelected(airline) }
        )
    }
}
