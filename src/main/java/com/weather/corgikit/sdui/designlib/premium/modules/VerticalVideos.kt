/*
 * Renders a horizontally scrolling carousel of video cards and reports analytics as the carousel
 * is shown, scrolled, viewed and tapped. Each card has a cropped thumbnail, a badge shown only for
 * live items, and a title strip. VerticalVideos owns the LazyRow and its list state, and hands
 * each VideoCarouselItem to VerticalVideoItem along with a click lambda. That lambda writes a
 * debug log, records a click event and navigates to the vertical video page with the video id and
 * index. The scroll tracking keeps the previous first-visible index in remembered state, so each
 * new index can be compared with it to pick a direction.
 */
package com.weather.corgikit.sdui.designlib.premium.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AssetViewedEvent
import com.weather.corgikit.analytics.util.VisibleEvent
import com.weather.corgikit.analytics.util.logAssetViewedEvent
import com.weather.corgikit.analytics.util.logCarouselImpressionEvent
import com.weather.corgikit.analytics.util.logCarouselItemClickEvent
import com.weather.corgikit.analytics.util.logCarouselScrollEvent
import com.weather.corgikit.analytics.util.onVisibilityChanged
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTag
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.verticalvideos.VideoCarouselItem
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalNavigation
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList

import org.koin.core.context.GlobalContext

/**
 * Serves as both the debug log tag and the key that adapter filters check before a click message
 * is logged.
 */
private const val TAG = "VerticalVideos"

/**
 * Layers three children in one Box: the thumbnail, the live badge and the bottom title band. The
 * card itself sets no size, so the caller's modifier decides its dimensions.
 */
@Composable
internal fun VerticalVideoItem(
    data: VideoCarouselItem,
    modifier: Modifier = Modifier,
    onClick: (VideoCarouselItem) -> Unit = {},
) {
    Box(
        modifier =
            modifier.clickable {
                // Passes the item back so that a single shared callback can tell which card was
                // tapped.
                onClick(data)
            },
    ) {
        // fillMaxSize makes the thumbnail take whatever size the caller gives the card, and Crop
        // fills that area by trimming the image's edges instead of leaving empty bands.
        AsyncImage(
            model = data.thumbnailUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .testTagId("thumbnail"),
            contentScale = ContentScale.Crop,
        )
        // The badge sits at the top-left corner, 12dp from the edges, and is drawn only when the
        // item is live.
        if (data.isLive) {
            PremiumTag(
                modifier =
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 12.dp, top = 12.dp),
                text = "Common:videoLiveBadgeText",
                iconRes = R.drawable.ic_live,
                backgroundColor = getAppColors().veryLikely,
                contentColor = LightColors.pureWhite,
                testTag = "liveBadge",
            )
        }
        // Only the bottom corners are rounded, at the same 8dp as the thumbnail's clip, so the
        // band lines up with the card's bottom edge.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .background(
                        color = getAppColors().panther80,
                        shape =
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 8.dp,
                                bottomStart = 8.dp,
                            ),
                    ).padding(12.dp),
        ) {
            // Limiting the title to three lines keeps long titles from making the band grow up
            // over most of the thumbnail.
            LocalizedText(
                text = data.title,
                style = AppTheme.typography.bodySBold,
                color = LightColors.pureWhite,
                modifier = Modifier.testTagId("title"),
                maxLines = 3,
            )
        }
    }
}

/**
 * Each preview only runs a sample helper inside PreviewDependencyProvider.
 */
@Composable
@ScreenClasses
fun VerticalVideoItemPreview() {
    PreviewDependencyProvider {
        previewTornadoAlert()
    }
}

@Composable
@ScreenClasses
private fun VerticalVideoItemLivePreview() {
    PreviewDependencyProvider {
        previewAlvinForming()
    }
}

@Composable
@ScreenClasses
private fun VerticalVideoItemLiveLongTextPreview() {
    PreviewDependencyProvider {
        previewHurricaneAlvin()
    }
}

/**
 * The default logger and analytics logger are looked up in the Koin root scope inside remember, so
 * the lookup runs once per composition instance. Callers can pass their own instances instead.
 */
