/*
 * Draws a full-width banner with rounded corners, a localized title, an optional body and an icon,
 * tinted with one content colour. The isInline flag picks the layout: the standard one puts a 24dp
 * icon to the left of the text column, and the inline one moves a 16dp icon into the title row and
 * narrows the end padding. A non-null onClick adds three things together: the click handler, the
 * Button role and a trailing chevron. A banner without a handler therefore looks and is announced
 * as static. The preview functions render each variant against fixed translation maps.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

private val CORNER_RADIUS = 8.dp
private val LEADING_PADDING = 16.dp
private val TRAILING_PADDING = 24.dp
private val TEXT_VERTICAL_PADDING = 16.dp
private val ICON_GAP = 12.dp
private val ICON_SIZE = 24.dp
private val CHEVRON_SIZE = 16.dp
private val TITLE_TO_BODY_SPACING = 4.dp
private val INLINE_TRAILING_PADDING = 16.dp
private val INLINE_ICON_SIZE = 16.dp
private val INLINE_ICON_GAP = 8.dp
/**
 * A one-line banner still reaches at least this height, so its touch area is never shorter than
 * 48dp.
 */
private val MIN_TOUCH_TARGET = 48.dp

/**
 * Title and body text come from LocalizedText, which looks up each key and fills it from its
 * matching translation map. The icon resource is tinted with contentColor in both layouts.
 */
@Suppress("LongParameterList")
@Composable
fun TravelInfoBanner(
    titleKey: String,
    bodyKey: String?,
    contentDescription: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    titleTranslations: Map<String, Any>? = null,
    bodyTranslations: Map<String, Any>? = null,
    @DrawableRes
    icon: Int = R.drawable.ic_airplane,
    backgroundColor: Color = appColors.koala10,
    contentColor: Color = appColors.panther,
    isInline: Boolean = false
) {
    // Modifier order matters here. The background and click area cover the full rounded surface,
    // padding included, because clickable comes before padding. The semantics node merges all
    // children, so a screen reader announces the banner as one element using contentDescription.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(CORNER_RADIUS)
            )
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .semantics(mergeDescendants = true) {
                this.contentDescription = contentDescription
                // Only a clickable banner is announced as a button, which matches when the chevron
                // is shown.
                if (onClick != null) {
                    this.role = Role.Button
                }
            }
            .defaultMinSize(minHeight = MIN_TOUCH_TARGET)
            .padding(
                start = LEADING_PADDING,
                end = if (isInline) INLINE_TRAILING_PADDING else TRAILING_PADDING
            )
            .testTagId("travelInfoBanner"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ICON_GAP)
    ) {
        // In the inline layout there is no leading icon, and the 12dp row gap then only separates
        // the column from the chevron.
        if (!isInline) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(ICON_SIZE),
                tint = contentColor
            )
        }

        // weight(1f) gives the text column all the width left after the icon and chevron. Long
        // titles and bodies wrap instead of pushing the chevron out of view.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = TEXT_VERTICAL_PADDING),
            verticalArrangement = Arrangement.spacedBy(TITLE_TO_BODY_SPACING),
            horizontalAlignment = Alignment.Start
        ) {
            // The inline layout draws a smaller icon beside the title, with an 8dp gap instead of
            // 12dp.
            if (isInline) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(INLINE_ICON_GAP)
                ) {
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.size(INLINE_ICON_SIZE),
                        tint = contentColor
                    )
                    // Weighting the title inside the nested row lets it wrap next to the 16dp icon
                    // rather than overflow.
                    LocalizedText(
                        text = titleKey,
                        args = titleTranslations,
                        style = AppTheme.typography.bodySBold,
                        color = contentColor,
                        modifier = Modifier
                            .weight(1f)
                            .testTagId("travelInfoBannerTitle")
                    )
                }
            } else {
                LocalizedText(
                    text = titleKey,
                    args = titleTranslations,
                    style = AppTheme.typography.bodySBold,
                    color = contentColor,
                    modifier = Modifier.testTagId("travelInfoBannerTitle")
                )
            }

            // With no body key, the column holds only the title, and the 4dp title-to-body spacing
            // is never applied.
            if (bodyKey != null) {
                LocalizedText(
                    text = bodyKey,
                    args = bodyTranslations,
                    style = AppTheme.typography.bodySRegular,
                    color = contentColor,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.testTagId("travelInfoBannerBody")
                )
            }
        }

        // The chevron appears only for clickable banners, tied to the same null check as the click
        // modifier and the Button role.
        if (onClick != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(CHEVRON_SIZE),
                tint = contentColor
            )
        }
    }
}

