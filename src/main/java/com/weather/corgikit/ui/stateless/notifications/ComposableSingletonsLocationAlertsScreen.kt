/*
 * Compose previews that render LocationAlertsScreen from the sample state returned by
 * previewLocationAlerts, each varying one aspect: the location name, the number of alerts, or the
 * home screen state. Every preview passes the same navigation bar lambda, which receives the
 * collapsed title and renders FakeNotificationsNavBar with it.
 */
package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState
import kotlinx.collections.immutable.toImmutableList

@Preview
@Composable
internal fun ranchoSantaMargaritaPreview() {
    // Only the location name is replaced; the alerts and other fields stay as
    // previewLocationAlerts returns them.
    val state = previewLocationAlerts().copy(locationName = "Rancho Santa Margarita")
    LocationAlertsScreen(
        locationAlerts = state,
        navigationBar = { collapsedTitle -> FakeNotificationsNavBar(collapsedTitle) },
    )
}

@Preview
@Composable
internal fun currentLocationPreview() {
    val state = previewLocationAlerts().copy(locationName = "Current Location")
    LocationAlertsScreen(
        locationAlerts = state,
        navigationBar = { collapsedTitle -> FakeNotificationsNavBar(collapsedTitle) },
    )
}

@Preview
@Composable
internal fun defaultScreenPreview() {
    val state = previewLocationAlerts()
    LocationAlertsScreen(
        locationAlerts = state,
        navigationBar = { collapsedTitle -> FakeNotificationsNavBar(collapsedTitle) },
    )
}

@Preview
@Composable
internal fun homeScreenStatePreview() {
    val state = previewLocationAlerts()
    LocationAlertsScreen(
        locationAlerts = state,
        navigationBar = { collapsedTitle -> FakeNotificationsNavBar(collapsedTitle) },
        state = rememberHomeScreenState(scroll = 1F),
    )
}

@Preview
@Composable
internal fun berlinPreview() {
    // run lets copy read the sample's own alerts; take(3) keeps at most the first three, and
    // toImmutableList turns take's plain List into an immutable list.
    val state = previewLocationAlerts().run {
        copy(
            locationName = "Berlin",
            alerts = alerts.take(3).toImmutableList(),
        )
    }
    LocationAlertsScreen(
        locationAlerts = state,
        navigationBar = { collapsedTitle -> FakeNotificationsNavBar(collapsedTitle) },
    )
}
