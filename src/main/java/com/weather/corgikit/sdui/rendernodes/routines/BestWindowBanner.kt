/*
 * Draws a white rounded card with a header line, a title and subtitle, and a row of time labels
 * above a thin bar painted with a brush the caller supplies. BestWindowBanner holds no state and
 * takes every text and the brush as parameters, so the caller decides what the labels and gradient
 * mean. The two preview functions wrap it in PreviewDependencyProvider and pass the same labels
 * and gradient, differing only in the length of the title and subtitle.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * The caller's modifier gets fillMaxWidth added, so the card always spans its parent; the inner
 * layouts start from a fresh Modifier, so caller padding or sizing applies only to the card
 * itself.
 */
@Composable
fun BestWindowBanner(
    modifier: Modifier = Modifier,
    headerText: String,
    titleMessage: String,
    subtitle: String,
    timeLabels: List<String>,
    gradientBrush: Brush,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = appColors.pureWhite),
    ) {
        // Padding of 16dp keeps content off the card edges, and 16dp spacing separates the header,
        // the text group and the timeline group.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            LocalizedText(
                text = headerText,
                style = AppTheme.typography.captionMRegular,
                color = appColors.koala50,
            )

            // Title and subtitle share a tighter 8dp gap so they read as one block, apart from the
            // header above.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                LocalizedText(
                    text = titleMessage,
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                )
                LocalizedText(
                    text = subtitle,
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala40,
                )
            }

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // SpaceBetween puts the first label at the left edge and the last at the right,
                // with equal gaps between; five labels give four equal gaps. Labels line up with
                // the bar below only through this spacing, not through any position inside the
                // gradient.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Labels render in list order with no limit on count; an empty list leaves an
                    // empty row, and the 8dp column spacing still applies above the bar.
                    timeLabels.forEach { label ->
                        LocalizedText(
                            text = label,
                            style = AppTheme.typography.captionSRegular,
                            color = Color(0xFF999999),
                        )
                    }
                }

                // The bar is 8dp tall with a 4dp corner radius, half its height, so both ends are
                // fully rounded; the brush alone sets its colours.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(
                            brush = gradientBrush,
                            shape = RoundedCornerShape(4.dp),
                        ),
                )
            }
        }
    }
}

/**
 * Shows typical text with a four-colour horizontal gradient that spreads those colours across the
 * full bar width.
 */
@Composable
@ScreenClasses
fun BestWindowBannerPreview() {
    PreviewDependencyProvider {
        BestWindowBanner(
            headerText = "Best 2 hour distance window available",
            titleMessage = "Sun to Moon safe distance",
            subtitle = "In UV recommendations, this time won't matter. Our daily Sun alert will tell you everything else.",
            timeLabels = listOf("6, PM", "9, PM", "12, AM", "3. AM", "6, AM"),
            gradientBrush = Brush.horizontalGradient(
                colors = listOf(
                    appColors.shibaLightOrange,
                    appColors.shibaDarkOrange,
                    appColors.accent,
                    appColors.white_20,
                ),
            ),
        )
    }
}

/**
 * Reuses the first preview's inputs with a longer title and subtitle, to check how the text wraps
 * inside the card.
 */
@Composable
@ScreenClasses
fun BestWindowBannerLongTextPreview() {
    PreviewDependencyProvider {
        BestWindowBanner(
            headerText = "Best 2 hour distance window available",
            titleMessage = "Sun to Moon safe distance very very long",
            subtitle = "In UV recommendations, this time won't matter. Our daily Sun alert will tell you everything else. very very very long",
            timeLabels = listOf("6, PM", "9, PM", "12, AM", "3. AM", "6, AM"),
            gradientBrush = Brush.horizontalGradient(
                colors = listOf(
                    appColors.shibaLightOrange,
                    appColors.shibaDarkOrange,
                    appColors.accent,
                    appColors.white_20,
                ),
            ),
        )
    }
}
