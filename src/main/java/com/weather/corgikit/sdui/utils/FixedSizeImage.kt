package com.weather.corgikit.sdui.utils

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import com.weather.util.ui.testTagId

/**
 * Renders an image at its own size, unscaled and centered.
 *
 * @param bitmap the image to render; nothing is rendered when null
 * @param contentDescription the description for screen reader
 * @param modifier modifier to apply to the image
 */
@Composable
fun FixedSizeImage(
    bitmap: Bitmap?,
    contentDescription: String,
    modifier: Modifier = Modifier
) {
    // A null bitmap emits nothing, so the modifier's size and padding take no space.
    bitmap?.let {
        // ContentScale.None draws the bitmap at its own pixel size, centred within the modifier's
        // bounds.
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = contentDescription,
            modifier = modifier.testTagId("fixedSizeImage"),
            alignment = Alignment.Center,
            contentScale = ContentScale.None
        )
    }
}
