/*
 * Renders an image block whose source is loaded asynchronously with Coil, through an image loader
 * that adds the Android ImageDecoder-based decoder. While the request is pending or after it
 * fails, a fixed-height tinted placeholder fills the width instead. On success the image is laid
 * out at its own aspect ratio, clipped to the theme's corner radius and scaled by the factor that
 * getImageScale derives from the block metadata.
 */
package com.amplitude.android.engagement.ui.formfactors.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.amplitude.android.engagement.R
import com.amplitude.android.engagement.types.ImageBlock
import com.amplitude.android.engagement.ui.getImageScale
import com.amplitude.android.engagement.ui.theme.NudgeTheme

@Composable
internal fun ImageBlockView(
    block: ImageBlock,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Without keys, remember builds the loader once for this call site and reuses it across
    // recompositions, so it keeps the context captured on first composition.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components {
                add(ImageDecoderDecoder.Factory())
            }
            .build()
    }

    // The block's filename serves as the content description for the loaded image and for both
    // placeholder states.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(context)
            .data(block.meta.src)
            .crossfade(true)
            .build(),
        contentDescription = block.meta.filename,
        imageLoader = imageLoader,
        modifier = modifier.fillMaxWidth(),
        loading = {
            PlaceholderImage(contentDescription = block.meta.filename)
        },
        success = { success ->
            val intrinsicSize = success.painter.intrinsicSize
            val aspectRatio = if (
                intrinsicSize != Size.Unspecified &&
                intrinsicSize.height != 0f
            ) {
                // For example, a 1200 by 600 image gives 2.0, so its height is half the available
                // width.
                intrinsicSize.width / intrinsicSize.height
            } else {
                // Falls back to a square when the painter reports no intrinsic size or a zero
                // height, which also avoids dividing by zero.
                1f
            }

            Image(
                painter = success.painter,
                contentDescription = block.meta.filename,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .clip(RoundedCornerShape(NudgeTheme.theme.cornerRadius))
                    .scale(getImageScale(block.meta))
                    .clipToBounds(),
                contentScale = ContentScale.Fit
            )
        },
        error = {
            PlaceholderImage(contentDescription = block.meta.filename)
        }
    )
}

@Composable
private fun PlaceholderImage(
    contentDescription: String,
    modifier: Modifier = Modifier
) {
    // The box takes the full width at a fixed 100 dp height, so the layout keeps a stable size
    // before the real aspect ratio is known.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp),
        contentAlignment = Alignment.Center
    ) {
        // Shown while the image loads or when loading fails
        Image(
            painter = painterResource(id = R.drawable.placeholder_image),
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(NudgeTheme.theme.contentSecondaryColor)
        )
    }
}
