/*
 * Renders a video playlist module: the current video's headline, a thin divider, a row of filter
 * pills, and a scrolling list of the selected pill's items, followed by any server-driven nodes.
 * The pill row and the playlist scroll on their own. The pill row uses a list state remembered
 * here and wired to scroll analytics. The playlist uses the caller's state, which also decides
 * whether an ad row counts as visible. Every change of the selected pill's id is sent to the
 * Helios core service, and a preview maps five pills to the same five videos.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.ScrollAnalyticsEventListener
import com.weather.corgikit.di.PreviewAnalyticsLogger
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.designlib.data.VideoListItem.Video
import com.weather.corgikit.sdui.designlib.lists.elements.VideoPlayerPlaylistRow
import com.weather.corgikit.sdui.designlib.uicontrols.elements.FilterPillRow
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.nativeAd.NativeAdViewCompose
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.ForceLightTheme
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

import org.koin.compose.koinInject

/**
 * Shows the items of data stored under selectedPill, so selectedPill must be one of data's keys.
 * Both videos are compared by equality, so a row is flagged as current or next only when its item
 * equals the passed video.
 */
@Composable
fun VideoPlayerPlaylist(
    modifier: Modifier,
    moduleId: String,
    playlistLazyListState: LazyListState,
    currentVideo: Video,
    nextVideo: Video,
    selectedPill: Pill,
    data: Map<Pill, List<VideoListItem>>,
    analyticsLogger: AnalyticsLogger,
    onPillSelected: (Pill) -> Unit = {},
    onVideoSelected: (Video) -> Unit = {},
    list: ImmutableList<SduiNodeDefinition>?,
    heliosCoreService: HeliosCoreService = koinInject(),
    slotName: String?,
) {
    val insets = LocalPageLayoutInfo.current
    //Propagate pill changes
    LaunchedEffect(selectedPill.id) {
        // Keyed on the pill id rather than the pill, so a change to the label alone sends no new
        // event. The tab index sent is always 0.
        heliosCoreService.emitEvent(HeliosEvent.OnTabSelected(0, selectedPill.id))
    }
    Column(modifier = modifier.fillMaxWidth()) {
        // Only the headline, divider and pill row are forced to the light theme. The playlist
        // below sits outside this block and keeps the surrounding theme.
        ForceLightTheme {
            // Long titles are cut to three lines with an ellipsis, so the header height stays
            // bounded.
            LocalizedText(
                text = currentVideo.title,
                modifier = Modifier.padding(horizontal = 16.dp).testTagId("videoHeadline"),
                style = AppTheme.typography.headingH3,
                color = LightColors.pureWhite,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            // Space between the headline and the divider drawn below it.
            Spacer(modifier = Modifier.height(24.dp))

            // Add consistent line between headline and pills
            Spacer(
                modifier =
                    Modifier
                        .height(1.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .background(LightColors.pureWhite.copy(alpha = 0.1f)),
            )

            // Remembered here rather than passed in, so the pill row's scroll position is separate
            // from the playlist's. The analytics listener reports this row's scrolling under
            // moduleId.
            val lazyListState = rememberLazyListState()
            ScrollAnalyticsEventListener(
                scrollableState = lazyListState,
                analyticsLogger = analyticsLogger,
                moduleId = moduleId,
            )

            // Pills appear in the key iteration order of data. Tapping one only calls
            // onPillSelected, so the caller must pass a new selectedPill for the list to change.
            FilterPillRow(
                lazyListState,
                selectedPill,
                data.keys.toPersistentList(),
                onPillSelected,
            )
        }
        // Padded by the page layout's bottom inset so the last rows can scroll clear of it. The
        // caller owns the scroll state.
        LazyColumn(
            modifier = Modifier.padding(bottom = insets.bottom),
            state = playlistLazyListState,
            contentPadding =
                PaddingValues(bottom = 8.dp),
        ) {
            // Throws if selectedPill has no entry in data.
            val videoList = data[selectedPill]!!
            // The items index matches the LazyColumn index only because these items come first in
            // the column. isIndexVisible depends on that match.
            itemsIndexed(videoList) { index, item ->
                when (item) {
                    is Video ->
                        VideoPlayerPlaylistRow(
                            item = item,
                            showUpNext = item == nextVideo,
                            isHighlighted = item == currentVideo,
                            moduleId = moduleId,
                            analyticsLogger = analyticsLogger,
                            onClick = { onVideoSelected(item) },
                        )

                    is VideoListItem.Upsell ->
                        slotName?.let { adSlot ->
                            val adVisible = playlistLazyListState.isIndexVisible(index)
                            // Ads render only when a slot name is given; otherwise Upsell entries
                            // produce nothing. The visibility flag is read from the playlist state
                            // at composition, so it reflects the last measured layout.
                            NativeAdViewCompose(modifier, adSlot, adVisible)
                        }
                }
            }
            // Server-driven nodes are appended after the playlist entries, one lazy item each.
            // Each is rendered with the selected pill's label provided as LocalPostIndexId.
            list?.forEach { upsell ->
                item {
                    CompositionLocalProvider(LocalPostIndexId provides selectedPill.label) { Render(upsell, modifier = Modifier.fillMaxWidth()) }
                }
            }
        }
    }
}

/**
 * Checks the last measured layout of the list for an item at the given index. For example, with
 * items 3 to 7 on screen, index 5 gives true and index 9 gives false. Before the first layout the
 * list of visible items is empty, so the result is false.
 */
fun LazyListState.isIndexVisible(index: Int): Boolean {
    val visibleItems = layoutInfo.visibleItemsInfo
    return if (visibleItems.isEmpty()) {
        false
    } else {
        visibleItems.any { it.index == index }
    }
}

/**
 * Uses the light preview logger and null for both list and slotName, so neither the ad branch nor
 * the trailing nodes are exercised.
 */
@ScreenClasses
@Composable
fun VideoPlayerPlaylistPreview() {
    val pills =
        listOf(
            Pill("One", "1"),
            Pill("Two", "2"),
            Pill("Three", "3"),
            Pill("Four", "4"),
            Pill("Five", "5"),
        )
    // Five videos that differ only in id and title. Every one carries the same pill, which is
    // unrelated to the five filter pills.
    val videos: List<Video> = listOf(
        Video(
            "1",
            Pill("test", "1"),
            false,
            "Video one",
            "https://s.w-x.co/0917shotarm.jpg",
            "https://s.w-x.co/0917shotarm.jpg",
            null,
            "2:30",
            null,
            null,
            providerName = null,
            captionUrl = null,
            iab = null,
            url = null,
            cf = null,
            streamType = "vv",
        ),
    Video(
        "2",
        Pill("test", "1"),
        false,
        "Video two",
        "https://s.w-x.co/0917shotarm.jpg",
        "https://s.w-x.co/0917shotarm.jpg",
        null,
        "2:30",
        null,
        null,
        providerName = null,
        captionUrl = null,
        iab = null,
        url = null,
        cf = null,
        streamType = "vv",
    ),
    Video(
        "3",
        Pill("test", "1"),
        false,
        "Video three",
        "https://s.w-x.co/0917shotarm.jpg",
        "https://s.w-x.co/0917shotarm.jpg",
        null,
        "2:30",
        null,
        null,
        providerName = null,
        captionUrl = null,
        iab = null,
        url = null,
        cf = null,
        streamType = "vv",
    ),
    Video(
        "4",
        Pill("test", "1"),
        false,
        "Video four",
        "https://s.w-x.co/0917shotarm.jpg",
        "https://s.w-x.co/0917shotarm.jpg",
        null,
        "2:30",
        null,
        null,
        providerName = null,
        captionUrl = null,
        iab = null,
        url = null,
        cf = null,
        streamType = "vv",
    ),
    Video(
        "5",
        Pill("test", "1"),
        false,
        "Video five",
        "https://s.w-x.co/0917shotarm.jpg",
        "https://s.w-x.co/0917shotarm.jpg",
        null,
        "2:30",
        null,
        null,
        providerName = null,
        captionUrl = null,
        iab = null,
        url = null,
        cf = null,
        streamType = "vv",
    ),
    )
    // Every pill maps to the same list, so switching pills shows identical rows. The first video
    // is marked current and the second next.
    VideoPlayerPlaylist(
        modifier = Modifier,
        moduleId = "preview",
        playlistLazyListState = rememberLazyListState(),
        currentVideo = videos.first(),
        nextVideo = videos[1],
        selectedPill = pills.first(),
        data = pills.associate { pill -> pill to videos },
        analyticsLogger = PreviewAnalyticsLogger,
        list = null,
        slotName = null,
    )
}
