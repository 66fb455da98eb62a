/*
 * Full-screen onboarding page for a user with no saved location, stacking an icon, centered title
 * and description, and two full-width buttons down a white column. The caller supplies all four
 * texts and both click handlers, so the screen holds no state and takes no action itself. A
 * preview renders it with placeholder strings.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Stateless layout: each button forwards its click straight to the matching callback, and the
 * caller's modifier is applied before the screen's own background, size and padding.
 */
@Composable
fun OnboardingLocationSearchScreen(
    title: String,
    description: String,
    useCurrentLocationButtonText: String,
    searchForLocationButtonText: String,
    onCurrentLocation: () -> Unit,
    onSearchLocation: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes before the paddings in the chain, so the white fills the whole screen,
    // including the status-bar and side margins, while the content sits inside them.
    Column(
        modifier = modifier
            .background(appColors.pureWhite)
            .fillMaxSize()
            .testTagId("onboarding-location-search-page")
            .padding(horizontal = 16.dp)
            .padding(
                top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fixed gaps set the vertical rhythm; the column is top-arranged, so space left after the
        // last spacer stays empty at the bottom.
        Spacer(modifier = Modifier.height(82.dp))

        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_no_location_set),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .testTagId("noLocationSetIcon"),
        )

        Spacer(modifier = Modifier.height(32.dp))

        LocalizedText(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("noLocationSetTitle"),
            style = AppTheme.typography.headingH3,
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Colour is set through a copied text style here, while the title passes it as a separate
        // parameter.
        LocalizedText(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("noLocationSetDescription"),
            style = AppTheme.typography.bodyMRegular.copy(
                color = appColors.koala50,
            ),
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(56.dp))

        // Primary style marks the current-location button as the main action; the search button
        // below uses the borderless secondary style.
        CtaButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("useCurrentLocationButton"),
            style = CtaButtonStyle.Primary,
            text = useCurrentLocationButtonText,
            onClick = onCurrentLocation,
        )

        Spacer(modifier = Modifier.height(8.dp))

        CtaButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("searchForLocationButton"),
            style = CtaButtonStyle.SecondaryNoBorder,
            text = searchForLocationButtonText,
            onClick = onSearchLocation,
        )

        Spacer(modifier = Modifier.height(62.dp))
    }
}

/**
 * Renders the screen under each screen class this annotation defines, with empty click handlers.
 */
@ScreenClasses
@Composable
fun OnboardingLocationSearchScreenPreview() {
    // The preview passes resource keys instead of display text, and this string map supplies the
    // English text for exactly those four keys.
    PreviewDependencyProvider(
        PreviewResourceProvider(
            strings = mapOf(
                "Locations:noLocationSet" to "You have no locations set.",
                "Locations:forecast_Set_Location" to "Looking for your forecast? First, set a location.",
                "Locations:use_Current_Location" to "Use current location",
                "Locations:search_Location" to "Search for a location",
            ),
        ),
    ) {
        OnboardingLocationSearchScreen(
            title = "Locations:noLocationSet",
            description = "Locations:forecast_Set_Location",
            useCurrentLocationButtonText = "Locations:use_Current_Location",
            searchForLocationButtonText = "Locations:search_Location",
            onCurrentLocation = {},
            onSearchLocation = {},
        )
    }
}
