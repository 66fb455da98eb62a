/*
 * Renders three design-time previews of RecommendationCard, each at the same fixed 320 by 96 dp
 * size with 16 dp padding and no thumbnail, so only the headline, media type and badge change
 * between them. One shows a video card with no badge, and two show article cards with a SmartLabel
 * badge, one with a short headline and one with a long headline.
 */
package com.weather.corgikit.sdui.designlib.recommendationengine

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.viewdata.ContentType

@Preview
@Composable
private fun VideoCardPreview() {
    // With both thumbnailUrl and badge null, this preview shows the card with none of its optional
    // content.
    RecommendationCard(
        headline = "Watch: Severe weather coverage across the region",
        mediaType = ContentType.VIDEO,
        modifier = Modifier
            .padding(16.dp)
            .height(96.dp)
            .width(320.dp),
        thumbnailUrl = null,
        badge = null,
    )
}

@Preview
@Composable
private fun NewLabelCardPreview() {
    // The badge colors are given as plain strings, as SmartLabel declares its color fields.
    RecommendationCard(
        headline = "Facing a dire storm forecast, FL prepares",
        mediaType = ContentType.ARTICLE,
        modifier = Modifier
            .padding(16.dp)
            .height(96.dp)
            .width(320.dp),
        thumbnailUrl = null,
        badge = RecommendationBadge.SmartLabel(
            text = "NEW",
            backgroundColor = "Whale3",
            textColor = "PureWhite",
        ),
    )
}

@Preview
@Composable
private fun BreakingLabelCardPreview() {
    // This headline is far longer than the others, so the preview shows the card's layout when the
    // text meets the fixed 96 dp height.
    RecommendationCard(
        headline = "Extended weather forecast: Multiple storm systems expected to impact the Southeastern United States",
        mediaType = ContentType.ARTICLE,
        modifier = Modifier
            .padding(16.dp)
            .height(96.dp)
            .width(320.dp),
        thumbnailUrl = null,
        badge = RecommendationBadge.SmartLabel(
            text = "BREAKING",
            backgroundColor = "Volcano",
            textColor = "PureWhite",
        ),
    )
}
