/*
 * Renders a recently used airline at a list index as a row that can be tapped to select it or
 * swiped from end to start to remove it.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.text.ComposeHelpers.concatStrings
import com.weather.resources.appColors

class TravelRecentAirlinesItemContent(
    private val items: List<AirlinePickerRow>,
    private val onAirlineRemoved: (removedAirline: AirlinePickerRow) -> Unit,
    private val onAirlineSelected: (selectedAirline: AirlinePickerRow) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val airline = items[index]
        // The confirm callback reports the removal and returns true only for an EndToStart target,
        // so every other target value is rejected and the row stays in place.
        val dismissState = rememberSwipeToDismissBoxState(confirmValueChange = {
            if (it == SwipeToDismissBoxValue.EndToStart) {
                onAirlineRemoved(airline)
            }
            it == SwipeToDismissBoxValue.EndToStart
        })

        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = { TravelAirlinePickerDismissBackground() },
            enableDismissFromStartToEnd = false,
            content = {
                TravelAirlineRow(
                    modifier = Modifier.background(appColors.dove),
                    airlineRow = airline,
                    onAirlineClick = { onAirlineSelected(airline) },
                    testTag = airline.code.run { concatStrings("travelAirlineRecent", this) }
                )
            }
        )
    }
}
