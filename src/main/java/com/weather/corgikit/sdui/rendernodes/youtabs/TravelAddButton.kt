/*
 * Helpers that decide how the add-a-trip button is shown. A scroll check reports whether the list
 * is at its end, the label comes from translation with a fallback, and the trip count plus that
 * end state choose full-width or floating presentation. The halo rule then depends on the
 * presentation chosen.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.weather.corgikit.view.rememberTranslation

internal const val TRAVEL_ADD_BUTTON_TRIP_THRESHOLD = 3

@Composable
internal fun rememberIsAtEndOfYouHubTravelList(state: LazyListState?): Boolean {
    if (state == null) return false
    // derivedStateOf recomposes readers only when the combined boolean flips, not on every scroll
    // frame; keying remember on state rebuilds it for a new list.
    return remember(state) {
        // Requiring canScrollBackward means a short list that cannot scroll at all is not treated
        // as at its end.
        derivedStateOf { !state.canScrollForward && state.canScrollBackward }
    }.value
}

@Composable
internal fun rememberTravelAddButtonLabel(): String {
    val labelKey = travelAddButtonLabelKey()
    val localizedLabel = rememberTranslation(labelKey).value
    // An untranslated key comes back unchanged; fall back to the default label then.
    return localizedLabel.takeUnless { it == labelKey } ?: travelAddButtonLabelFallback()
}

internal fun travelAddButtonLabelKey(): String = "TravelHub:addATrip"

internal fun travelAddButtonLabelFallback(): String = "Add a trip"

internal fun resolveTravelAddButtonPresentation(
    tripCount: Int,
    isAtListEnd: Boolean,
): TravelAddButtonPresentation =
    when {
        // With a threshold of 3: 2 trips always gives FullWidth, while 5 trips gives Fab unless
        // the list is scrolled to its end.
        tripCount < TRAVEL_ADD_BUTTON_TRIP_THRESHOLD -> TravelAddButtonPresentation.FullWidth
        isAtListEnd -> TravelAddButtonPresentation.FullWidth
        else -> TravelAddButtonPresentation.Fab
    }

/**
 * The halo needs both zero trips and FullWidth, which zero trips always yields.
 */
internal fun travelAddButtonShowsHalo(
    tripCount: Int,
    presentation: TravelAddButtonPresentation,
): Boolean = tripCount == 0 && presentation == TravelAddButtonPresentation.FullWidth