@ScreenClasses
@Composable
private fun TravelInfoBannerDetailedInsightsPreview() {
    // The provider supplies the translation map that LocalizedText reads, so the keys resolve to
    // readable strings in the preview.
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelInfoBanner(
            titleKey = "TravelHub:getDetailedInsightsTitle",
            bodyKey = "TravelHub:enterFlightDetailsForUpdates",
            contentDescription = "Get detailed insights for your trip",
            onClick = {}
        )
    }
}

@ScreenClasses
@Composable
private fun TravelInfoBannerFlyingToPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        // The "city" entry fills the {{city}} placeholder, so the title renders as "Flying to
        // Tampa?".
        TravelInfoBanner(
            titleKey = "TravelHub:flyingToDestination",
            bodyKey = "TravelHub:inputYourFlightDetails",
            contentDescription = "Flying to Tampa?",
            onClick = {},
            titleTranslations = mapOf("city" to "Tampa")
        )
    }
}

@ScreenClasses
@Composable
fun TravelInfoBannerNoActionPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(translations = previewTranslations)) {
        TravelInfoBanner(
            titleKey = "TravelHub:getDetailedInsightsTitle",
            bodyKey = "TravelHub:enterFlightDetailsForUpdates",
            contentDescription = "Get detailed insights for your trip",
            onClick = null
        )
    }
}

@ScreenClasses
@Composable
private fun TravelInfoBannerInlineIconErrorPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(
            translations = mapOf(
                "TravelHub:invalidConnectingFlight" to "Invalid connecting flight",
                "TravelHub:invalidConnectingFlightDescription" to "Please enter a valid connecting flight"
            )
        )
    ) {
        // Shows the inline form: a 16dp icon inside the title row, no leading icon, no chevron and
        // 16dp end padding.
        TravelInfoBanner(
            titleKey = "TravelHub:invalidConnectingFlight",
            bodyKey = "TravelHub:invalidConnectingFlightDescription",
            contentDescription = "Invalid connecting flight",
            onClick = null,
            isInline = true
        )
    }
}

@ScreenClasses
@Composable
private fun TravelInfoBannerLongTextPreview() {
    // Long strings exercise wrapping. With the city filled in, the title reads "Are you flying to
    // Santiago on this trip, or travelling another way?" and must wrap while the chevron stays in
    // place.
    PreviewDependencyProvider(
        PreviewResourceProvider(
            translations = mapOf(
                "TravelHub:flyingToDestination" to
                    "Are you flying to {{city}} on this trip, or travelling another way?",
                "TravelHub:inputYourFlightDetails" to
                    "Enter your flight number and we will keep you posted on departure " +
                    "delays, turbulence and the forecast at both airports for the whole journey."
            )
        )
    ) {
        TravelInfoBanner(
            titleKey = "TravelHub:flyingToDestination",
            bodyKey = "TravelHub:inputYourFlightDetails",
            contentDescription = "Flying to Santiago?",
            onClick = {},
            titleTranslations = mapOf("city" to "Santiago")
        )
    }
}

/**
 * Shared by the first three previews, it holds the two title and two body strings they look up.
 */
private val previewTranslations =
    mapOf(
        "TravelHub:flyingToDestination" to "Flying to {{city}}?",
        "TravelHub:inputYourFlightDetails" to
            "Enter your flight details to get updates for your trip.",

        "TravelHub:getDetailedInsightsTitle" to "Get detailed insights for your trip",
        "TravelHub:enterFlightDetailsForUpdates" to
            "Add your flight number and we'll track delays and conditions at both airports."
    )
