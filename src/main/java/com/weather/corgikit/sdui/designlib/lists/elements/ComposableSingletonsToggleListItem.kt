/*
 * Holds sample renderings of toggle list rows built from fixed data, covering the large card, time
 * and metadata variants. Each function stands alone: it builds a ToggleConfig or passes text
 * directly. It also supplies a PreviewResourceProvider whose map ties an icon key string to a
 * drawable resource, so icons come from that map rather than from the app's real provider. Nothing
 * is shared between the functions, and they can be called in any order.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.weather.corgikit.R
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.resources.AppTheme

public object ComposableSingletonsToggleListItem {

    @Composable
    public fun rainAlertsPreview() {
        // Uses the same string for listItemKey and value, unlike the hurricane rows below, which
        // leave value null.
        ToggleListItem(
            config = ToggleConfig(
                checked = true,
                listItemKey = "Rain Alerts",
                value = "Rain Alerts",
                description = "Real-time rain notifications",
                iconResDescription = "notification-bell",
                warningText = null,
            ),
            resourceProvider = PreviewResourceProvider(mapOf("notification-bell" to R.drawable.ic_notification_bell)),
            style = ToggleListItemStyle.CardLarge,
        )
    }

    @Composable
    public fun hurricaneNotificationPreview() {
        // Sets enabled explicitly to true, while the other configs leave it at the ToggleConfig
        // default.
        ToggleListItem(
            config = ToggleConfig(
                checked = true,
                listItemKey = "key",
                value = null,
                description = "Turn on notifications to receive gov't alerts for hurricane Ian",
                iconResDescription = "notification-hurricane",
                warningText = null,
                enabled = true,
            ),
            resourceProvider = PreviewResourceProvider(mapOf("notification-hurricane" to R.drawable.ic_notification_hurricane)),
            style = ToggleListItemStyle.CardLarge,
        )
    }

    @Composable
    public fun editorialHurricanePreview() {
        ToggleListItem(
            config = ToggleConfig(
                checked = true,
                listItemKey = "key",
                value = null,
                description = "Turn on notifications to receive editorial alerts for hurricane Ian",
                iconResDescription = "notification-hurricane",
                warningText = null,
            ),
            resourceProvider = PreviewResourceProvider(mapOf("notification-hurricane" to R.drawable.ic_notification_hurricane)),
            style = ToggleListItemStyle.CardLarge,
        )
    }

    /**
     * This is the only card sample with a warning line, which lists alert names separated by
     * middle dots. It is also the only one that overrides itemShape, using the theme's large
     * shape.
     */
    @Composable
    public fun notificationsLocationPreview() {
        ToggleListItem(
            config = ToggleConfig(
                checked = true,
                listItemKey = "Notifications:currentLocation",
                value = "Notifications:currentLocation",
                description = "Bellevue, WA",
                iconResDescription = "place_current",
                warningText = "Air Quality \u00B7 Extreme Cold",
            ),
            resourceProvider = PreviewResourceProvider(mapOf("place_current" to R.drawable.ic_current_location)),
            itemShape = AppTheme.shapes.large,
            style = ToggleListItemStyle.CardLarge,
        )
    }

    @Composable
    public fun deliveryTimePreview() {
        // The clickable modifier has an empty handler, so the row accepts taps but does nothing
        // with them. The testTag names the row for UI tests.
        ToggleListItemTimeData(
            modifier = Modifier.clickable { },
            testTag = "Notifications:deliveryTime",
            description = "Government Issued Alerts \u00B7 Real-Time Rain \u00B7 Daily Forecast " +
                "\u00B7 Lightning Nearby \u00B7 Changing Conditions \u00B7 Flu Risk",
            resourceProvider = PreviewResourceProvider(mapOf("chevron_down" to R.drawable.chevron_down)),
        )
    }

    @Composable
    public fun metadataItemPreview() {
        // Shows the same description as the delivery-time row, but drawn with the metadata layout.
        // It maps its icon key to a right-chevron drawable and sets no test tag.
        ToggleListItemMetadata(
            modifier = Modifier.clickable { },
            description = "Government Issued Alerts \u00B7 Real-Time Rain \u00B7 Daily Forecast " +
                "\u00B7 Lightning Nearby \u00B7 Changing Conditions \u00B7 Flu Risk",
            resourceProvider = PreviewResourceProvider(mapOf("chevron--right" to R.drawable.chevron_right)),
        )
    }
}
