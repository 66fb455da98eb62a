/*
 * Renders three previews of RecommendationEngineCarousel over the shared previewCards list, each
 * with 16 dp vertical padding, changing only how many items are passed and whether a test tag is
 * given.
 */
package com.weather.corgikit.sdui.designlib.recommendationengine

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf

@Preview
@Composable
private fun CarouselPreviewPickedForYou() {
    RecommendationEngineCarousel(
        items = previewCards,
        modifier = Modifier.padding(vertical = 16.dp),
        testTag = "LandingExperience:pickedForYou",
    )
}

@Preview
@Composable
private fun CarouselPreviewSingleCard() {
    // Wraps only the first card in a new persistent list to preview a single item; first() throws
    // if previewCards is empty.
    RecommendationEngineCarousel(
        items = persistentListOf(previewCards.first()),
        modifier = Modifier.padding(vertical = 16.dp),
        testTag = "LandingExperience:pickedForYou",
    )
}

@Preview
@Composable
private fun CarouselPreviewNoTitle() {
    // Passes a null testTag, the only preview here that leaves it out.
    RecommendationEngineCarousel(
        items = previewCards,
        modifier = Modifier.padding(vertical = 16.dp),
        testTag = null,
    )
}
