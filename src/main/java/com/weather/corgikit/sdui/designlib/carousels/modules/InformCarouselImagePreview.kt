/*
 * The image-card preview of InformCarousel: pages built from the content-card elements (ContentCard,
 * ContentImage, ContentText, ImageSource, ColorSchemeType, AppTheme.images/modifiers), which no file
 * here declares yet.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.rendernodes.profile.ScreenReader
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme

@ScreenClasses
@Composable
fun InformCarouselWithImagePreview() {
    Box(modifier = Modifier.padding(vertical = 16.dp), contentAlignment = Alignment.TopStart) {
        val reader = ScreenReader("", "")
        // This page count must match the itemCount of 10 passed below. With 10 pages, each bar is
        // 200 / 10 = 20.dp wide.
        val state = rememberPagerState { 10 }
        val coroutineScope = rememberCoroutineScope()
        InformCarousel(
            itemCount = 10,
            reader = reader,
            scrollEnabled = true,
            pagerState = state,
            coroutineScope = coroutineScope,
            title = { },
            onPageClick = { },
            template = { index ->
                ContentCard(
                    key = index,
                    content = {
                        ContentImage(
                            key = "${index}image",
                            ratio = "16:9",
                            source = ImageSource.ResImage(image = AppTheme.images.earthAstronaut2),
                            metaVersion = 2,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp)
                        )
                    },
                    overlay = {
                        ContentText(
                            key = "${index}text",
                            text = toAnnotatedString("Photo of Galaxy"),
                            textPadding = Padding(start = 10.dp, bottom = 10.dp),
                            verticalAlignment = Alignment.Bottom,
                            alignment = Alignment.BottomStart,
                            cardColor = ColorSchemeType.Cosmic
                        )
                    },
                    modifier = AppTheme.modifiers.assetTile
                )
            }
        )
    }
}
