/*
 * Renders a notification list item with a switch whose changes go to a caller callback, plus
 * previews of it. ToggleListItem picks colors and typography from the style, then hands off by
 * whether the config has a title. NotificationWithTitle handles items with a title and
 * NotificationWithoutTitle handles those without; both delegate the icon, text and switch (or
 * progress spinner) to NotificationToggleRow. Optional rows follow below: ToggleListItemMetadata
 * when a description exists and ToggleListItemTimeData when the item is enabled and a ui template
 * is given, both forwarding taps to onBellClicked. The switch position shown is
 * ToggleConfig.isEnabled, or, with optimistic UI off, a value that enabledResponse accepted since.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.utils.elements.DividerStyle
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.RewriteTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableMap
import org.koin.androidx.compose.get

/**
 * Shows the four ToggleListItemStyle variants stacked on a koala20 background, with a
 * PreviewResourceProvider that maps only the "notification-rain" icon name to a drawable. The card
 * variants set isAlert true, so they render on the veryLikely color instead of the style
 * background.
 */
@ScreenClasses
@Composable
fun ToggleListItemPreview() {
    val resourceProvider = PreviewResourceProvider(
        mapOf(
            "notification-rain" to R.drawable.ic_notification_rain
        )
    )
    Column(
        modifier = Modifier
            .background(color = appColors.koala20)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ToggleListItem(
            resourceProvider = resourceProvider,
            toggleListItemStyle = ToggleListItemStyle.CardLarge,
            shape = AppTheme.shapes.large,
            notificationConfig = ToggleConfig(
                alertKey = "",
                countryCode = null,
                placeId = null,
                alertId = null,
                alertType = "Card Large",
                title = "Card Large",
                subtitle = "Descriptive copy, sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus",
                description = "Air Quality · Extreme Cold",
                isAlert = true,
                icon = "notification-rain"
            )
        )
        ToggleListItem(
            resourceProvider = resourceProvider,
            toggleListItemStyle = ToggleListItemStyle.RowLarge,
            shape = AppTheme.shapes.large,
            notificationConfig = ToggleConfig(
                alertKey = "",
                countryCode = null,
                placeId = null,
                alertId = null,
                alertType = "Row Large",
                title = "Row Large",
                subtitle = "Descriptive copy, sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus",
                description = "Air Quality · Extreme Cold",
                isAlert = false,
                icon = "notification-rain"
            )
        )
        ToggleListItem(
            resourceProvider = resourceProvider,
            toggleListItemStyle = ToggleListItemStyle.CardMedium,
            shape = AppTheme.shapes.large,
            notificationConfig = ToggleConfig(
                alertKey = "",
                countryCode = null,
                placeId = null,
                alertId = null,
                title = "Card Medium",
                alertType = "Card Medium",
                subtitle = "Descriptive copy, sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus",
                description = "Air Quality · Extreme Cold",
                isAlert = true,
                icon = "notification-rain"
            )
        )
        ToggleListItem(
            resourceProvider = resourceProvider,
            toggleListItemStyle = ToggleListItemStyle.RowMedium,
            shape = AppTheme.shapes.large,
            notificationConfig = ToggleConfig(
                alertKey = "",
                countryCode = null,
                placeId = null,
                alertId = null,
                title = "Row Medium",
                alertType = "Row Medium",
                subtitle = "Descriptive copy, sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus",
                description = "Air Quality · Extreme Cold",
                isAlert = false,
                icon = "notification-rain"
            )
        )

    }
}

/**
 * Like the previews after it, this renders its preview content composable inside RewriteTheme
 * instead of building items inline.
 */
@ScreenClasses
@Composable
fun CurrentLocationPreview() {
    RewriteTheme {
        CurrentLocationPreviewContent()
    }
}

@ScreenClasses
@Composable
fun PrecipNotificationPreview() {
    RewriteTheme {
        PrecipNotificationPreviewContent()
    }
}

@ScreenClasses
@Composable
fun TropicalAlertNotificationPreview() {
    RewriteTheme {
        TropicalAlertNotificationPreviewContent()
    }
}

@ScreenClasses
@Composable
fun ToggleListItemTimeDataPreview() {
    RewriteTheme {
        ToggleListItemTimeDataPreviewContent()
    }
}

