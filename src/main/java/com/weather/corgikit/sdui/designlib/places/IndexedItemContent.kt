/*
 * Renders one saved-place row of a lazy list, with nothing drawn for the current location. Whether
 * a row has been shown is kept in a shared map keyed by placeId. A row not yet marked there gets
 * its enter animation from animateVisibility in a coroutine. The row matching revertedPlaceState
 * is instead brought back with its own remembered transition state. Each row slides horizontally
 * over 500 ms, the dragged row is shifted vertically by the drag state's displacement, and delete
 * clicks go through removePlace in a coroutine.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.compose.DraggableLazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IndexedItemContent(
    private val items: List<PlaceCardData>,
    private val deletedLocations: MutableList<PlaceCardData>,
    private val visibilityStatesMapState: MutableState<Map<String, Boolean>>,
    private val revertedPlaceState: MutableState<PlaceCardData?>,
    private val scope: CoroutineScope,
    private val dragIconName: String,
    private val editIconName: String,
    private val deleteIconName: String,
    private val savedLocationIconName: String,
    private val appResourceProvider: ResourceProvider,
    private val onEditLocationNameClicked: (PlaceCardData) -> Unit,
    private val onDeleteClicked: (PlaceCardData, () -> Unit) -> Unit,
    private val draggedItemPositionState: MutableState<Int?>,
    private val dragDropListState: DraggableLazyListState
) {

    /**
     * Content of the lazy list item at [index]; the current location is not shown.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        if (!item.isCurrentLocation) {
            // A place missing from the map counts as not yet shown.
            val isVisible = visibilityStatesMapState.value[item.placeId] ?: false
            // Built anew on every composition from the map's current value, so it follows the map
            // rather than keeping its own state.
            val itemState = MutableTransitionState(isVisible)
            var visibleState = itemState
            if (revertedPlaceState.value?.placeId == item.placeId) {
                // Keyed by placeId, so the reverted row keeps one state across recompositions. It
                // starts hidden if the place is in deletedLocations, which makes the true target
                // below slide it back in. Otherwise it starts visible and shows no animation.
                visibleState = remember(item.placeId) {
                    MutableTransitionState(
                        !deletedLocations.any { it.placeId == item.placeId }
                    )
                }
                visibleState.targetState = true
            } else {
                if (!isVisible) {
                    // The item is not marked visible yet, so start its visibility animation.
                    scope.launch {
                        animateVisibility(itemState, visibilityStatesMapState, item)
                    }
                }
            }
            // Both transitions move by minus the full width, so the row leaves toward and comes
            // back from the left edge.
            val exit = slideOutHorizontally(tween(500)) { fullWidth -> -fullWidth }
            val enter = slideInHorizontally(tween(500)) { fullWidth -> -fullWidth }
            AnimatedVisibility(
                visibleState = visibleState,
                enter = enter,
                exit = exit
            ) {
                // Drag positions are compared with index + 1, so index 2 matches position 3. A
                // null position becomes -1, which never matches because index + 1 is at least 1.
                val isDragged = index + 1 == (draggedItemPositionState.value ?: -1)
                SavedPlacesItemCard(
                    modifier = Modifier.animateItem().run {
                        // only the dragged item gets a displacement
                        val displacement = dragDropListState.run {
                            elementDisplacement.takeIf {
                                // Same index + 1 offset as above, so only the row being dragged
                                // gets a displacement and every other row gets null.
                                currentIndexOfDraggedItem?.let { index + 1 == it } ?: false
                            }
                        }
                        graphicsLayer {
                            // A null displacement adds 0, leaving rows that are not dragged in
                            // place.
                            translationY += displacement ?: 0f
                        }
                    },
                    item = item,
                    dragIconName = dragIconName,
                    editIconName = editIconName,
                    deleteIconName = deleteIconName,
                    savedLocationIconName = savedLocationIconName,
                    appResourceProvider = appResourceProvider,
                    isDragged = isDragged,
                    onEditLocationNameClicked = onEditLocationNameClicked,
                    onDeleteClicked = {
                        scope.launch {
                            // Receives itemState, not visibleState, together with the shared
                            // deleted list and reverted-place state.
                            removePlace(
                                itemState,
                                onDeleteClicked,
                                item,
                                deletedLocations,
                                scope,
                                revertedPlaceState
                            )
                        }
                    }
                )
            }
        }
    }
}
