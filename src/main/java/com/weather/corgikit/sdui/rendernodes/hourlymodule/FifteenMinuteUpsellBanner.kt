/*
 * Draws a pill-shaped banner in which a lock icon and the message open the upsell when tapped,
 * followed by a white divider and a close icon that dismisses the banner. Font scaling is capped
 * at 1x by replacing LocalDensity for everything inside the banner. The same capped density is
 * used to measure the message, so the divider's height matches the text drawn beside it. The
 * previews render a short message, a long message and a key-style string.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.testTagId
import kotlin.ranges.coerceAtMost

/**
 * A 50 percent corner radius on each corner makes the short sides fully round, giving a pill at
 * any width; clip and background share it so the ripple and fill follow the same outline.
 */
private val PillShape = RoundedCornerShape(50)

@Composable
fun FifteenMinuteUpsellBanner(
    text: String,
    onNavigateToUpsell: () -> Unit,
    onDismissBanner: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Font scaling is capped at 1x so the pill keeps its height
    val newDensity = Density(
        density = LocalDensity.current.density,
        fontScale = LocalDensity.current.fontScale.coerceAtMost(1f),
    )

    // Everything below reads the capped density, so a system font scale of 1.3 renders as 1.0
    // while 0.85 stays 0.85.
    CompositionLocalProvider(LocalDensity provides newDensity) {
        Row(
            modifier = modifier
                .defaultMinSize(minHeight = 48.dp)
                .clip(PillShape)
                .background(LightColors.whale3, PillShape)
                .padding(horizontal = 16.dp)
                .testTagId("fifteenMinuteUpsellBanner"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val bodyMBold = AppTheme.typography.bodyMBold
            // The height is taken from the laid-out row below and updated whenever the displayed
            // message is laid out again; the pixel height is converted to dp with newDensity so it
            // agrees with the capped text size.
            var textHeightDp by remember { mutableStateOf(0.dp) }

            // Only the icon and message sit in this inner clickable row, so taps on the divider or
            // the close icon never trigger navigation.
            Row(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .clickable(onClick = onNavigateToUpsell)
                    .onSizeChanged { textHeightDp = with(newDensity) { it.height.toDp() } },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // No content description because the message next to it carries the meaning.
                Icon(
                    painter = painterResource(id = R.drawable.ic_locked),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = LightColors.pureWhite,
                )

                Spacer(modifier = Modifier.width(8.dp))

                LocalizedText(
                    text = text,
                    style = bodyMBold,
                    color = LightColors.pureWhite,
                )
            }

            // The divider's height is the measured text height, and its padding leaves 8dp on each
            // side.
            VerticalDivider(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .height(textHeightDp),
                color = LightColors.pureWhite,
            )

            // This is the only dismiss target; its description comes from string resources so
            // accessibility services can announce it.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier.clickable(onClick = onDismissBanner),
                tint = LightColors.pureWhite,
            )
        }
    }
}

@ScreenClasses
@Composable
private fun FifteenMinuteUpsellBannerPreview() {
    PreviewDependencyProvider {
        FifteenMinuteUpsellBanner(
            text = "15 Minute data not available",
            onNavigateToUpsell = {},
            onDismissBanner = {},
        )
    }
}

@ScreenClasses
@Composable
private fun FifteenMinuteUpsellBannerLongTextPreview() {
    PreviewDependencyProvider {
        // Checks how the pill lays out when the message is long.
        FifteenMinuteUpsellBanner(
            text = "This is a very long text to test the max width of the banner.",
            onNavigateToUpsell = {},
            onDismissBanner = {},
        )
    }
}

@ScreenClasses
@Composable
private fun FifteenMinuteUpsellBannerTranslationKeyPreview() {
    PreviewDependencyProvider {
        // Passes a key-style string instead of display text.
        FifteenMinuteUpsellBanner(
            text = "sdui.translation.15MinuteDataNotAvailable",
            onNavigateToUpsell = {},
            onDismissBanner = {},
        )
    }
}
