/*
 * Renders parts of a saved-places list in Compose: a swipe-to-delete background whose color
 * follows a SwipeToDismissBoxState, and a saved place card. The card shows a skeleton while
 * loading. Otherwise it may draw a location prompt card and then the place content, which slides
 * in from the left. The background reads only the swipe direction and target value, so it
 * recomposes as the drag moves. The previews feed fixed sample data into these cards.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.context.backgroundRounded
import com.weather.corgikit.diagnostics.ui.featureoverride.readDoveColor
import com.weather.corgikit.location.isCityLevelLocationType
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.location.model.PlaceId
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors

@Composable
fun PlacesCardSwipeBackground(
    state: SwipeToDismissBoxState,
) {
    // Volcano is used only while dragging end to start and the target is still Settled. For
    // example, a short leftward drag shows volcano, but once the drag passes the dismiss threshold
    // the target changes and the dove color returns.
    val background = when (state.dismissDirection) {
        SwipeToDismissBoxValue.EndToStart -> if (state.targetValue == SwipeToDismissBoxValue.Settled) {
            getAppColors().volcano
        } else {
            readDoveColor()
        }

        else -> readDoveColor()
    }

    // Animating toward the chosen color makes the switch at the threshold fade instead of jumping.
    val animatedColor by animateColorAsState(
        targetValue = background,
        label = "Animate Swipe to Delete Place background color",
    )

    // The icon is aligned to the center end, with 18dp of horizontal padding, so it sits in the
    // strip that an end-to-start swipe uncovers.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .backgroundRounded(animatedColor, 16)
            .padding(horizontal = 18.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.trash_can),
            contentDescription = null,
            modifier = Modifier.size(24.dp, 24.dp),
            tint = getAppColors().pureWhite,
        )
    }
}

@ScreenClasses
@Composable
private fun PreviewNoCurrentLocationPlacesCard() {
    NoCurrentLocationPlacesCard(
        "Alerts:locationPermissionCoplanarPrompt",
        {},
        {},
    )
}

@ScreenClasses
@Composable
private fun PreviewSavedPlacesCard() {
    // The value just below a random double, as a string, gives each preview run its own place id.
    val randomSeed = Math.nextAfter(Math.random(), Double.NEGATIVE_INFINITY).toString()
    val samplePlaceCardData = PlaceCardData(
        placeId = randomSeed,
        lat = 0.0,
        lng = 0.0,
        presentationName = "Current Location",
        contextName = "Atlanta, GA",
        formattedName = "Atlanta, GA",
        customContext = "Atlanta",
        temperature = "41",
        time = "9:41 am",
        high = "H 72",
        low = "L 56",
        tag = "",
        conditionIcon = R.drawable.preview_weather_icon,
    )
    // With showPrompt false no prompt card is drawn, and the default visibleState starts true, so
    // the content appears without sliding.
    SavedPlacesCard(data = samplePlaceCardData, showPrompt = false, onPlaceSelected = {})
}

@Composable
internal fun SavedPlacesCard(
    data: PlaceCardData,
    showPrompt: Boolean,
    showLocationPermissionPrompt: Boolean = false,
    hasBackgroundLocationPermission: Boolean = false,
    isGpsEnabled: Boolean = false,
    badge: Int? = null,
    badgeTint: Color = getAppColors().panther,
    visibleState: MutableTransitionState<Boolean> = MutableTransitionState(true),
    onPlaceSelected: (PlaceId) -> Unit = {},
    onPermissionAction: () -> Unit = {},
    isSelected: Boolean = false,
) {
    // While loading, the card returns right after the skeleton, so neither the prompt nor the
    // animated content is composed.
    if (data.isLoading) {
        PlacesCardSkeleton()
        return
    }

    val alertStyle = AppTheme.typography.bodySRegular.copy(
        fontWeight = FontWeight.Normal,
    )

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // If should show permissionCard
        if (showPrompt) {
            // The order sets priority: with GPS off and showLocationPermissionPrompt true, the GPS
            // prompt id wins. The empty id occurs only when GPS is on, no prompt is requested and
            // background permission is held.
            val locationPromptId = when {
                !isGpsEnabled -> "Alerts:turnOnGpsPrompt"
                showLocationPermissionPrompt -> "Alerts:locationPermissionCoplanarPrompt"
                !hasBackgroundLocationPermission -> "Alerts:noBackgroundLocationPermissionCoplanarPrompt"
                else -> ""
            }

            // If location permission is denied
            // or we have foreground permission only
            if (showLocationPermissionPrompt || !hasBackgroundLocationPermission) {
                // The card is composed only when one of these two flags holds, so the empty id
                // from the else branch never reaches it.
                LocationsCoplanarCard(
                    118.dp,
                    locationPromptId,
                    onPermissionAction,
                )
            }
        }

        // The caller's visibleState drives the slide, which starts a full width off to the left.
        // It runs only when that state starts false.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = slideInHorizontally(initialOffsetX = { -it }),
        ) {
            // The AnimatedVisibility scope is passed on, so the content is built inside this
            // animation.
            savedPlacesCardContent(
                onPlaceSelected,
                data,
                isSelected,
                alertStyle,
                showPrompt,
                badge,
                badgeTint,
                this,
            )
        }
    }
}

/**
 * The place content of [SavedPlacesCard], drawn inside its slide-in: the saved place card of
 * PlacesCardKt.5.kt, always visible here, opening the place on a tap. badge and badgeTint are the
 * current location's icon and tint; only city-level places are left unmasked in session replays.
 * isSelected has no look of its own in this card.
 */
@Composable
private fun savedPlacesCardContent(
    onPlaceSelected: (PlaceId) -> Unit,
    data: PlaceCardData,
    isSelected: Boolean,
    alertStyle: TextStyle,
    showPrompt: Boolean,
    badge: Int?,
    badgeTint: Color,
    animatedVisibilityScope: AnimatedVisibilityScope,
) {
    SavedPlacesCard(
        onCardClick = { onPlaceSelected(PlaceId(it.placeId)) },
        isCurrentLocationSelected = data.isCurrentLocation,
        selectedPlace = data,
        modifier = Modifier,
        shouldMaskPlaceDetails = !isCityLevelLocationType(data.locationType),
        isVisible = true,
        textStyle = alertStyle,
        iconTintColor = badgeTint,
        currentLocationIconRes = badge,
    )
}