@ScreenClasses
@Composable
fun ToggleListItemMetadataPreview() {
    RewriteTheme {
        ToggleListItemMetadataPreviewContent()
    }
}

@ScreenClasses
@Composable
fun TropicalNotificationPreview() {
    RewriteTheme {
        TropicalNotificationPreviewContent()
    }
}

@Composable
private fun CurrentLocationPreviewContent() {
    ToggleListItem(
        notificationConfig = ToggleConfig(
            alertKey = "Notifications:currentLocation",
            title = "Notifications:currentLocation",
            subtitle = "Bellevue, WA",
            icon = "place_current",
            description = "Air Quality \u00B7 Extreme Cold",
            isEnabled = true,
            countryCode = null,
            placeId = null,
            alertId = null,
            alertType = null
        ),
        resourceProvider = PreviewResourceProvider(mapOf("place_current" to R.drawable.ic_current_location)),
        shape = AppTheme.shapes.large,
        toggleListItemStyle = ToggleListItemStyle.CardLarge
    )
}

@Composable
private fun PrecipNotificationPreviewContent() {
    ToggleListItem(
        notificationConfig = ToggleConfig(
            alertKey = "Rain Alerts",
            title = "Rain Alerts",
            subtitle = "Real-time rain notifications",
            icon = "notification-bell",
            description = null,
            isEnabled = true,
            countryCode = null,
            placeId = null,
            alertId = null,
            alertType = null
        ),
        resourceProvider = PreviewResourceProvider(mapOf("notification-bell" to R.drawable.ic_notification_bell)),
        toggleListItemStyle = ToggleListItemStyle.CardLarge
    )
}

@Composable
private fun TropicalAlertNotificationPreviewContent() {
    ToggleListItem(
        notificationConfig = ToggleConfig(
            alertKey = "key",
            title = "key",
            subtitle = "Turn on notifications to receive gov't alerts for hurricane Ian",
            icon = "notification-hurricane",
            description = null,
            isEnabled = true,
            countryCode = null,
            placeId = null,
            alertId = null,
            alertType = null
        ),
        resourceProvider = PreviewResourceProvider(mapOf("notification-hurricane" to R.drawable.ic_notification_hurricane)),
        toggleListItemStyle = ToggleListItemStyle.CardLarge
    )
}

@Composable
private fun TropicalNotificationPreviewContent() {
    ToggleListItem(
        notificationConfig = ToggleConfig(
            alertKey = "key",
            title = "key",
            subtitle = "Turn on notifications to receive editorial alerts for hurricane Ian",
            icon = "notification-hurricane",
            description = null,
            isEnabled = true,
            countryCode = null,
            placeId = null,
            alertId = null,
            alertType = null
        ),
        resourceProvider = PreviewResourceProvider(mapOf("notification-hurricane" to R.drawable.ic_notification_hurricane)),
        toggleListItemStyle = ToggleListItemStyle.CardLarge
    )
}

@Composable
private fun ToggleListItemTimeDataPreviewContent() {
    ToggleListItemTimeData(
        modifier = Modifier.clickable { },
        textLabelKey = "Notifications:deliveryTime",
        text = "Government Issued Alerts \u00B7 Real-Time Rain \u00B7 Daily Forecast " +
            "\u00B7 Lightning Nearby \u00B7 Changing Conditions \u00B7 Flu Risk",
        resourceProvider = PreviewResourceProvider(mapOf("chevron_down" to R.drawable.chevron_down)),
    )
}

@Composable
private fun ToggleListItemMetadataPreviewContent() {
    ToggleListItemMetadata(
        modifier = Modifier.clickable { },
        text = "Government Issued Alerts \u00B7 Real-Time Rain \u00B7 Daily Forecast " +
            "\u00B7 Lightning Nearby \u00B7 Changing Conditions \u00B7 Flu Risk",
        resourceProvider = PreviewResourceProvider(mapOf("chevron--right" to R.drawable.chevron_right)),
    )
}

/*
 ToggleListItem Composables
 */

