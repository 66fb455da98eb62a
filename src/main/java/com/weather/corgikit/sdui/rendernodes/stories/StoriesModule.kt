package com.weather.corgikit.sdui.rendernodes.stories

import android.os.SystemClock
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logSwipeEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.media.AspectRatio
import com.weather.corgikit.media.VideoPlayer
import com.weather.corgikit.sdui.designlib.premium.modules.Stories
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.dove
import com.weather.resources.pureWhite
import com.weather.resources.pureWhite_10
import com.weather.util.logging.Logger
import com.weather.util.ui.LifeCycleDisposable
import com.weather.util.ui.screenHeight
import com.weather.util.ui.screenWidth
import com.weather.util.ui.toPx
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get
import kotlin.math.abs

/**
 * Percentage of screen width to determine the clickable area for the next video button.
 * Clicking on the right 40% of the screen triggers the next video action.
 */
private const val NEXT_STORY_CLICK_AREA_START = .6f

/**
 * Percentage of screen width to determine the clickable area for the previous video button.
 * Clicking on the leftmost 40% of the screen invokes the previous video callback.
 */
private const val PREVIOUS_STORY_CLICK_AREA_END = .4f

private const val TAG = "StoriesModule"

/**
 * SDUI module that displays a set of stories which can be viewed in a fullscreen screen.
 *
 * @param _id Unique identifier of the module.
 * @param title title of the module.
 * @param analyticsName name of the module for analytics.
 * @param logger Logger instance to log events.
 */
@Composable
fun StoriesModule(
    _id: String,
    title: String,
    analyticsName: String?,
    logger: Logger = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of StoriesModule with id=$_id, analyticsName=$analyticsName"
    }

    // The view model is requested with GenericIdData built from this module's id.
    val viewModel = sduiViewModel<StoriesViewModel>(data = GenericIdData(_id))

    Stories(
        moduleId = _id,
        title = title,
        stories = viewModel.uiState.stories,
        onStorySeen = viewModel::markStoryAsSeen
    )
}

/**
 * Renders a fullscreen story player composable that encapsulates video playback UI and control
 * for a set of stories.
 * The composable manages video playback state and user interactions such as dismissing
 * the screen, muting, pausing, navigating between stories/videos, and swipe gestures.
 * It displays the current video with a progress bar and control overlay.
 *
 * @param moduleId Identifier of the SDUI module.
 * @param id Unique identifier for this story collection.
 * @param stories List of stories to be displayed and played.
 * @param modifier Modifier for styling and layout of the component.
 * @param startMuted Boolean indicating whether the video should start muted.
 * @param onDismiss Callback invoked when story player is dismissed.
 * @param onStoryClick Callback invoked with the current story when the player moves on to the next video.
 * @param onPlayingChanged Callback invoked when the player is muted or unmuted.
 * @param analyticsLogger Logger for analytics events, injected by default.
 * @param logger Logger for diagnostic and debug messages, injected by default.
 */
@Composable
fun FullScreenStory(
    moduleId: String,
    id: String,
    stories: ImmutableList<Story>,
    modifier: Modifier = Modifier,
    startMuted: Boolean = false,
    onDismiss: () -> Unit = {},
    onStoryClick: (Story) -> Unit = {},
    onPlayingChanged: (Boolean) -> Unit = {},
    analyticsLogger: AnalyticsLogger = get(),
    logger: Logger = get(),
) {
    // The view model is requested with FullScreenStoryViewModelData built from id and the stories
    // list.
    val viewModel = sduiViewModel<FullScreenStoryViewModel>(
        data = FullScreenStoryViewModelData(id, stories)
    )

    var progress by remember { mutableFloatStateOf(0f) }
    var isMuted by remember { mutableStateOf(startMuted) }
    // volumeToggled is the mute request read by the player. isMuted only picks the icon and is set
    // from the player's callback.
    var volumeToggled by remember { mutableStateOf(startMuted) }
    var isPlaying by remember { mutableStateOf(true) }
    var isDismissed by remember { mutableStateOf(false) }

    val uiState by viewModel.uiState.collectAsState()

    // Reached from the lifecycle stop, view model completion, back press and the close icon, so
    // onDismiss may be called more than once. Setting isDismissed is what the player sees through
    // stopPlayback, and clearing volumeToggled resets the mute request.
    val stopVideoAndCloseScreen = {
        volumeToggled = false
        isDismissed = true
        onDismiss()
    }

    // Leaving the foreground closes the screen instead of keeping it around paused.
    LifeCycleDisposable(onStop = { stopVideoAndCloseScreen() })

    // Keyed on the completed flag, so this runs again only when it changes. The screen closes once
    // it turns true.
    LaunchedEffect(uiState.completed) {
        if (uiState.completed) {
            stopVideoAndCloseScreen()
        }
    }

    BackHandler {
        stopVideoAndCloseScreen()
    }

    // Runs on first composition with true and again on every playback change reported by the
    // player.
    LaunchedEffect(isPlaying) {
        viewModel.onPlayerStateChanged(isPlaying)
    }

    val width = with(LocalDensity.current) { screenWidth().dp.toPx() }
    val height = with(LocalDensity.current) { screenHeight().dp.toPx() }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // isLocked and isTablet are lambdas so the player reads the current volumeToggled and
        // isDismissed values on each call instead of the values at composition.
        VideoPlayer(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                )),
            AspectRatio(width, height),
            uiState.currentVideo,
            false,
            false,
            false,
            false,
            onVideoEnded = {
                onStoryClick(uiState.currentStory)
                viewModel.nextVideo()
            },
            onVideoStarted = { viewModel.previousVideo() },
            setPlayerControllerVisibility = { progress = it },
            onAudioStarted = {
                isMuted = it
                onPlayingChanged.invoke(it)
            },
            onClick = { isPlaying = it },
            isLocked = { volumeToggled },
            isTablet = { isDismissed },
            logger = logger
        )

        Box {
            var lastSwipeTime by remember { mutableLongStateOf(0L) }
            // Minimum time in milliseconds between two handled swipes
            val debounceTime = 1200L

            // This gesture layer is declared before the Column, so the progress bars and icons
            // drawn above it get their taps first. The 32dp top padding keeps the top edge out of
            // swipe and tap handling.
            Box(
                modifier = Modifier
                    .padding(top = 32.dp)
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        detectHorizontalDragGestures { _, dragAmount ->
                            if (SystemClock.elapsedRealtime() - lastSwipeTime >= debounceTime && abs(dragAmount) > 20f) {
                                analyticsLogger.logSwipeEvent(moduleId)
                                // A negative delta is a leftward drag, which advances. A rightward
                                // drag goes back.
                                if (dragAmount < 0) {
                                    viewModel.nextVideo()
                                } else {
                                    viewModel.previousVideo()
                                }
                                // The time is recorded only after a handled swipe, so moves during
                                // the 1200 ms window are dropped rather than extending it.
                                lastSwipeTime = SystemClock.elapsedRealtime()
                            }
                        }
                    }
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = { offset ->
                            when {
                                // offset.x and width are both in pixels, so the ratio is a screen
                                // fraction. On a 1080 px screen, x=300 gives 0.28 and goes back,
                                // x=800 gives 0.74 and advances, and taps between 432 and 648 px
                                // do nothing.
                                offset.x / width < PREVIOUS_STORY_CLICK_AREA_END -> {
                                    viewModel.previousVideo()
                                }

                                offset.x / width > NEXT_STORY_CLICK_AREA_START -> {
                                    viewModel.nextVideo()
                                }
                            }
                        })
                    }
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Index and progress are passed as lambdas and read inside VideoProgressRow.
                VideoProgressRow(
                    stories = uiState.stories,
                    modifier = Modifier.padding(
                        start = 32.dp,
                        top = 32.dp,
                        end = 32.dp,
                    ),
                    onStoryClick = { viewModel.goToPlayListItem(it) },
                    currentPlaylistItem = { uiState.currentStoryIndex },
                    videoProgress = { progress }
                )
                VideoControlsRow(
                    modifier = Modifier
                        .padding(horizontal = 32.dp),
                    isMuted = isMuted,
                    onVolumeIconClick = {
                        volumeToggled = !volumeToggled
                    },
                    onDismiss = {
                        stopVideoAndCloseScreen()
                    },
                )
            }
        }
    }
}

