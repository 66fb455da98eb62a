/*
 * Draws an editorial thumbnail: an image loaded by Coil, cropped to a 16:9 area at full width and
 * clipped to the caller's shape. For video content, a circular play icon is centred over the
 * image. The caller's modifier goes on the outer Box while the image keeps its own fixed chain, so
 * callers size the box and not the image. A preview shows the video case at a small fixed size.
 */
package com.weather.corgikit.sdui.designlib.editorial.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.corgikit.R
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Composable
internal fun EditorialThumbnail(
    imageUrl: String?,
    type: ContentType,
    modifier: Modifier = Modifier,
    hidePlayIcon: Boolean = false,
    shape: Shape = RectangleShape,
) {
    // Only ContentType.VIDEO can show the play icon, and every other type renders the image alone.
    val isVideo = type == ContentType.VIDEO
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The image height follows the width at a 16:9 ratio, so 160 dp wide gives 90 dp tall.
        // Crop fills that area and trims any overflow.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .aspectRatio(16f / 9f)
                    .fillMaxWidth()
                    .clip(shape)
                    .testTagId(tag = "editorialThumbnail"),
            contentScale = ContentScale.Crop,
        )
        // hidePlayIcon lets a caller suppress the icon even for video.
        if (isVideo && !hidePlayIcon) {
            // Modifiers apply outer to inner, so the 36 dp circle is painted first. The 10 dp
            // padding on all sides plus 2 dp more on the start side then leaves a 14 by 16 dp area
            // for the glyph, nudging it toward the end side.
            Icon(
                painter = painterResource(id = R.drawable.ic_play),
                contentDescription = null,
                modifier =
                    Modifier
                        .background(color = appColors.panther80, shape = CircleShape)
                        .size(36.dp)
                        .padding(10.dp)
                        .padding(start = 2.dp)
                        .align(Alignment.Center)
                        .testTagId(tag = "playIcon"),
                tint = LightColors.pureWhite,
            )
        }
    }
}

@ScreenClasses
@Composable
fun EditorialThumbnailPreview() {
    // VIDEO makes the play icon appear, and 113 by 64 dp is close to the 16:9 ratio the image
    // uses.
    EditorialThumbnail(
        imageUrl = "",
        type = ContentType.VIDEO,
        modifier = Modifier.width(113.dp).height(64.dp),
    )
}
