/*
 * Renders a rounded white card with a dimmed caption over a wide radar map snapshot, and
 * optionally makes the whole card tappable. On each composition it first writes a debug line to
 * the injected logger's adapters, then builds the card. The three preview functions compose the
 * card inside PreviewDependencyProvider with a single "radar" layer and no click handler.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import kotlinx.collections.immutable.persistentListOf
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.dataviz.elements.MapSnapshot
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.MapConfig
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get

/**
 * Tag passed to every adapter filter and adapter call below, so log lines from this card can be
 * told apart.
 */
private const val TAG = "RadarCard"

/**
 * A card displaying a header text above a radar map snapshot.
 *
 * @param _id The id passed to the map snapshot; also logged on composition.
 * @param headerText The radar card's title
 * @param mapConfig Configuration for the radar map
 * @param modifier Optional modifier for Card
 * @param onClick If provided, makes the whole card clickable.
 * @param logger Gets injected automatically via DI mechanism.
 */
@Composable
public fun RadarCard(
    `_id`: String,
    modifier: Modifier = Modifier,
    headerText: String,
    mapConfig: MapConfig,
    onClick: (() -> Unit)? = null,
    logger: Logger = get(),
) {
    // Log the composition only to adapters whose filter accepts this tag
    val module = LoggingMetaTags.module
    // The any() pre-check means the message string is only built when at least one adapter passes
    // the filter; with no adapters, nothing is logged.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of RadarCard with _id=$_id"
        for (adapter in logger.adapters) {
            // Each adapter is checked again, so only those passing the filter receive the message,
            // not every adapter.
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // A null onClick yields the empty Modifier, so no click handling, ripple or click semantics
    // are added to the card.
    val clickModifier = if (onClick != null) {
        Modifier.clickable {
            onClick()
        }
    } else {
        Modifier
    }

    // The caller's modifier comes first and the click modifier after it, so outer padding from the
    // caller lies outside the tappable area; in the previews the 16.dp margin would not respond to
    // taps.
    Card(
        modifier = modifier.then(clickModifier),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = appColors.pureWhite,
        ),
    ) {
        // The 16.dp inner padding applies to both the caption and the map, keeping them inset from
        // the card's rounded edge.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header text
            LocalizedText(
                headerText,
                style = AppTheme.typography.captionMRegular,
                color = Color.Black.copy(alpha = 0.53f),
            )

            // Radar map
            MapSnapshot(
                `_id`,
                mapConfig,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .aspectRatio(3.2f), // Form a low-profile rectangle.
                null,
                true,
            )
        }
    }
}

/**
 * Preview with the default single "radar" layer and a short header.
 */
@ScreenClasses
@Composable
public fun RadarCardPreview() {
    PreviewDependencyProvider {
        val previewMapConfig = MapConfig(
            overlayTitle = null,
            layers = persistentListOf("radar"),
        )

        // The caller supplies the width via fillMaxWidth, which the map then fills; aspectRatio
        // 3.2 makes a 320.dp wide map 100.dp tall.
        RadarCard(
            _id = "radar-card-preview",
            headerText = "Radar",
            mapConfig = previewMapConfig,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            onClick = null,
        )
    }
}

@ScreenClasses
@Composable
private fun RadarCardNoTapPreview() {
    PreviewDependencyProvider {
        val noTapMapConfig = MapConfig(
            overlayTitle = null,
            layers = persistentListOf("radar"),
        )

        // Same layout as the first preview, differing only in its id.
        RadarCard(
            _id = "radar-card-no-tap-preview",
            headerText = "Radar",
            mapConfig = noTapMapConfig,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            onClick = null,
        )
    }
}

@ScreenClasses
@Composable
private fun RadarCardLongTextPreview() {
    PreviewDependencyProvider {
        val longTextMapConfig = MapConfig(
            overlayTitle = null,
            layers = persistentListOf("radar"),
        )

        // Uses a longer header than the other previews, so caption length can be compared against
        // the fixed map height.
        RadarCard(
            _id = "radar-card-long-text-preview",
            headerText = "Very long description about radar",
            mapConfig = longTextMapConfig,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            onClick = null,
        )
    }
}
