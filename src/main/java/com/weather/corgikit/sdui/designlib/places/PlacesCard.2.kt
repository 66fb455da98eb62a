/*
 * Shows the places-list entry used when there is no current location. NoCurrentLocationPlacesView
 * picks a prompt key from the permission flag, obtains a Koin-provided LocationCoplanarViewModel
 * and builds two tap handlers. It passes them to NoCurrentLocationPlacesCard, which only draws and
 * forwards taps. A tap on the coplanar card goes to the ViewModel, and a tap on the main card
 * shows a snackbar message. A preview renders MyPlacesList with repeated sample places.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun NoCurrentLocationPlacesCard(
    content: String,
    onLocationsClick: () -> Unit,
    onCardClick: () -> Unit
) {
    // Both children align to TopStart, and the coplanar card is emitted first, so the location
    // card Column is drawn over it where they overlap.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        LocationsCoplanarCard(56.dp, content, onLocationsClick)

        // The background is set before the padding, so the rounded elephant30 fill also covers the
        // 16dp inset around the row.
        Column(
            modifier = Modifier
                .background(appColors.elephant30, RoundedCornerShape(16.dp))
                .testTagId("noCurrentLocationCard")
                .padding(16.dp)
                .clickableIgnoreRipple {
                    onCardClick()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // spacedBy puts a fixed 12dp gap between the icon and the label, both packed at the
            // start and centred vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.current_location_lost),
                    contentDescription = null,
                    modifier = Modifier
                        .testTagId("noCurrentLocationIcon")
                        .size(16.dp),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(
                        appColors.koala40
                    ),
                )
                // Limited to one line and ellipsized, so a long localized label never makes the
                // card taller.
                LocalizedText(
                    text = "Locations:currentLocation",
                    modifier = Modifier.testTagId("locationNickname"),
                    style = AppTheme.typography.headingH4,
                    color = appColors.koala40,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
internal fun NoCurrentLocationPlacesView(hasLocationPermission: Boolean, content: String) {
    // The snackbar host is read here because the ViewModel and the card-tap message both need it.
    val appSnackBar = LocalAppSnackBar.current
    // The cast assumes the composition is hosted in a ComponentActivity and throws
    // ClassCastException otherwise. The activity is handed to the ViewModel when the coplanar card
    // is tapped.
    val activity = LocalContext.current as ComponentActivity
    val locationCoplanarViewModelData = LocationCoplanarViewModelData(content)
    // The ViewModel is kept by its owner, so these parameters, including the data built above from
    // content, only take effect when it is first created. Later recompositions with a different
    // content return the existing instance.
    val noCurrentLocationViewModel = koinViewModel<LocationCoplanarViewModel>(
        parameters = { parametersOf(appSnackBar, locationCoplanarViewModelData) }
    )

    // The card text is a localization key chosen by permission: with permission granted the prompt
    // concerns location permission, otherwise it asks to turn on GPS.
    val coplanarText =
        if (hasLocationPermission) "Alerts:locationPermissionCoplanarPrompt"
        else "Alerts:turnOnGpsPrompt"
    // Keyed on the ViewModel and activity, so the handler keeps its identity across recompositions
    // and changes only when either of them does. The false flag is passed through to the ViewModel
    // unchanged.
    val onCoplanarClick = remember(noCurrentLocationViewModel, activity) {
        { noCurrentLocationViewModel.onCoplanarCardTapped(activity, false) }
    }
    // Keyed only on the snackbar host because that host is the only value the lambda captures.
    val onNoCurrentLocationClick = remember(appSnackBar) {
        {
            showLocationPermissionStateMessage(
                appSnackBar,
                "Alerts:noCurrentLocationAccessInfo"
            )
        }
    }
    NoCurrentLocationPlacesCard(
        content = coplanarText,
        onLocationsClick = onCoplanarClick,
        onCardClick = onNoCurrentLocationClick
    )
}

@ScreenClasses
@Composable
private fun PlacesCardPreview() {
    MyPlacesList(
        _id = "",
        // Supplies sample places state for the preview
        stateProvider = {
            val todayInWindow = (0..2).map {
                // The id is the largest double below a random value in [0, 1), turned into a
                // string, so each sample almost surely gets a different id.
                PlaceCardData(
                    placeId = Math.nextAfter(Math.random(), Double.NEGATIVE_INFINITY).toString(),
                    lat = 0.0,
                    lng = 0.0,
                    presentationName = "Current Location",
                    formattedName = "Atlanta, GA",
                    contextName = "Atlanta, GA",
                    customContext = "Atlanta",
                    temperature = "41",
                    time = "9:41 am",
                    high = "H 72",
                    low = "L 56",
                    tag = "",
                    conditionIcon = R.drawable.preview_weather_icon
                )
            }
            val todayUiModels = (0..2).map {
                // Built the same way as the window list, so both lists of the Success state hold
                // the same kind of sample entries with independent ids.
                PlaceCardData(
                    placeId = Math.nextAfter(Math.random(), Double.NEGATIVE_INFINITY).toString(),
                    lat = 0.0,
                    lng = 0.0,
                    presentationName = "Current Location",
                    formattedName = "Atlanta, GA",
                    contextName = "Atlanta, GA",
                    customContext = "Atlanta",
                    temperature = "41",
                    time = "9:41 am",
                    high = "H 72",
                    low = "L 56",
                    tag = "",
                    conditionIcon = R.drawable.preview_weather_icon
                )
            }
            MyPlacesState.Success(
                savedPlaces = todayInWindow,
                savedEditPlaces = todayUiModels
            )
        },
        onAddPlaceClicked = {},
        editKey = "Edit",
        clearKey = "Clear",
        recentPlacesKey = "",
        savedPlaceEmptyStateTitle = "",
        savedPlaceEmptyStateBtnText = "",
        myPlacesKey = "",
        extraKey = "Manage notifications",
        onManageNotificationsClick = { null },
    )
}
