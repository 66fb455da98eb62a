/*
 * Compose previews of TravelInfoBanner in five setups: a warning banner with explicit colors, two
 * destination banners that differ only in their city parameter, a banner with no click handler,
 * and one with a turbulence icon. Each preview adds 24dp of horizontal padding.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.banner

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.LightColors
import com.weather.resources.appColors

/**
 * Warning variant: onClick is null and isWarning is true, with the information icon, warningSubtle
 * container and LightColors.extreme content color set explicitly.
 */
@Preview
@Composable
private fun TravelInfoBannerInvalidConnectingFlightPreview() {
    // The unnamed third argument follows named ones, which Kotlin allows only when it sits in its
    // own parameter position.
    TravelInfoBanner(
        title = "TravelHub:invalidConnectingFlight",
        description = "TravelHub:invalidConnectingFlightDescription",
        "Invalid connecting flight. Please enter a valid connecting flight",
        onClick = null,
        modifier = Modifier.padding(horizontal = 24.dp),
        iconRes = R.drawable.information,
        containerColor = appColors.warningSubtle,
        contentColor = LightColors.extreme,
        isWarning = true,
    )
}

@Preview
@Composable
private fun TravelInfoBannerSantiagoPreview() {
    // Pairs with the Tampa preview to show a long and a short city value side by side.
    TravelInfoBanner(
        title = "TravelHub:flyingToDestination",
        description = "TravelHub:inputYourFlightDetails",
        "Add your flight details",
        onClick = {},
        modifier = Modifier.padding(horizontal = 24.dp),
        descriptionParams = mapOf("city" to "Santiago de Compostela"),
    )
}

@Preview
@Composable
private fun TravelInfoBannerTampaPreview() {
    TravelInfoBanner(
        title = "TravelHub:flyingToDestination",
        description = "TravelHub:inputYourFlightDetails",
        "Add your flight details",
        onClick = {},
        modifier = Modifier.padding(horizontal = 24.dp),
        descriptionParams = mapOf("city" to "Tampa"),
    )
}

@Preview
@Composable
private fun TravelInfoBannerNoActionPreview() {
    // No icon or colors are passed, so the banner's default parameter values apply.
    TravelInfoBanner(
        title = "TravelHub:getDetailedInsightsTitle",
        description = "TravelHub:enterFlightDetailsForUpdates",
        "Get detailed insights for your trip",
        onClick = null,
        modifier = Modifier.padding(horizontal = 24.dp),
    )
}

@Preview
@Composable
private fun TravelInfoBannerCardTurbulencePreview() {
    // Keeps a click handler and the default colors but swaps in the turbulence drawable.
    TravelInfoBanner(
        title = "TravelHub:getDetailedInsightsTitle",
        description = "TravelHub:enterFlightDetailsForUpdates",
        "Add your flight details",
        onClick = {},
        modifier = Modifier.padding(horizontal = 24.dp),
        iconRes = R.drawable.ic_turbulence
    )
}
