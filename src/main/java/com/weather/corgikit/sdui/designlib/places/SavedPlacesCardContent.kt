/*
 * Renders one saved place card inside a swipe row and wires up its masking, entry animation and
 * tap handling. The shared deletedLocations list is filled by DismissToDeleteHandler and later
 * emptied by ClearDeletedCallback, and that list decides whether the card starts visible.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.weather.location.model.PlaceId

class SavedPlacesCardContent(
    val maskLocation: (PlaceCardData) -> Boolean,
    val card: PlaceCardData,
    val deletedLocations: MutableList<PlaceCardData>,
    val onLocationSelected: (PlaceId, locationType: String?) -> Unit
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // When maskLocation returns true for this card, its location is hidden.
        val locationHidden = maskLocation(card)
        // A card that was just deleted starts hidden and animates back in.
        val state = remember(card.placeId) {
            MutableTransitionState(
                deletedLocations.none { item ->
                    item.placeId == card.placeId
                }
            )
        }
        // This runs on every recomposition. A card that is not in deletedLocations already starts
        // at true, so only a card being restored actually transitions.
        state.targetState = true
        // Keyed on the callback and the card, so the selector is rebuilt only when either one
        // changes.
        val onLocationSelectedForCard = remember(onLocationSelected, card) {
            SavedPlaceSelector(onLocationSelected, card)
        }
        SavedPlacesCard(
            card,
            false,
            hideLocation = locationHidden,
            state = state,
            onCardClicked = onLocationSelectedForCard
        )
    }
}