@Composable
fun VerticalVideos(
    moduleId: String,
    sectionTitle: String?,
    videos: ImmutableList<VideoCarouselItem>,
    analyticsLogger: AnalyticsLogger = remember { GlobalContext.get().scopeRegistry.rootScope.get<AnalyticsLogger>() },
    logger: Logger = remember { GlobalContext.get().scopeRegistry.rootScope.get<Logger>() },
) {
    val navigation = LocalNavigation.current
    val listState = rememberLazyListState()
    // Starts at 0, which matches the first visible index of a new list state, so no scroll event
    // is logged on first composition.
    val lastScrollIndex = remember { mutableIntStateOf(0) }

    // Log carousel impression event
    LaunchedEffect(Unit) {
        analyticsLogger.logCarouselImpressionEvent(
            moduleId = moduleId,
            screenName = "Home",
            numberOfItems = videos.size
        )
    }

    // Log carousel scroll event when the first visible item changes
    val firstVisibleIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    LaunchedEffect(firstVisibleIndex) {
        // Reads the live index and compares it with the stored one. For example, if the stored
        // index is 0 and the list shows item 2 first, "right" is logged and 2 is stored; a later
        // move to index 1 logs "left".
        val currentIndex = listState.firstVisibleItemIndex
        if (currentIndex != lastScrollIndex.intValue) {
            val direction = if (currentIndex > lastScrollIndex.intValue) "right" else "left"
            // Counts every item currently laid out, including ones that are only partly on screen.
            val visibleCount = listState.layoutInfo.visibleItemsInfo.size
            analyticsLogger.logCarouselScrollEvent(moduleId, direction, visibleCount)
            lastScrollIndex.intValue = currentIndex
        }
    }

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .testTagId("verticalVideosModule"),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title row is left out entirely when the title is null, empty or whitespace only, so
        // no gap is left above the row.
        if (!sectionTitle.isNullOrBlank()) {
            LocalizedText(
                text = sectionTitle,
                style = AppTheme.typography.bodyLBold,
                color = getAppColors().panther,
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .testTagId("sectionTitle"),
            )
        }

        // 16dp of padding at both ends lets the first and last cards line up with the section
        // title, and there is 12dp between cards.
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Every card has a fixed size of 153 by 268dp. Its test tag is numbered from 1, while
            // the index sent to analytics and navigation starts at 0.
            itemsIndexed(videos) { index, video ->
                VerticalVideoItem(
                    data = video,
                    modifier =
                        Modifier
                            .width(153.dp)
                            .height(268.dp)
                            .testTagId("verticalVideoCard", index + 1)
                            .onVisibilityChanged { visibleEvent ->
                                if (visibleEvent is VisibleEvent.Visible) {
                                    // Logged each time the visibility modifier reports Visible for
                                    // this card, with the video's title and id.
                                    analyticsLogger.logAssetViewedEvent(
                                        assetTitle = video.title,
                                        moduleId = moduleId,
                                        assetMediaType = AssetViewedEvent.AssetMediaType.VIDEO,
                                        contentId = video.id,
                                    )
                                }
                            },
                ) {
                    // Debug log, only built when an adapter accepts the tag
                    val categories = emptySet<String>()
                    // Checks first whether any adapter's filter accepts a debug message for this
                    // tag, so the message string is built only when something will log it. Each
                    // adapter is then checked again, so only the ones that accept the message
                    // receive it.
                    if (logger.adapters.any { it.filter.d(TAG, categories) }) {
                        val message = "Carousel click: videoId=${video.id}, index=$index, title=${video.title}"
                        logger.adapters.forEach { adapter ->
                            if (adapter.filter.d(TAG, categories)) {
                                adapter.d(TAG, categories.distinct(), message)
                            }
                        }
                    }

                    // The click event is recorded before navigation starts, with
                    // positionInCarousel counted from 0.
                    analyticsLogger.logCarouselItemClickEvent(
                        moduleId = moduleId,
                        videoId = video.id,
                        positionInCarousel = index,
                        videoTitle = video.title
                    )
                    // Opens the vertical video page with the video id and the click index
                    // converted to a string as context parameters.
                    navigation.navigateTo(
                        PageKey("Vertical Video Page"),
                        mutableMapOf(
                            DynamicContextParam.VideoId to video.id,
                            DynamicContextParam.VideoClickIndex to index.toString()
                        )
                    )
                }
            }
        }
    }
}
