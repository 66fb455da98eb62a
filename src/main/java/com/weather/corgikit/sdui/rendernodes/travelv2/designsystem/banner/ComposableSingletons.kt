/*
 * Composable helpers that each render one TravelInfoBanner with fixed localization ids, an English
 * title and 24dp horizontal padding. Two of them fill a city into templateValues. Their click
 * callbacks do nothing.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.banner

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.LightColors
import com.weather.resources.appColors

/**
 * Only this banner sets isStaticBanner and the warning colors, and it passes no click handler.
 */
@Composable
fun invalidConnectingFlightBanner() = TravelInfoBanner(
    titleId = "TravelHub:invalidConnectingFlight",
    messageId = "TravelHub:invalidConnectingFlightDescription",
    title = "Invalid connecting flight. Please enter a valid connecting flight",
    onClick = null,
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
    iconResourceId = R.drawable.information,
    containerColor = appColors.warningSubtle,
    elevationColor = LightColors.extreme,
    isStaticBanner = true
)

/**
 * templateValues supplies a fixed city for the city placeholder. tampaFlyingBanner reuses the same
 * titleId and messageId with a different city.
 */
@Composable
fun santiagoFlyingBanner() = TravelInfoBanner(
    titleId = "TravelHub:flyingToDestination",
    messageId = "TravelHub:inputYourFlightDetails",
    title = "Add your flight details",
    onClick = ::noOpSantiagoClick,
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
    templateValues = mapOf("city" to "Santiago de Compostela")
)

/**
 * Passed as onClick, so the banner gets a non-null handler that has no effect, unlike the null
 * given by invalidConnectingFlightBanner and tripInsightsBanner.
 */
private fun noOpSantiagoClick(): Unit = Unit

@Composable
fun tampaFlyingBanner() = TravelInfoBanner(
    titleId = "TravelHub:flyingToDestination",
    messageId = "TravelHub:inputYourFlightDetails",
    title = "Add your flight details",
    onClick = ::noOpTampaClick,
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
    templateValues = mapOf("city" to "Tampa")
)

private fun noOpTampaClick(): Unit = Unit

@Composable
fun addFlightDetailsBanner() = TravelInfoBanner(
    titleId = "TravelHub:getDetailedInsightsTitle",
    messageId = "TravelHub:enterFlightDetailsForUpdates",
    title = "Add your flight details",
    onClick = ::noOpDetailsClick,
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
    iconResourceId = R.drawable.ic_turbulence
)

private fun noOpDetailsClick(): Unit = Unit

/**
 * Shares its ids with addFlightDetailsBanner but has a different title, no icon and no click
 * handler.
 */
@Composable
fun tripInsightsBanner() = TravelInfoBanner(
    titleId = "TravelHub:getDetailedInsightsTitle",
    messageId = "TravelHub:enterFlightDetailsForUpdates",
    title = "Get detailed insights for your trip",
    onClick = null,
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp)
)
