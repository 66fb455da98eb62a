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
    // premium flag.
    VerticalVideoItem(
        item = VideoCarouselItem(
            id = "id",
            text = "Alvin Expected To Form In East Pacific",
            imageUrl = "imageUrl",
            isPremium = true
        ),
        modifier = Modifier
            .width(153.dp)
            .height(268.dp),
    )
}

@Composable
internal fun previewTornadoAlert() {
    // Leaves isPremium unset, so this item shows whatever default VideoCarouselItem gives that
    // flag.
    VerticalVideoItem(
        item = VideoCarouselItem(
            id = "id",
            text = "Severe Weather Alert: Tornadoes Spotted",
            imageUrl = "imageUrl"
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
        item = VideoCarouselItem(
            id = "id",
            text = "Breaking: Hurricane Alvin Expected To Form In East Pacific With Category 5 Winds",
            imageUrl = "imageUrl",
            isPremium = true
        ),
        modifier = Modifier
            .width(153.dp)
            .height(268.dp),
    )
}
