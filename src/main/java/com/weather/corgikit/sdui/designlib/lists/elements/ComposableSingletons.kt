/*
 * Six private, parameterless composables, each rendering one sample list row from hard-coded
 * strings and a PreviewResourceProvider built from a single drawable-to-name pair. Four of them
 * build a ToggleListItem from a ToggleConfig in the CardLarge style. The other two render the
 * time-data and metadata row variants, each with a clickable modifier whose handler does nothing.
 * They share no state and need no call order.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.R
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.resources.AppTheme

/**
 * The label text appears both as t1 and as accessibilityLabel, and the provider's name string
 * matches startIconName.
 */
@Composable
private fun renderRainAlertsItem() {
    ToggleListItem(
        toggleConfig =  ToggleConfig(
            t1 = "Rain Alerts",
            accessibilityLabel = "Rain Alerts",
            t2 = "Real-time rain notifications",
            startIconName = "notification-bell",
            startIconColorToken = null,
            allowTransition = true
        ),
        resources = PreviewResourceProvider(mapOf(R.drawable.ic_notification_bell to "notification-bell")),
        style = ToggleListItemStyle.CardLarge
    )
}

/**
 * This is the same as the editorial sample except for its text and startIconBackgroundGradient =
 * true, so the two show the gradient flag in isolation.
 */
@Composable
private fun renderHurricaneNotificationItem() {
    ToggleListItem(
        toggleConfig = ToggleConfig(
            t1 = "key",
            accessibilityLabel = null,
            t2 = "Turn on notifications to receive gov't alerts for hurricane Ian",
            startIconName = "notification-hurricane",
            startIconColorToken = null,
            allowTransition = true,
            startIconBackgroundGradient = true
        ),
        resources = PreviewResourceProvider(mapOf(R.drawable.ic_notification_hurricane to "notification-hurricane")),
        style = ToggleListItemStyle.CardLarge
    )
}

/**
 * The empty onClick keeps the row tappable without any effect, and only the chevron_down drawable
 * is supplied.
 */
@Composable
private fun renderDeliveryTimeItem() {
    ToggleListItemTimeData(
        modifier = Modifier.clickable(onClick = {}),
        title = "Notifications:deliveryTime",
        timeData = "Government Issued Alerts · Real-Time Rain · Daily Forecast · Lightning Nearby · Changing Conditions · Flu Risk",
        resources =  PreviewResourceProvider(mapOf(R.drawable.chevron_down to "chevron_down"))
    )
}

/**
 * The provider names the chevron_right drawable "chevron--right", with a double hyphen, which
 * differs from the resource's own name.
 */
@Composable
private fun renderMetadataItem() {
    ToggleListItemMetadata(
        modifier = Modifier.clickable(onClick = {}),
        metadata = "Government Issued Alerts · Real-Time Rain · Daily Forecast · Lightning Nearby · Changing Conditions · Flu Risk",
        resources =  PreviewResourceProvider(mapOf(R.drawable.chevron_right to "chevron--right"))
    )
}

/**
 * No gradient flag and a null accessibilityLabel, with t1 set to the literal "key".
 */
@Composable
private fun renderEditorialAlertsItem() {
    ToggleListItem(
        toggleConfig = ToggleConfig(
            t1 = "key",
            accessibilityLabel = null,
            t2 = "Turn on notifications to receive editorial alerts for hurricane Ian",
            startIconName = "notification-hurricane",
            startIconColorToken = null,
            allowTransition = true
        ),
        resources = PreviewResourceProvider(mapOf(R.drawable.ic_notification_hurricane to "notification-hurricane")),
        style = ToggleListItemStyle.CardLarge
    )
}

/**
 * This is the only sample that passes a shape, here AppTheme.shapes.large. It is also the only one
 * with a non-null startIconColorToken.
 */
@Composable
private fun renderCurrentLocationItem() {
    ToggleListItem(
        toggleConfig = ToggleConfig(
            t1 = "Notifications:currentLocation",
            accessibilityLabel = "Notifications:currentLocation",
            t2 = "Bellevue, WA",
            startIconName = "place_current",
            startIconColorToken = "Air Quality · Extreme Cold",
            allowTransition = true
        ),
        resources = PreviewResourceProvider(mapOf(R.drawable.ic_current_location to "place_current")),
        shape = AppTheme.shapes.large,
        style = ToggleListItemStyle.CardLarge
    )
}