@Composable
fun ToggleListItem(
    notificationConfig: ToggleConfig,
    resourceProvider: ResourceProvider,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(
        bottomEnd = 16.dp,
        bottomStart = 16.dp,
    ),
    template: ImmutableMap<String, String>? = null,
    alertData: ImmutableMap<String, String>? = null,
    toggleListItemStyle: ToggleListItemStyle,
    uiTemplate: String? = null,
    isOptimisticUIEnabled: Boolean = false,
    enabledResponse: (Boolean) -> Boolean = { true },
    onBellClicked: () -> Unit = {},
    isSessionReplayEnabled: Boolean = false,
) {
    // The style's design supplies the fallback background, which is replaced by veryLikely
    // whenever the config is an alert.
    val backgroundColor = toggleListItemStyle.getToggleListItemDesign().background
    val itemSize = toggleListItemStyle.getToggleListItemDesign().itemSize

    // Maps the design's item size to title, subtitle and metadata text styles. For example, MEDIUM
    // gives headingH4 for the title and bodySRegular for both others. PRECIP_CHART_MEDIUM uses
    // bodyMBold for the title, with a bodyMRegular subtitle and bodySRegular metadata.
    val (titleTypography, subtitleTypography, metaDataTypography) = when (itemSize) {
        ToggleListItemSize.LARGE -> Triple(
            AppTheme.typography.headingH3,
            AppTheme.typography.bodyMRegular,
            AppTheme.typography.bodyMRegular
        )

        ToggleListItemSize.MEDIUM -> Triple(
            AppTheme.typography.headingH4,
            AppTheme.typography.bodySRegular,
            AppTheme.typography.bodySRegular
        )

        ToggleListItemSize.PRECIP_CHART_MEDIUM -> Triple(
            AppTheme.typography.bodyMBold,
            AppTheme.typography.bodyMRegular,
            AppTheme.typography.bodySRegular
        )
    }

    // With optimistic UI the response is only forwarded; otherwise the local state follows an accepted response
    val (enabled, onBellAction) = if (isOptimisticUIEnabled) {
        // Optimistic mode gives the switch a lambda remembered per enabledResponse instance, so
        // its identity stays stable across recompositions. The Boolean that enabledResponse
        // returns is ignored.
        Pair<Boolean, (Boolean) -> Unit>(
            notificationConfig.isEnabled,
            remember(enabledResponse) { { boolValue -> enabledResponse(boolValue) } }
        )
    } else {
        // Non-optimistic mode seeds a state from the config, reseeded when the config's value
        // changes, and the lambda assigns it only when enabledResponse returns true for the
        // requested value, which recomposes the switch with it.
        var isEnabled by remember(notificationConfig.isEnabled) { mutableStateOf(notificationConfig.isEnabled) }
        Pair<Boolean, (Boolean) -> Unit>(isEnabled) { boolValue ->
            if (enabledResponse(boolValue)) {
                isEnabled = boolValue
            }
        }
    }

    //for testing only
    val testTag = if (notificationConfig.title?.contains(":") == true) {
        // A title containing a colon yields its prefix, so "Rain: Heavy" gives the tag
        // toggleListItem_Rain. Otherwise alertType is used, then icon, then "other".
        notificationConfig.title.substringBefore(':')
    } else {
        notificationConfig.alertType ?: notificationConfig.icon ?: "other"
    }

    // The background is applied before the 16dp inner padding, so the alert or style color fills
    // the whole shape up to its edges.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.fillMaxWidth()
            .background(
                color = if (notificationConfig.isAlert) appColors.veryLikely else backgroundColor,
                shape = shape
            )
            .padding(16.dp)
            .testTagId("toggleListItem_$testTag")
    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This color tints the icon, the row text and the delivery-time row: pureWhite for
            // alerts, which sit on veryLikely, koala60 otherwise.
            val alertColor =
                if (notificationConfig.isAlert) appColors.pureWhite else appColors.koala60

            // With no title, the subtitle becomes the row text and alertData its string map;
            // template is then unused.
            if (notificationConfig.title == null) {
                NotificationWithoutTitle(
                    config = notificationConfig,
                    alertColor = alertColor,
                    enabled = enabled,
                    resourceProvider = resourceProvider,
                    bodyTypography = subtitleTypography,
                    metaData = alertData,
                    onCheckedChange = onBellAction
                )
            } else {
                NotificationWithTitle(
                    config = notificationConfig,
                    alertColor = alertColor,
                    enabled = enabled,
                    resourceProvider = resourceProvider,
                    titleTypography = titleTypography,
                    bodyTypography = subtitleTypography,
                    template = template,
                    alertData = alertData,
                    onCheckedChange = onBellAction
                )
            }

            // Only a non-null, non-empty description adds the metadata row. The click modifier
            // lands on its inner Row, so the divider above it is not tappable.
            if (!notificationConfig.description.isNullOrEmpty()) {
                ToggleListItemMetadata(
                    modifier = Modifier.clickable {
                        onBellClicked()
                    },
                    rowVerticalAlignment = Alignment.CenterVertically,
                    text = notificationConfig.description,
                    metaDataStyle = metaDataTypography,
                    resourceProvider = resourceProvider,
                )
            }

            // Delivery time appears only while the shown switch state is on and a ui template
            // string exists. When session replay is enabled, its mask covers the same clickable
            // region.
            if (enabled && uiTemplate != null) {
                ToggleListItemTimeData(
                    modifier = (if (isSessionReplayEnabled) {
                        Modifier.sessionReplayMask()
                    } else Modifier).clickable {
                        onBellClicked()
                    },
                    textLabelKey = "Notifications:deliveryTime",
                    text = uiTemplate,
                    subtitleTextColor = alertColor,
                    resourceProvider = resourceProvider,
                )
            }
        }
    }
}

