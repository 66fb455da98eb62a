/*
 * Draws an alert banner for a flight summary: a dark, translucent, rounded row with a warning icon
 * and the alert title, above an uppercase subtitle built from the area and a localized expiry
 * phrase. A trailing chevron appears only when a click handler is given. The expiry phrase comes
 * from LocalResourceProvider under the "LandingExperience:nowUntil" key, so the provider in scope
 * needs that string. Three previews use a stub provider to show the tappable, non-tappable and
 * missing-area cases.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.data.alert.TravelFlightSummaryAlert
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

private val CORNER_RADIUS = 8.dp
private val PADDING_X = 12.dp
private val PADDING_Y = 8.dp
private val GAP = 8.dp
private val LINE_GAP = 5.dp
private val ICON_SIZE = 16.dp
private val CHEVRON_SIZE = 20.dp
private const val SCRIM_ALPHA = 0.8F
private val SUBTITLE_TRACKING = 0.06.em
private const val SUBTITLE_SEPARATOR = " -- "

/**
 * Render the flight summary alert banner.
 *
 * @param alert The alert to display.
 * @param modifier Modifier for layout.
 * @param onClick Tap callback. When {@code null} the banner is non-interactive
 *   and the trailing chevron is hidden.
 */
@Composable
fun TravelFlightSummaryAlertBanner(
    alert: TravelFlightSummaryAlert,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    val provider = LocalResourceProvider.current
    // listOfNotNull drops a null areaText, so the separator only appears between two parts. For
    // example, "Tampa, FL" and "NOW UNTIL 12 AM Fri EST" become "TAMPA, FL -- NOW UNTIL 12 AM FRI
    // EST", while a null area leaves just the expiry phrase. Uppercasing runs after localization,
    // so the whole line ends up uppercase.
    val subtitle = listOfNotNull(
        alert.areaText,
        provider.string(
            "LandingExperience:nowUntil",
            mapOf("time" to alert.expiresText)
        ),
    ).joinToString(SUBTITLE_SEPARATOR).uppercase()

    // Modifier order matters here. The background comes before padding, so the scrim covers the
    // padded area. Clickable also comes before padding, so the whole banner is the touch target.
    // mergeDescendants makes the icon and texts read as one accessibility node.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                appColors.panther.copy(alpha = SCRIM_ALPHA),
                RoundedCornerShape(CORNER_RADIUS)
            )
            .then(
                if (onClick != null) {
                    // Role.Button tells accessibility services the banner acts as a button.
                    // Without onClick, a plain Modifier is chained in instead, so nothing reacts
                    // to taps.
                    Modifier.clickable(
                        role = Role.Button,
                        onClick = onClick,
                    )
                } else Modifier
            )
            .semantics(mergeDescendants = true) { }
            .padding(horizontal = PADDING_X, vertical = PADDING_Y)
            .testTagId("travelFlightSummaryAlert"),
        horizontalArrangement = Arrangement.spacedBy(GAP),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width left over, which keeps the chevron pinned
        // at the trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(LINE_GAP),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(LINE_GAP),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription keeps the icon out of spoken output; the merged title
                // and subtitle describe the banner.
                Icon(
                    painter = painterResource(R.drawable.ic_severe_outline),
                    contentDescription = null,
                    modifier = Modifier.size(ICON_SIZE),
                    tint = appColors.pureWhite,
                )
                LocalizedText(
                    alert.title,
                    style = AppTheme.typography.bodySBold,
                    color = appColors.pureWhite,
                )
            }
            LocalizedText(
                subtitle,
                style = AppTheme.typography.captionSBold.copy(letterSpacing = SUBTITLE_TRACKING),
                color = appColors.pureWhite,
            )
        }
        // The chevron uses the same onClick check as the clickable modifier, so it appears exactly
        // when the banner is interactive.
        if (onClick != null) {
            Icon(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier.size(CHEVRON_SIZE),
                tint = appColors.pureWhite,
            )
        }
    }
}

private val previewAlert = TravelFlightSummaryAlert(
    title = "Tropical Storm Watch",
    areaText = "Tampa, FL",
    expiresText = "12 AM Fri EST",
    geocode = "27.98,-82.53",
)

/**
 * The {{time}} placeholder matches the "time" argument the banner passes with this key.
 */
private val previewStrings = mapOf(
    "LandingExperience:nowUntil" to "NOW UNTIL {{time}}",
)

@ScreenClasses
@Composable
private fun TravelFlightSummaryAlertBannerPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(strings = previewStrings),
    ) {
        // The trailing lambda is the onClick argument, so this preview shows the clickable banner
        // with its chevron.
        TravelFlightSummaryAlertBanner(alert = previewAlert) {}
    }
}

@ScreenClasses
@Composable
private fun TravelFlightSummaryAlertBannerNoTapPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(strings = previewStrings),
    ) {
        // No onClick is passed, so this preview has no chevron and no tap handling.
        TravelFlightSummaryAlertBanner(alert = previewAlert)
    }
}

@ScreenClasses
@Composable
private fun TravelFlightSummaryAlertBannerNoAreaPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(strings = previewStrings),
    ) {
        // With areaText null, the subtitle holds only the expiry phrase and no separator.
        TravelFlightSummaryAlertBanner(alert = previewAlert.copy(areaText = null)) {}
    }
}
