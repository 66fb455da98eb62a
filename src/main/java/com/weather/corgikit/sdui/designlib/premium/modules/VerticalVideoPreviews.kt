package com.weather.corgikit.sdui.designlib.premium.modules

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.rendernodes.verticalvideos.VideoCarouselItem

/**
 * Preview composables for VerticalVideos component.
 */

@Composable
internal fun previewAlvinForming() {
    // All three previews use the same 153 by 268 dp frame, so they differ only in title length and
    // live flag.
    VerticalVideoItem(
        data = VideoCarouselItem(
            id = "id",
            title = "Alvin Expected To Form In East Pacific",
            thumbnailUrl = "imageUrl",
            isLive = true
        ),
        modifier = Modifier
            .width(153.dp)
            .height(268.dp),
    )
}

@Composable
internal fun previewTornadoAlert() {
    // Leaves isLive unset, so this item shows whatever default VideoCarouselItem gives that
    // flag.
    VerticalVideoItem(
        data = VideoCarouselItem(
            id = "id",
            title = "Severe Weather Alert: Tornadoes Spotted",
            thumbnailUrl = "imageUrl"
        ),
        modifier = Modifier
            .width(153.dp)
            .height(268.dp),
    )
}

@Composable
internal fun previewHurricaneAlvin() {
    // The longest title of the three, for checking how text that may not fit the fixed frame is
    // shown.
    VerticalVideoItem(
        data = VideoCarouselItem(
            id = "id",
            title = "Breaking: Hurricane Alvin Expected To Form In East Pacific With Category 5 Winds",
            thumbnailUrl = "imageUrl",
            isLive = true
        ),
        modifier = Modifier
            .width(153.dp)
            .height(268.dp),
    )
}