/**
 * Lays out the toggle row using the title, then an optional subtitle beneath it; a true isLoading
 * replaces the switch with a spinner. The subtitle is hidden only when hideSubtitleOnDisabled is
 * set and the item is off. It is rendered through LocalizedText with alertData as its string map.
 */
@Composable
private fun NotificationWithTitle(
    config: ToggleConfig,
    alertColor: Color,
    enabled: Boolean,
    template: ImmutableMap<String, String>?,
    alertData: ImmutableMap<String, String>?,
    onCheckedChange: (Boolean) -> Unit,
    resourceProvider: ResourceProvider,
    titleTypography: TextStyle,
    bodyTypography: TextStyle,
) {
    // This is only reached with a non-null title, so the empty fallback just satisfies the String
    // type.
    val title = config.title ?: ""
    val iconName = config.icon
    val isOptInAlert = config.isLoading

    NotificationToggleRow(
        title = title,
        iconName = iconName,
        rowVerticalAlignment = Alignment.CenterVertically,
        template = template,
        titleTypography = titleTypography,
        iconBackground = alertColor,
        enabled = enabled,
        onCheckedChange = onCheckedChange,
        resourceProvider = resourceProvider,
        modifier = Modifier.fillMaxWidth(),
        isOptInAlert = isOptInAlert
    )

    if (config.hideSubtitleOnDisabled.not() || enabled) {
        config.subtitle?.let { subtitle ->
            LocalizedText(
                modifier = Modifier.padding(top = 4.dp, end = 72.dp)
                    .testTagId("toggleItemSubtitle"),
                text = subtitle,
                style = bodyTypography,
                color = appColors.koala60,
                args = alertData,
            )
        }
    }
}

/**
 * Used when the config has no title: the subtitle, or an empty string when absent, is drawn in
 * body typography as the row text. It is top-aligned beside the icon and switch, so multi-line
 * copy starts level with them. No isOptInAlert is passed, so this variant always shows the switch.
 */
@Composable
private fun NotificationWithoutTitle(
    config: ToggleConfig,
    alertColor: Color,
    enabled: Boolean,
    metaData: ImmutableMap<String, String>?,
    onCheckedChange: (Boolean) -> Unit,
    resourceProvider: ResourceProvider,
    bodyTypography: TextStyle,
) {
    val subtitle = config.subtitle ?: ""
    val iconName = config.icon

    NotificationToggleRow(
        title = subtitle,
        iconName = iconName,
        rowVerticalAlignment = Alignment.Top,
        template = metaData,
        titleTypography = bodyTypography,
        iconBackground = alertColor,
        enabled = enabled,
        onCheckedChange = onCheckedChange,
        resourceProvider = resourceProvider,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Shared row: an optional 16dp icon tinted with iconBackground, then text that takes all remaining
 * width through weight(1f), then either a 32dp progress indicator or the switch at the end. The
 * text uses the same color as the icon tint.
 */
@Composable
private fun NotificationToggleRow(
    title: String,
    iconName: String?,
    rowVerticalAlignment: Alignment.Vertical,
    template: ImmutableMap<String, String>?,
    titleTypography: TextStyle,
    iconBackground: Color,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    resourceProvider: ResourceProvider,
    modifier: Modifier = Modifier,
    isOptInAlert: Boolean = false,
) {
    Row(
        modifier = modifier,
        verticalAlignment = rowVerticalAlignment,
    ) {
        if (iconName != null) {
            Image(
                painter = painterResource(id = resourceProvider.drawable(iconName)),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
                    .testTagId("toggleItemIcon"),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(iconBackground),
            )
        }
        // Start padding drops to 0dp when no icon precedes the text, so the text lines up with the
        // item's padded edge.
        LocalizedText(
            modifier = Modifier
                .padding(start = if (iconName != null) 12.dp else 0.dp, end = 12.dp)
                .weight(1f)
                .testTagId("toggleItemText"),
            text = title,
            style = titleTypography,
            color = iconBackground,
            args = template
        )
        // While isOptInAlert is true the spinner takes the switch's place, so no toggle callback
        // can fire from this row until it turns false.
        if (isOptInAlert) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(start = 32.dp)
                    .size(32.dp)
                    .testTagId("toggleItemProgressIndicator"),
                color = AppTheme.colors.secondary,
            )
        } else {
            // The checked state comes only from enabled, and each change is passed to
            // onCheckedChange.
            Switch(
                checked = enabled,
                modifier = Modifier,
                onCheckedChange = onCheckedChange
            )
        }
    }
}

