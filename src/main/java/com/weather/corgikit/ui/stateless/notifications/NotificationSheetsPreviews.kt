/*
 * Renders the notification bottom sheets and their shelf header as Compose previews, 393 dp wide.
 * Sheet data comes from preview factories, and some variants rebuild the factory result with a
 * data-class copy instead of passing factory parameters.
 */
package com.weather.corgikit.ui.stateless.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.toImmutableList

@Composable
@Preview(
    name = "DeliveryTimeSheet — Selected",
    showBackground = true,
    widthDp = 393,
)
fun deliveryTimeSheetPreviewTrue() {
    DeliveryTimeSheet(data = previewDeliveryTimeSheet(selected = true))
}

@Composable
@Preview(
    name = "SignificantWeatherSheet — Alerts Selected",
    showBackground = true,
    widthDp = 393,
)
fun significantWeatherSheetPreviewWithAlerts() {
    val base = previewSignificantWeatherSheet()
    SignificantWeatherSheet(
        data = base.copy(
            alerts = base.alerts.map { it.copy(isSelected = false) }.toImmutableList(),
        ),
    )
}

@Composable
@Preview(
    name = "SignificantWeatherSheet — Default",
    showBackground = true,
    widthDp = 393,
)
fun significantWeatherSheetPreview() {
    SignificantWeatherSheet(data = previewSignificantWeatherSheet())
}

@Composable
@Preview(
    name = "NotificationSheetShelf",
    showBackground = true,
    widthDp = 393,
)
fun notificationSheetShelfPreview() {
    // Shows the shelf alone, with a fixed title and close description; the close handler does
    // nothing.
    NotificationSheetShelf(
        title = "Delivery Time",
        closeContentDescription = "Close",
        onClose = {},
    )
}

@Composable
@Preview(
    name = "DeliveryTimeSheet — Default",
    showBackground = true,
    widthDp = 393,
)
fun deliveryTimeSheetPreviewDefault() {
    DeliveryTimeSheet(data = previewDeliveryTimeSheet())
}

@Composable
@Preview(
    name = "DeliveryTimeSheet — Copied",
    showBackground = true,
    widthDp = 393,
)
fun deliveryTimeSheetPreviewCopied() {
    val base = previewDeliveryTimeSheet()
    DeliveryTimeSheet(
        data = base.copy(
            options = base.options.map { it.copy(isSelected = false) }.toImmutableList(),
        ),
    )
}
