/*
 * Renders one row of a lazy places list from the item at the given index. It builds a
 * swipe-to-dismiss state from a confirm handler, made from the delete callback, the
 * deleted-locations list and the coroutine scope, plus a threshold tied to screen width. An effect
 * started with the row runs DismissStateEffect on that state. Non-current rows show DismissContent
 * inside an end-to-start swipe box.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp

import com.weather.util.ui.toPx

import kotlinx.coroutines.CoroutineScope

internal class MyPlacesListItemContent(
    private val items: List<PlaceCardData>,
    private val onLocationDeleted: (String, PlaceCardData) -> Unit,
    private val coroutine: CoroutineScope,
    private val deletedLocations: MutableList<PlaceCardData>,
    private val onLocationSelected: (String, PlaceCardData) -> Unit,
) {
    @Suppress("MagicNumber")
    @Composable
    internal operator fun LazyItemScope.invoke(index: Int) {
        // Index must be within items, or this throws IndexOutOfBoundsException.
        val data = items[index]
        // Keying on placeId keeps the remembered swipe state with the place, not the list slot,
        // when rows shift.
        key(data.placeId) {
            val configuration = LocalConfiguration.current

            // Seventy percent of screen width, converted to pixels: a 400 dp screen gives 280 dp
            // in px.
            val targetWidth = Dp(configuration.screenWidthDp * 0.7f).toPx()

            val dismissState =
                rememberSwipeToDismissBoxState(
                    confirmValueChange =
                        remember(onLocationDeleted, data, coroutine, deletedLocations) {
                            DismissValueChange(onLocationDeleted, data, deletedLocations, coroutine)
                        },
                    positionalThreshold = remember(targetWidth) { DismissThreshold(targetWidth) },
                )

            // Keyed on Unit, so it starts once when the row enters composition and does not
            // restart on recomposition.
            LaunchedEffect(Unit) {
                dismissState.DismissStateEffect()
            }
            // Current-location rows get no swipe box and draw nothing, though the state and effect
            // above are still created for them.
            if (!data.isCurrentLocation) {
                SwipeToDismissBox(
                    state = dismissState,
                    backgroundContent = { dismissState.DismissBackground() },
                    modifier =
                        Modifier
                            .animateItem(fadeInSpec = null, fadeOutSpec = null),
                    enableDismissFromStartToEnd = false,
                    enableDismissFromEndToStart = true,
                ) {
                    DismissContent(
                        deletedLocations = deletedLocations,
                        data = data,
                        onLocationSelected = onLocationSelected,
                    )
                }
            }
        }
    }
}
