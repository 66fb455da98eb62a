/*
 * Shows a map snapshot block only when an image URL is present; otherwise it returns before
 * emitting any layout. When shown, a column stacks an optional heading over a full-width rounded
 * image that Coil loads asynchronously, and a preview function renders it with an empty URL.
 */
package com.weather.corgikit.sdui.designlib.editorial.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * A Composable function that displays a **maps snapshot preview (static image)**
 * *only when a valid image URL is provided*.
 *
 * Displays:
 * - an optional section title above the image
 * - a rounded static image using Coil
 *
 * Does NOT display anything if [imageUrl] is null or empty.
 *
 * @param imageUrl The URL of the map image to display.
 * @param title Optional section heading.
 * @param modifier Modifier for layout customization.
 */
@Composable
fun ArticleMapsPreview(
    imageUrl: String?,
    title: String? = null,
    modifier: Modifier = Modifier
) {
    // Only render the block when the image is available
    if (imageUrl.isNullOrEmpty()) return

    // The 12dp vertical padding is added after the caller's modifier, so it applies on top of
    // whatever the caller set.
    Column(
        modifier = modifier.padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Optional section title
        if (title != null) {
            // Only null skips the heading; an empty title still renders a text element with its
            // 16dp bottom gap.
            LocalizedText(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                style = AppTheme.typography.headingH3,
                color = appColors.panther
            )
        }

        // Padding comes before clip, so the 16dp corner rounding applies to the inset image.
        // FillWidth scales the height to keep the image's aspect ratio.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.FillWidth
        )
    }
}

@Composable
@Preview(showBackground = true)
fun ArticleMapsPreviewPreview() {
    // The empty URL hits the early return, so this preview draws nothing.
    ArticleMapsPreview(
        imageUrl = ""
    )
}
