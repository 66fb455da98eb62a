/*
 * Defines four Compose previews that each render ContentBannerContent with fixed sample text, a
 * ContentBannerIcon, a background and a content color. All four pass an empty onClick and the same
 * 24 by 12 dp padding, so only the text, icon and colors differ between them.
 */
package com.weather.corgikit.sdui.rendernodes.contentbanner

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun renderHurricaneBanner() {
  // This subtitle is much longer than in the other previews, which shows how the banner lays out
  // extended text.
  ContentBannerContent(
    title = "Major weather event",
    subtitle = "Multi-day flooding expected across parts of the southeast through Sunday",
    icon = ContentBannerIcon.Hurricane,
    backgroundColor = Color(0xFF204794),
    contentColor = Color.White,
    onClick = {},
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
  )
}

@Preview
@Composable
private fun renderBloodMoonBanner() {
  // This is the only preview whose contentColor is not white.
  ContentBannerContent(
    title = "Coming up Friday",
    subtitle = "Blood Moon",
    icon = ContentBannerIcon.Calendar,
    backgroundColor = Color(0xFFFFD981),
    contentColor = Color(0xFF252422),
    onClick = {},
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
  )
}

@Preview
@Composable
private fun renderLiveStreamBanner() {
  // Uses the same background and content colors as the hurricane preview, so the two differ only
  // in text and icon.
  ContentBannerContent(
    title = "Follow",
    subtitle = "Severe Weather Coverage",
    icon = ContentBannerIcon.LiveStream,
    backgroundColor = Color(0xFF204794),
    contentColor = Color.White,
    onClick = {},
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
  )
}

@Preview
@Composable
private fun renderGardeningBanner() {
  // Has the same structure as the others, with its own background color and the Grass icon.
  ContentBannerContent(
    title = "Tip",
    subtitle = "Best gardening days this week",
    icon = ContentBannerIcon.Grass,
    backgroundColor = Color(0xFF2F784C),
    contentColor = Color.White,
    onClick = {},
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
  )
}
