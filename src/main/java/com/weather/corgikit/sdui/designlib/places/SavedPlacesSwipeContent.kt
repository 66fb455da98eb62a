/*
 * Composes the foreground of a swipeable saved-place card: it shows SavedPlacesCard, animating the
 * card in when its place id is among deletedLocations, and passes a remembered
 * LocationSelectedCallback as its selection handler.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weather.location.model.PlaceId

internal class SavedPlacesSwipeContent(
    private val deletedLocations: List<PlaceCardData>,
    private val card: PlaceCardData,
    private val onLocationSelected: (PlaceId, String?) -> Unit
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        val isLatestDeleted = deletedLocations.any { it.placeId == card.placeId }
        // A card that was just deleted starts hidden and animates back in
        val mutableStateVisible = remember(card.placeId) { MutableTransitionState(!isLatestDeleted) }
        // Setting the target on every composition makes a hidden card animate to visible; the
        // initial state is remembered per place id, so it is decided only once.
        mutableStateVisible.targetState = true

        val mLocationDeleted = remember(onLocationSelected, card) {
            LocationSelectedCallback(onLocationSelected, card)
        }

        SavedPlacesCard(
            card = card,
            isCurrentLocationCard = false,
            visibleState = mutableStateVisible,
            onLocationSelected = mLocationDeleted
        )
    }
}
