/*
 * Renders a server-driven video module: a player for the current video sits above a playlist of
 * videos grouped by pills. Route navigation parameters supply an optional list override and a
 * video to start at. These are bundled with the upsell fields and items into
 * VideoContentViewModelData, which is passed to sduiViewModel to get a VideoContentViewModel.
 * Nothing is drawn while its state is Loading. On Success, the player callbacks and playlist
 * handlers send user actions back to the view model, and each new state recomposes the layout and
 * restarts the keyed scroll effects. Debug lines go directly to every logger adapter whose filter
 * accepts the tag.
 */
package com.weather.corgikit.sdui.rendernodes

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.media.VideoPlayer
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.lists.modules.VideoPlayerPlaylist
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.ForceLightTheme
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList

import org.koin.androidx.compose.get

/**
 * Tag passed to both the adapter filters and the adapter calls in this file.
 */
private const val TAG = "VideoContentModule"

@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun VideoContentModule(
    _id: String,
    adLink: String,
    adTitle: String,
    linkText: String,
    count: Int,
    actionTitle: String,
    modifier: Modifier,
    footnote: String?,
    premiumVideoUpsellPageKey: String,
    items: ImmutableList<SduiNodeDefinition>?,
    navigation: Navigation = LocalNavigation.current,
    analyticsLogger: AnalyticsLogger = get(),
    logger: Logger = get()
) {
    // Both values come from the current route's parameters. An absent key yields null. A value
    // that is present but not a String makes the cast throw.
    val overrideId: String? =
        NavigationParameters.routeNavigationParam()[LocalNavigationParam.VideoListIdOverride] as String?
    val scrollToVideoId: String? =
        NavigationParameters.routeNavigationParam()[DynamicContextParam.VideoId] as String?
    val viewModelData = VideoContentViewModelData(
        upsellInfo = UpsellInfo(
            adLink,
            count,
            adTitle,
            linkText,
            actionTitle
        ),
        videoListIdOverride = overrideId,
        videoId = scrollToVideoId,
        id = _id,
        additionalModules = items
    )
    val viewModel = sduiViewModel<VideoContentViewModel>(viewModelData)
    // Collecting the view model's flow as Compose state makes every new UiState recompose this
    // function.
    val uiState = viewModel.uiState.collectAsState().value

    // The Loading branch returns before any layout, so the module takes no space until data
    // arrives.
    when (uiState) {
        is VideoContentViewModel.UiState.Loading -> return

        is VideoContentViewModel.UiState.Success -> {
            val playlistState = rememberLazyListState()
            // Remembered across recompositions. It is true only between a user tapping a playable
            // video and the next run of the nextVideo effect.
            var resetAutoScroll by remember { mutableStateOf(false) }

            // Only build the message when some adapter accepts this tag
            val moduleTags = LoggingMetaTags.module
            // Checking the filters first avoids building the message string when no adapter would
            // write it.
            if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
                val message = "recomposing success, uiState=$uiState"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, moduleTags)) {
                        adapter.d(TAG, moduleTags.distinct(), message)
                    }
                }
            }

            // Runs each time nextVideo changes. The list scrolls only when its first visible item
            // is flush (offset 0) or the user just tapped a video. For example, with an offset of
            // 40px an automatic advance leaves the list where the user put it. After that the flag
            // is cleared and the view model is told any sub-screen navigation is over.
            LaunchedEffect(uiState.nextVideo) {
                if ((0 == playlistState.firstVisibleItemScrollOffset) || resetAutoScroll) {
                    playlistState.animateScrollToItem(uiState.nextVideoIndex)
                }
                resetAutoScroll = false
                viewModel.resetSubScreenNavigation()
            }

            // Restarts whenever the selected pill changes and jumps to the top without animation.
            // Both the first visible index and the pixel offset are tested, so a list resting
            // exactly on item 3 (offset 0) is also moved.
            LaunchedEffect(uiState.userSelectedPill) {
                if (0 != playlistState.firstVisibleItemIndex || 0 != playlistState.firstVisibleItemScrollOffset) {
                    playlistState.scrollToItem(0)
                }
            }

            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center
            ) {
                // Only the player and its spacer are forced to the light theme; the playlist below
                // follows the app theme.
                ForceLightTheme {
                    // Completion advances with the default play method, a click advances with
                    // NextClick, and a right swipe steps back to the previous video.
                    VideoPlayer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTagId("videoModule"),
                        currentVideo = uiState.currentVideo,
                        isFirstVisible = uiState.isCurrentVideoFirstVideo(),
                        onVideoEnded = {
                            val tags = LoggingMetaTags.module
                            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, tags)) {
                                        adapter.d(TAG, tags.distinct(), "Video completed.")
                                    }
                                }
                            }
                            viewModel.nextVideo()
                        },
                        onClick = {
                            val tags = LoggingMetaTags.module
                            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, tags)) {
                                        adapter.d(TAG, tags.distinct(), "Video completed.")
                                    }
                                }
                            }
                            viewModel.nextVideo(VideoPlayMethod.NextClick)
                        },
                        onRightSwipe = { viewModel.previousVideo() },
                        logger = logger
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }

                // The pills come from uiState.data. The current and next videos let the playlist
                // show which item is playing and which is queued.
                VideoPlayerPlaylist(
                    modifier = Modifier.fillMaxWidth(),
                    moduleId = _id,
                    playlistLazyListState = playlistState,
                    currentVideo = uiState.currentVideo,
                    nextVideo = uiState.nextVideo,
                    selectedPill = uiState.userSelectedPill,
                    data = uiState.data,
                    analyticsLogger = analyticsLogger,
                    onPillSelected = { pill ->
                        analyticsLogger.setContextValue(
                            "sourceUpsellPlacement",
                            "video pill"
                        )
                        viewModel.setUserSelectedPill(pill)
                        analyticsLogger.logClickEvent(
                            moduleId = _id,
                            interactionElement = pill.label.lowercase(),
                            upsellPlacement = "video pill"
                        )
                    },
                    onVideoSelected = { item ->
                        if (item.isBlockedContent) {
                            // Blocked items do not play. The placement is recorded, the view model
                            // is told a sub-screen is opening, and navigation goes to the premium
                            // upsell page named by premiumVideoUpsellPageKey.
                            analyticsLogger.setContextValue(
                                "sourceUpsellPlacement",
                                "video premium"
                            )
                            viewModel.onNavigateToSubScreen()
                            navigation.navigateTo(PageKey(premiumVideoUpsellPageKey))
                        } else {
                            // Setting the flag makes the nextVideo effect scroll even when the
                            // list is partly scrolled, because choosing a video changes what comes
                            // next.
                            viewModel.setCurrentVideo(item)
                            resetAutoScroll = true
                        }
                    },
                    list = items,
                    slotName = footnote
                )
            }
        }
    }
}
