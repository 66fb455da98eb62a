/*
 * Renders the current-location card shown in the edit-places layout. CurrentLocationRow reads the
 * places view model's UI state, picks the card data from it, and passes that to
 * CurrentLocationRowView. CurrentLocationRowView is a stateless composable that draws an icon, a
 * title, an optional subtitle and an optional trailing round button. Taps are reported through a
 * single callback, which both the card and the button use.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId
import org.koin.compose.koinInject

private const val TAG = "EditPlacesModalLayout"

@Composable
private fun CurrentLocationRow(
    onCurrentLocationCardClicked: () -> Unit,
    appResourceProvider: ResourceProvider,
    currentLocationTitle: String,
    myPlacesViewModel: PlacesUiStateViewModel = koinInject()
) {
    // collectAsState subscribes to the flow, so every new state emission recomposes this row with
    // the latest card data.
    val uiState = myPlacesViewModel.uiState.collectAsState()
    // Any state other than MyPlacesState.Success falls back to a default CurrentLocationCardData,
    // so the row still renders while loading or on failure.
    val currentLocation: CurrentLocationCardData =
        (uiState.value as? MyPlacesState.Success)?.currentLocationCardData ?: CurrentLocationCardData()
    CurrentLocationRowView(
        currentLocationCardData = currentLocation,
        appResourceProvider = appResourceProvider,
        currentLocationTitle = currentLocationTitle,
        onCurrentLocationCardClicked = onCurrentLocationCardClicked
    )
}

@Composable
fun CurrentLocationRowView(
    currentLocationCardData: CurrentLocationCardData,
    appResourceProvider: ResourceProvider,
    currentLocationTitle: String,
    onCurrentLocationCardClicked: () -> Unit
) {
    // The card's tintColor is resolved through the resource provider, with koala40 passed as the
    // fallback color; the same tint colors both the prefix icon and the title.
    val tint = appResourceProvider.color(currentLocationCardData.tintColor, getAppColors().koala40)

    // Modifier order matters here. clip comes before background, so the fill gets the 16dp rounded
    // corners. clickableIgnoreRipple comes before padding, so the whole card, including its padded
    // edge, takes taps.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .testTagId("currentLocationPlace")
            .background(getAppColors().elephant30)
            .clickableIgnoreRipple {
                // The card only reacts while location permission is missing
                if (!currentLocationCardData.hasLocationPermission) {
                    onCurrentLocationCardClicked()
                }
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column all the width left after the trailing button, which
        // keeps the button pinned to the end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Image(
                    modifier = Modifier.size(16.dp).testTagId("icon"),
                    painter = painterResource(currentLocationCardData.prefixIconRes),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(tint),
                )
                LocalizedText(
                    modifier = Modifier.testTagId("title"),
                    text = currentLocationTitle,
                    style = AppTheme.typography.headingH4,
                    color = tint
                )
            }

            // With a null subtitle nothing is emitted, so the column's 4dp spacing applies only
            // when a subtitle exists.
            currentLocationCardData.subTitle?.let {
                val colorKoala50 = getAppColors().koala50
                LocalizedText(
                    modifier = Modifier.testTagId("subtitle"),
                    text = it,
                    style = AppTheme.typography.bodySRegular,
                    color = colorKoala50
                )
            }
        }

        // The button appears only when an icon is supplied. It calls the callback whatever the
        // permission state, unlike the card's own click handler.
        currentLocationCardData.icon?.let { iconRes ->
            RoundButton(
                style = RoundButtonStyle.EditPlaces,
                contentDescription = stringResource(R.string.add_new_location),
                enabled = true,
                isSelected = false,
                icon = iconRes,
                onClick = { onCurrentLocationCardClicked() }
            )
        }
    }
}
