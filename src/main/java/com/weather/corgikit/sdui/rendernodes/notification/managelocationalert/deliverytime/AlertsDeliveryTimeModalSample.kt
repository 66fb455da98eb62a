/*
 * Shows AlertsDeliveryTimeModal as a preview on a white background, using a fixed rain-alert
 * subscription and a made-up saved location as input, with loading turned off.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.AppState
import com.weather.resources.pureWhite
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertTarget
import com.weather.upsx.model.AlertType

@Suppress("ktlint:standard:function-naming")
@Composable
fun AlertsDeliveryTimeModalSample() {
    // The subscription is a single-location real-time rain alert, since alertGroup is false and it
    // carries one fixed location id.
    val alertSubscription = AlertSubscription(
        AlertType.REAL_TIME_RAIN,
        AlertTarget(alertGroup = false, locationId = "1.1:9.9"),
    )
    // Every location field is filled with fixed placeholder values, so the modal renders without
    // needing app state.
    val location = AppState.Location(
        selection = false,
        tagName = "Home",
        ownerId = "12345",
        locationIdentifier = "Test:Loc:Id",
        address = "123 Main St",
        adminDistrict = "Sample City",
        lat = 40.1234,
        lng = -73.5678,
        formattedGeoCoordinates = "40.12,-73.56",
        town = "Sample Admin District",
        countryCode = "US",
        country = "United States",
        timeZone = "America/New_York",
        displayName = "Sample Location",
        locationType = "Type",
        createdAt = 0L,
        tags = listOf("home"),
    )
    Box(modifier = Modifier.background(pureWhite), contentAlignment = Alignment.TopStart) {
        // The alertType passed here is DAILY_DIGEST, while the subscription above holds
        // REAL_TIME_RAIN, so the modal gets both values separately.
        AlertsDeliveryTimeModal(
            subscription = alertSubscription,
            location = location,
            showLoading = false,
            alertType = AlertType.DAILY_DIGEST,

        )
    }
}
