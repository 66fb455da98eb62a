/*
 * Shows a full-width rounded warning pill telling the user the content couldn't load and to pull
 * to refresh, alongside sizing, spacing and timing constants for the current-conditions header.
 * The pill is a private composable: a Row that places a small warning icon and a localized
 * message, centred together, on a tinted background.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.context.backgroundRounded
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme

private const val TAG = "CurrentConditionsHeaderModule"

private const val INTER_CAP_HEIGHT_TO_ASCENT_RATIO = 0.733871f

/**
 * Both timing constants are in milliseconds, so 2_000L is two seconds.
 */
private const val MARQUEE_REQUEST_LOOKBACK_MS = 2_000L

private val WEATHER_ICON_COLUMN_WIDTH = (112f).dp

private val IM_BANNER_BOTTOM_PADDING = (30f).dp

private const val BACKFILL_NULL_GRACE_MS = 2_000L

private val BACKFILL_MAX_HEIGHT = (250f).dp

private val BACKFILL_SHEET_GAP = (16f).dp

/**
 * Space between the bottom of the header banner's shadow and the top of the
 * backfill. Equal to [BACKFILL_SHEET_GAP].
 */
private val BACKFILL_TOP_GAP = BACKFILL_SHEET_GAP

/** The extra spacing that the banner uses to separate itself from the alerts. */
private val ALERT_BOTTOM_SPACING = (12f).dp


private val ASSUMED_ALERT_EXTRA = (75f).dp



private val STICKY_AD_FROM_BOTTOM = (56f).dp



@Composable
internal fun CouldNotLoadPullToRefreshPill(modifier: Modifier = Modifier) {
    val textColor = Color(0xff7e520e)
    // A plain Float is kept so one value can feed backgroundRounded's cornerRadius directly and
    // become padding and spacing through .dp; all three stay at 8.
    val contentSpacing = 8f
    // backgroundRounded wraps the caller's modifier before fillMaxWidth and padding are chained
    // on, so the tint also fills the padded area around the icon and text.
    Row(
        modifier = backgroundRounded(
            modifier,
            Color(0xffffeec0),
            contentSpacing,
        )
            .fillMaxWidth()
            .padding(contentSpacing.dp)
            .testTag("currentConditionsHeaderCouldNotLoadPill"),
        horizontalArrangement = Arrangement.spacedBy(contentSpacing.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null contentDescription because the text beside it already carries the
        // message for accessibility.
        Image(
            painter = painterResource(
                id = R.drawable.warning_filled,
            ),
            contentDescription = null,
            modifier = Modifier.size((16f).dp),
            contentScale = ContentScale.Fit,
        )
        // A "namespace:key" string is passed rather than literal text, and LocalizedText resolves
        // it.
        LocalizedText(
            "LandingExperience:couldntLoadPullToRefresh",
            color = textColor,
            style = AppTheme.typography.bodySBold,
        )
    }
}
