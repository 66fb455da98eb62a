package com.weather.corgikit.sdui.rendernodes.contentbanner

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Preview tooling renders these in the IDE; nothing calls them, so private is fine.
 */
@Preview
@Composable
private fun renderHurricaneBanner() {
  // Colors are ARGB longs; the leading FF keeps each background fully opaque.
  ContentBannerContent(
    title = "Major weather event",
    content = "Multi-day flooding expected across parts of the southeast through Sunday",
    icon = ContentBannerIcon.Hurricane,
    background = Color(0xFF204794),
    foreground = Color.White,
    onClick = {},
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
  )
}

@Preview
@Composable
private fun renderBloodMoonBanner() {
  // Unlike the other previews, this pairs a light fill with dark text.
  ContentBannerContent(
    title = "Coming up Friday",
    content = "Blood Moon",
    icon = ContentBannerIcon.Calendar,
    background = Color(0xFFFFD981),
    foreground = Color(0xFF252422),
    onClick = {},
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
  )
}

@Preview
@Composable
private fun renderLiveStreamBanner() {
  ContentBannerContent(
    title = "Follow",
    content = "Severe Weather Coverage",
    icon = ContentBannerIcon.LiveStream,
    background = Color(0xFF204794),
    foreground = Color.White,
    onClick = {},
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
  )
}

@Preview
@Composable
private fun renderGardeningBanner() {
  ContentBannerContent(
    title = "Tip",
    content = "Best gardening days this week",
    icon = ContentBannerIcon.Grass,
    background = Color(0xFF2F784C),
    foreground = Color.White,
    onClick = {},
    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
  )
}
