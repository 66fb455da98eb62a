/*
 * Stateless Compose building blocks for a place search screen: a centered empty-results message, a
 * tappable result row, and a tappable card offering the current location. Each composable takes
 * its text, icon and tap callback as parameters and holds no state of its own, so callers decide
 * what is shown and what a tap does. Each one also has a private preview that renders it inside
 * ComponentPreview.
 */
@file:JvmName("PlaceSearchResultsKt")

package com.weather.corgikit.ui.stateless.places

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

// Alpha used to dim results that are already saved.
private const val SAVED_ALPHA = 0.5f

/**
 * Shows the message in a full-width box of fixed 206dp height, so the empty state takes the same
 * space whatever the message length.
 */
@Composable
fun NoPlaceSearchResults(
    message: String,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier
        .fillMaxWidth()
        .height(206.dp),
        contentAlignment = Alignment.Center
    ) {
        // The polite live region makes screen readers announce the message when it appears or
        // changes, without interrupting current speech.
        LocalizedText(
            text = message,
            modifier = Modifier
                .semantics { liveRegion = LiveRegionMode.Polite }
                .testTagId("noSearchResults"),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala50,
        )
    }
}

/**
 * Renders the empty state inside ComponentPreview.
 */
@ScreenClasses
@Composable
private fun NoPlaceSearchResultsPreview() = ComponentPreview { previewNoResults() }

/**
 * Draws one result as a tappable row with a full-width divider below it, calling result.onSelect
 * when any part of the row is tapped.
 */
@Composable
fun PlaceSearchResultRow(
    result: PlaceSearchResult,
    modifier: Modifier = Modifier
) {
    // A saved result gets 0.5 and others 1.0; the value dims the icon, the text column and the
    // chevron but not the divider, and the row stays clickable either way.
    val alpha = if (result.isSaved) SAVED_ALPHA else 1.0f
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The click handler comes before the padding in the chain, so the 12dp vertical padding is
        // part of the tap target; the button role tells accessibility services the row acts as a
        // button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("searchResult")
                .navigatorTarget("searchResult")
                .clickableIgnoreRipple(onClick = result.onSelect)
                .semantics { role = Role.Button }
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative (null description); the name and context texts carry the
            // meaning for screen readers.
            Icon(
                painter = painterResource(result.icon),
                contentDescription = null,
                modifier = Modifier
                    .alpha(alpha)
                    .testTagId("locationIcon"),
                tint = appColors.panther
            )
            // Weight 1 gives the texts all width left after the icon and chevron, keeping the
            // chevron at the end; each text is cut to one line with an ellipsis.
            Column(
                modifier = Modifier
                    .weight(1.0f)
                    .alpha(alpha),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LocalizedText(
                    text = result.name,
                    modifier = Modifier.testTagId("locationName"),
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                LocalizedText(
                    text = result.context,
                    modifier = Modifier.testTagId("contextName"),
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala50,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Image(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .alpha(alpha)
                    .testTagId("chevronRight"),
                colorFilter = ColorFilter.tint(appColors.panther),
            )
        }
        // A 1dp divider in a faint colour separates consecutive rows.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(appColors.panther10),
        )
    }
}

/**
 * Renders sample result rows inside ComponentPreview.
 */
@ScreenClasses
@Composable
private fun PlaceSearchResultRowPreview() = ComponentPreview { previewPlaceSearchResults() }

/**
 * Draws a rounded card with a location icon, the given text and a chevron, calling onTap when
 * tapped.
 */
@Composable
fun UseCurrentLocationCallout(
    text: String,
    onTap: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Background is applied before padding, so the rounded fill covers the 16dp padding as well as
    // the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(appColors.whale1, RoundedCornerShape(12.dp))
            .padding(16.dp)
            .testTagId("CurrentLocationCallOutCard")
            .clickableIgnoreRipple(onClick = onTap)
            .semantics { role = Role.Button },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Crop scales the current-location icon to fill its 16dp square.
        Image(
            painter = painterResource(R.drawable.ic_current_location),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(appColors.panther),
        )
        // Weight 1 pushes the chevron to the far end; with no line limit, long text wraps inside
        // the card.
        LocalizedText(
            text = text,
            modifier = Modifier.weight(1.0f),
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther,
        )
        // The row's 8dp spacing also applies around this spacer, so the text and chevron end up 8
        // + 8 + 8 = 24dp apart.
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(appColors.panther),
        )
    }
}

/**
 * Renders the current-location card inside ComponentPreview.
 */
@ScreenClasses
@Composable
private fun UseCurrentLocationCalloutPreview() = ComponentPreview { previewUseCurrentLocationCallout() }