/**
 * Displays a row of [LinearProgressIndicator]s representing the full set of videos
 * in a [play list][stories] to show playback progress.
 * It allows the user to click on a specific video item to jump to that video.
 *
 * The progress bars reflect the current state of video playback:
 * - Completed for items before the current one.
 * - Pending for items after the current one.
 * - Updating dynamically based on [videoProgress] for the currently playing video.
 *
 * @param stories List of video items to be displayed as progress bars.
 * @param modifier Modifier for styling and layout positioning.
 * @param onStoryClick Callback triggered when a progress bar is clicked, passing item's index.
 * @param currentPlaylistItem Lambda returning the index of the currently playing video.
 * @param videoProgress Lambda returning the current playback progress (0f to 1f).
 */
@Composable
fun VideoProgressRow(
    stories: ImmutableList<Story>,
    modifier: Modifier = Modifier,
    onStoryClick: (Int) -> Unit,
    currentPlaylistItem: () -> Int,
    videoProgress: () -> Float,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // One bar per story, so an empty list gives an empty row. Each bar is 23dp tall with 10dp
        // padding top and bottom, leaving a 3dp track inside a larger touch target.
        stories.forEachIndexed { index, _ ->
            LinearProgressIndicator(
                progress = when {
                    // Bars before the current one are full and bars after it are empty. With five
                    // stories, index 2 current and progress 0.5, the bars read 1, 1, 0.5, 0, 0.
                    index < currentPlaylistItem() -> 1f
                    index > currentPlaylistItem() -> 0f
                    else -> videoProgress()
                },
                modifier = Modifier
                    .clickable { onStoryClick(index) }
                    .weight(1f)
                    .height(23.dp)
                    .padding(top = 10.dp, bottom = 10.dp),
                color = dove,
                trackColor = pureWhite_10,
            )
        }
    }
}

/**
 * Renders a row of video control icons with a volume toggle button and a close button.
 *
 * The volume icon toggles between mute and unmute states, while the close icon triggers
 * the dismiss action to close the video or UI.
 *
 * @param modifier Modifier for layout and styling of the row.
 * @param isMuted Boolean indicating whether the video is currently muted.
 * @param onVolumeIconClick Callback invoked when the volume icon is clicked.
 * @param onDismiss Callback invoked when the close icon is clicked.
 */
@Composable
fun VideoControlsRow(
    modifier: Modifier,
    isMuted: Boolean,
    onVolumeIconClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 10.dp,
                top = 6.dp,
                end = 10.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon follows isMuted, which comes from the player callback rather than directly from
        // the toggle.
        val volumeIcon =
            if (isMuted) R.drawable.ic_volume_mute else R.drawable.ic_volume_up

        Icon(
            painter = painterResource(volumeIcon),
            contentDescription = "Volume",
            modifier = Modifier
                .clickable {
                    onVolumeIconClick()
                }
                .size(24.dp)
                .padding(4.dp),
            tint = pureWhite
        )
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier
                .clickable {
                    onDismiss()
                }
                .size(24.dp),
            tint = pureWhite
        )
    }
}