/**
 * Row that shows a divider, then the metadata text with a chevron to the right
 *
 * @param modifier The modifier for the row
 * @param rowVerticalAlignment The vertical alignment for the row
 * @param text The metadata to display
 * @param metaDataStyle The style for the metadata text
 * @param metaColor The tint for the chevron icon
 */

@Composable
fun ToggleListItemMetadata(
    modifier: Modifier,
    rowVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    text: String,
    metaDataStringMap: ImmutableMap<String, String>? = null,
    metaDataStyle: TextStyle = AppTheme.typography.bodyMRegular,
    metaColor: Color = appColors.panther,
    resourceProvider: ResourceProvider = get(),
) {

    // The outer column does not use the caller's modifier; that goes to the Row below. The spacers
    // and divider therefore stay outside any click handler the caller attaches.
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Divider()
        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = modifier,
            verticalAlignment = rowVerticalAlignment
        ) {
            LocalizedText(
                modifier = Modifier.padding(end = 16.dp)
                    .weight(1f)
                    .testTagId("toggleListItemMetadata"),
                text = text,
                style = metaDataStyle,
                color = appColors.koala60,
                args = metaDataStringMap
            )
            // The chevron drawable is looked up by name through resourceProvider, which defaults
            // to the Koin-provided instance when not passed.
            Icon(
                painter = painterResource(id = resourceProvider.drawable("chevron--right")),
                contentDescription = null,
                modifier = Modifier.testTagId("chevronIcon"),
                tint = metaColor,
            )
        }
    }
}

/**
 * Delivery time row: a localized label, the given text with a dropdown chevron, and a closing divider.
 */

@Composable
fun ToggleListItemTimeData(
    modifier: Modifier,
    textLabelKey: String,
    text: String,
    subtitleTextStyle: TextStyle = AppTheme.typography.captionSRegular,
    uiTemplateStyle: TextStyle = AppTheme.typography.bodyLRegular,
    subtitleTextColor: Color = appColors.panther,
    resourceProvider: ResourceProvider = get(),
) {
    // Here the caller's modifier sits on the whole column, so the label, value, chevron and
    // divider share one click target and any session replay mask.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // The label is first resolved as a string resource by key, then handed to LocalizedText as
        // the text to show.
        LocalizedText(
            modifier = Modifier.padding(vertical = 8.dp),
            text = resourceProvider.string(textLabelKey),
            style = subtitleTextStyle,
            color = subtitleTextColor,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The value takes the remaining width, so the chevron stays at the end even when the
            // text is long.
            LocalizedText(
                modifier = Modifier.weight(1f),
                text = text,
                style = uiTemplateStyle,
                color = subtitleTextColor,
            )
            Icon(
                painter = painterResource(id = resourceProvider.drawable("chevron_down")),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(16.dp),
                tint = subtitleTextColor,
            )
        }
        Spacer(
            modifier = Modifier.height(height = 8.dp)
        )
        // A koala40 divider closes the block, 8dp below the value row.
        Divider(
            style = DividerStyle(color = appColors.koala40)
        )
    }
}
