/*
 * Builds a callback that shows a destination search sheet inside a modal. Selecting a trip
 * dismisses the modal and then navigates to the trip details page, passing the trip's place id,
 * name and coordinates as overrides. Dismissing the sheet only closes the modal. The outer
 * callback is remembered on modal, navigation and background, so callers get a stable lambda.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.travelv2.model.TravelPreviewTrip
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchSheet
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalNavigation
import com.weather.resources.appColors

@Composable
internal fun rememberTravelDestinationSearchLauncher(): () -> Unit {
    val modal = LocalModal.current
    val navigation = LocalNavigation.current
    val background = appColors.pageBackground

    return remember(modal, navigation, background) {
        {
            modal.show(ModalVariant.Wrap(true, true, true), background) {
                // This remember runs inside the modal's composable content, so the selection
                // lambda stays stable across the sheet's recompositions.
                val onSelectedTrip = remember(modal, navigation) {
                    { previewTrip: TravelPreviewTrip ->
                        modal.dismiss()
                        // The modal is dismissed first, so navigation happens only after the sheet
                        // is closed.
                        navigation.navigateTo(
                            PageKey("Trip Details Page"),
                            mapOf(
                                LocalNavigationParam.PlaceIdOverride to previewTrip.placeId,
                                LocalNavigationParam.TripName to previewTrip.name,
                                LocalNavigationParam.ViewedGeocodeOverride to previewTrip.location.latLng,
                            ),
                        )
                    }
                }
                // Kept stable with remember so the sheet is not handed a new lambda on each
                // recomposition.
                val onDismiss = remember(modal) { { modal.dismiss() } }
                TravelDestinationSearchSheet(onSelectedTrip, onDismiss)
            }
        }
    }
}
