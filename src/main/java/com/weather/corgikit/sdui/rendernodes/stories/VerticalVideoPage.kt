/*
 * Renders a full-screen vertical story feed, playing one story at a time, with swipe and tap
 * gestures, top controls and a footer with volume, like, share and a progress bar. The main
 * composable reads the story id and clicked index from the navigation parameters, builds
 * VerticalVideoPageViewModelData from them and collects the view model's uiState. Local Compose
 * state flags connect the player to the UI: the player reports progress, mute, playing and ad
 * status through callbacks, and reads the requested mute, stop and pause flags back through
 * lambdas. Story changes go through the view model's nextVideo and previousVideo, after
 * swipeDirection is set so the transition slides the right way. Closing, whether by back, the
 * close button or a completed feed, runs through one path that stops the player before popping the
 * page.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.AssetViewedEvent
import com.weather.corgikit.analytics.util.logAssetViewedEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.media.AspectRatio
import com.weather.corgikit.media.VideoPlayer
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTag
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.Pill
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.LifeCycleDisposable
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.screenHeight
import com.weather.util.ui.screenWidth
import com.weather.util.ui.testTagId
import com.weather.util.ui.toPx
import com.weather.videokit.compose.ResizeMode
import kotlinx.coroutines.delay
import org.koin.androidx.compose.get

/**
 * Log tag, checked against each adapter's filter before any debug message is built.
 */
private const val TAG = "VerticalVideoPage"
/**
 * Minimum gap between accepted swipes, compared strictly: a swipe ending 1000 ms after the last
 * accepted one is ignored, while one ending 1300 ms after it goes through.
 */
private const val SWIPE_DEBOUNCE_MS = 1200L
/**
 * Wait before a foreground change pauses or resumes the player.
 */
private const val MODAL_PAUSE_DELAY_MS = 500L
/**
 * Fractions of the overlay's width and height that bound the tap-to-pause zone: on a 1000 px wide
 * overlay, taps with x between 200 and 800 count.
 */
private const val CENTER_ZONE_START = 0.2f
private const val CENTER_ZONE_END = 0.8f

/**
 * `_id` goes into the view model data and is also sent as the module identifier of the
 * asset-viewed analytics event, and `data` is passed on to showModal.
 */
@Composable
fun VerticalVideoPage(
    _id: String,
    data: String?,
    moduleId: Int?,
    adSlotType: Int?,
    modifier: Modifier = Modifier,
    analyticsLogger: AnalyticsLogger = get(),
    logger: Logger = get()
) {
    // A missing VideoId becomes an empty story id, and a missing or non-numeric click index
    // becomes null.
    val navParams = NavigationParameters.routeNavigationParam()
    val storyId = navParams[DynamicContextParam.VideoId] ?: ""
    val clickedVideoIndex = navParams[DynamicContextParam.VideoClickIndex]?.toIntOrNull()

    // Keyed on storyId, so it runs once per distinct starting story. The message is built only if
    // at least one adapter accepts debug output for this tag, and then it is sent to each
    // accepting adapter.
    LaunchedEffect(storyId) {
        val metaTags = LoggingMetaTags.viewModel
        if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
            val message =
                "VerticalVideoPage compose: initialStoryId=$storyId, clickedVideoIndex=$clickedVideoIndex, allNavParams=$navParams"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, metaTags)) {
                    adapter.d(TAG, metaTags.distinct(), message)
                }
            }
        }
    }

    // Bundles the identifiers that sduiViewModel uses to obtain VerticalVideoPageViewModel.
    val sduiViewModelData: SduiViewModelData = VerticalVideoPageViewModelData(
        _id,
        adSlotType,
        moduleId,
        storyId,
        clickedVideoIndex
    )

    val videoModel = sduiViewModel<VerticalVideoPageViewModel>(sduiViewModelData)

    // Playback fraction from 0 to 1 reported by the player, shown by the footer's progress bar.
    var videoProgress by remember { mutableFloatStateOf(0f) }
    // Mute state the player reports, which picks the footer's volume icon. muteToggled below is
    // the requested state, which the player reads and the volume icon flips.
    var isMuted by remember { mutableStateOf(false) }
    var muteToggled by remember { mutableStateOf(false) }
    var isPlaying by remember { mutableStateOf(true) }
    // Set to true by the close path and by onStop, and never reset in this composable.
    var stopPlayer by remember { mutableStateOf(false) }
    // The player is paused while either this flag (background or overlay) or isTapPaused (center
    // tap) is true.
    var pauseVideo by remember { mutableStateOf(false) }
    var isTapPaused by remember { mutableStateOf(false) }
    var isAdPlaying by remember { mutableStateOf(false) }
    // 1 for forward and -1 for backward, read by the transition spec. It starts at 0, which gives
    // no slide.
    var swipeDirection by remember { mutableStateOf(0) }
    // Wall-clock time of the last accepted swipe, used for the debounce.
    var lastSwipeTime by remember { mutableLongStateOf(0L) }
    val uiState by videoModel.uiState.collectAsState()
    val localNavigation = LocalNavigation.current
    // Read during composition so the effect below can pass the color to showModal.
    val pureWhite = appColors.pureWhite

    // Shared close path. It resets the mute request, signals the player to stop, stores a scroll
    // target so the previous page can scroll to the Stories module, and only then pops the page.
    val stopVideoAndCloseScreen: () -> Unit = {
        muteToggled = false
        stopPlayer = true
        NavigationParameters.set(mapOf(LocalNavigationParam.ScrollToModuleType to "Module:Stories"))
        localNavigation.popPage()
    }

    val localModal = LocalModal.current
    val isInForeground by LocalModalStatus.current.isInForeground.collectAsState()

    // Automatically pause/resume player based on foreground status
    LaunchedEffect(isInForeground) {
        // Add a delay to prevent immediate responses to overlays
        delay(MODAL_PAUSE_DELAY_MS)
        // The effect restarts on every change of isInForeground, so a change that reverts within
        // 500 ms cancels the pending delay and never touches pauseVideo.
        pauseVideo = !isInForeground
    }

    // When the lifecycle stops, the player gets the same stop signal as closing, but nothing is
    // navigated.
    LifeCycleDisposable(onStop = {
        muteToggled = false
        stopPlayer = true
    })

    // A Success state marked completed closes the screen automatically.
    LaunchedEffect(uiState) {
        val state = uiState
        if (state is VerticalVideoPageViewModel.UiState.Success && state.completed) {
            stopVideoAndCloseScreen()
        }
    }

    // Runs again whenever uiState or isInForeground changes, so showModal is called each time both
    // conditions hold after such a change.
    LaunchedEffect(uiState, isInForeground) {
        val state = uiState
        if (state is VerticalVideoPageViewModel.UiState.Success && isInForeground) {
            videoModel.showModal(localModal, data, pureWhite)
        }
    }

    // System back takes the same close path as the close button.
    BackHandler {
        stopVideoAndCloseScreen()
    }

    // Story ids already marked as seen during this composition, so later uiState emissions for the
    // same story don't call markStoryAsSeen again.
    var seenStories by remember { mutableStateOf(emptySet<String>()) }

    // Track seen stories
    LaunchedEffect(isPlaying, uiState) {
        val state = uiState
        // Every change of playing state or uiState is reported to the view model before the seen
        // check.
        videoModel.onPlayerStateChanged(isPlaying)
        if (state is VerticalVideoPageViewModel.UiState.Success) {
            val currentStory = state.currentStory
            // A story counts as seen only once it is actually playing, not when it merely becomes
            // current.
            if (isPlaying && !seenStories.contains(currentStory.id)) {
                seenStories = seenStories + currentStory.id
                videoModel.markStoryAsSeen(currentStory)
            }
        }
    }

    // Null unless the state is Success. Keying the effect on the id logs one asset-viewed event
    // per distinct story, rather than one per uiState emission.
    val currentStoryId = (uiState as? VerticalVideoPageViewModel.UiState.Success)?.currentStory?.id
    LaunchedEffect(currentStoryId) {
        val state = uiState
        if (state is VerticalVideoPageViewModel.UiState.Success) {
            analyticsLogger.logAssetViewedEvent(
                state.currentStory.title,
                _id,
                AssetViewedEvent.AssetMediaType.VIDEO,
                state.currentStory.id
            )
        }
    }

    // The screen size in pixels sets the aspect ratio given to the player.
    val screenWidthPx = with(LocalDensity.current) { screenWidth().dp.toPx() }
    val screenHeightPx = with(LocalDensity.current) { screenHeight().dp.toPx() }
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    when (val successState = uiState) {
        is VerticalVideoPageViewModel.UiState.Loading -> {
            // While loading, only an empty full-screen box is shown.
            Box(Modifier.fillMaxSize())
        }

        is VerticalVideoPageViewModel.UiState.Success -> {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .testTagId("verticalVideoPlayer")
            ) {
                // Keyed on currentStoryIndex. With swipeDirection 1 the new story enters from
                // below and the old one leaves upward; -1 reverses this, and 0 gives zero offsets,
                // so nothing slides.
                AnimatedContent(
                    targetState = successState.currentStoryIndex,
                    transitionSpec = {
                        when {
                            swipeDirection > 0 -> slideInVertically { it } togetherWith slideOutVertically { -it }
                            swipeDirection < 0 -> slideInVertically { -it } togetherWith slideOutVertically { it }
                            else -> slideInVertically { 0 } togetherWith slideOutVertically { 0 }
                        }
                    },
                    label = "story_transition"
                ) { currentIndex ->
                    val displayStory = successState.stories.getOrNull(currentIndex) ?: successState.currentStory

                    // The story's video URL is passed twice, and isPreRollAdSlot twice. By their
                    // bodies, the trailing lambdas handle, in order: completion, next, previous,
                    // progress, mute, playing and ad status. After those come the readers for the
                    // mute request, the stop flag and the pause flag.
                    VideoPlayer(
                        Modifier.fillMaxSize(),
                        AspectRatio(screenWidthPx, screenHeightPx),
                        VideoListItem.Video(
                            displayStory.id,
                            Pill("", ""),
                            false,
                            displayStory.title,
                            displayStory.thumbnailUrl,
                            displayStory.videoUrl,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            displayStory.videoUrl,
                            null,
                            false,
                            successState.isPreRollAdSlot,
                            successState.isPreRollAdSlot,
                            successState.vvPreRollSlotName,
                            null,
                            "vv"
                        ),
                        false,
                        false,
                        false,
                        false,
                        false,
                        {
                            // On completion, the view model is told first, then any tap pause is
                            // cleared and the feed advances with a forward slide.
                            videoModel.onVideoComplete()
                            isTapPaused = false
                            swipeDirection = 1
                            videoModel.nextVideo()
                        },
                        {
                            // A request to go forward from the player clears the tap pause so the
                            // next story plays, then advances.
                            isTapPaused = false
                            swipeDirection = 1
                            videoModel.nextVideo()
                        },
                        {
                            // The same as going forward, but it goes back to the previous story
                            // with a downward slide.
                            isTapPaused = false
                            swipeDirection = -1
                            videoModel.previousVideo()
                        },
                        { progress: Float -> videoProgress = progress },
                        { muted: Boolean -> isMuted = muted },
                        { playing: Boolean -> isPlaying = playing },
                        { adPlaying: Boolean ->
                            isAdPlaying = adPlaying
                            // When an ad starts, the tap pause is cleared so the ad is not held
                            // paused.
                            if (adPlaying) {
                                isTapPaused = false
                            }
                        },
                        { muteToggled },
                        { stopPlayer },
                        { pauseVideo || isTapPaused },
                        LocalLifecycleOwner.current.lifecycle,
                        null,
                        rememberSystemUiController(),
                        logger,
                        null,
                        if (isAdPlaying) ResizeMode.RESIZE_MODE_FIT else ResizeMode.RESIZE_MODE_ZOOM,
                        true
                    )
                }

                Box(modifier = Modifier) {
                    // Gestures are attached only when no ad slot is due and no ad is playing, so
                    // taps and swipes don't reach the ad.
                    if (!successState.shouldShowAd && !isAdPlaying) {
                        Box(
                            modifier = Modifier
                                .padding(top = topPadding)
                                .fillMaxSize()
                                .pointerInput(Unit) {
                                    // A tap in the center zone pauses or resumes the video
                                    detectTapGestures { offset ->
                                        val isInCenterZone =
                                            offset.x in size.width * CENTER_ZONE_START..size.width * CENTER_ZONE_END &&
                                                offset.y in size.height * CENTER_ZONE_START..size.height * CENTER_ZONE_END
                                        // Taps outside the center zone do nothing: on a 1000 px
                                        // wide overlay, a tap at x = 100 is ignored.
                                        if (isInCenterZone) {
                                            isTapPaused = !isTapPaused
                                        }
                                    }
                                }
                                .pointerInput(Unit) {
                                    // Vertical swipes move to the next or previous story
                                    var totalDrag = 0f
                                    // Vertical movement is summed over one drag and acted on only
                                    // when the drag ends. A negative sum (an upward drag, for
                                    // example -150 px) goes to the next story, a positive sum goes
                                    // back, and a zero sum or a drag inside the debounce window is
                                    // ignored.
                                    detectVerticalDragGestures(
                                        onDragStart = { totalDrag = 0f },
                                        onDragEnd = {
                                            val now = System.currentTimeMillis()
                                            if (totalDrag != 0f && now - lastSwipeTime > SWIPE_DEBOUNCE_MS) {
                                                // The timestamp moves only on an accepted swipe, so
                                                // rejected drags don't extend the debounce.
                                                lastSwipeTime = now
                                                // Clearing the tap pause lets the newly shown story
                                                // play.
                                                isTapPaused = false
                                                if (totalDrag < 0f) {
                                                    swipeDirection = 1
                                                    videoModel.nextVideo()
                                                } else {
                                                    swipeDirection = -1
                                                    videoModel.previousVideo()
                                                }
                                            }
                                        },
                                        onVerticalDrag = { _, dragAmount -> totalDrag += dragAmount }
                                    )
                                }
                        )
                    }

                    // Places the top controls just below the status bar.
                    Column(
                        modifier = Modifier.padding(start = 16.dp, top = topPadding + 19.dp, end = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        VideoControlsRow(
                            modifier = Modifier,
                            isNew = successState.currentStory.isNew,
                            isLive = successState.currentStory.isLive,
                            onDismiss = { stopVideoAndCloseScreen() }
                        )
                    }
                }

                AnimatedVisibility(
                    visible = isTapPaused,
                    modifier = Modifier.align(Alignment.Center),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Column {}
                }

                // The footer is hidden while an ad plays.
                if (!isAdPlaying) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                    ) {
                        // Progress is passed as a lambda, so it is read inside VideoProgressRow.
                        // The share URL provider calls getShareUrl for the current story.
                        FooterView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = bottomPadding + 30.dp),
                            currentStory = successState.currentStory,
                            shareUrlProvider = { videoModel.getShareUrl(successState.currentStory) },
                            videoProgress = { videoProgress },
                            onToggleLike = { videoModel.toggleLike(it) },
                            onShareClicked = { videoModel.onShare() },
                            isMuted = isMuted,
                            onVolumeIconClick = { muteToggled = !muteToggled }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out a right-aligned stack of a volume panel and a like-and-share panel, with a full-width
 * progress bar beneath them.
 */
@Composable
fun FooterView(
    modifier: Modifier,
    currentStory: Story,
    shareUrlProvider: () -> String,
    videoProgress: () -> Float,
    onToggleLike: (Story) -> Unit,
    onShareClicked: () -> Unit,
    isMuted: Boolean,
    onVolumeIconClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Icons at the bottom right above progress bar
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier
                        .background(color = LightColors.panther80, shape = RoundedCornerShape(8.dp))
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon follows the mute state the player reports, and a click flips the
                    // requested mute through onVolumeIconClick.
                    Icon(
                        painter = painterResource(if (isMuted) com.weather.corgikit.R.drawable.ic_volume_mute else com.weather.corgikit.R.drawable.ic_volume_up),
                        contentDescription = "Volume",
                        modifier = Modifier
                            .clickable { onVolumeIconClick() }
                            .size(24.dp)
                            .testTagId("volumeButton"),
                        tint = LightColors.pureWhite
                    )
                }
                Column(
                    modifier = Modifier
                        .background(color = LightColors.panther80, shape = RoundedCornerShape(8.dp))
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The story captured at this composition is the one passed to onToggleLike.
                    LikeButton(
                        isLiked = currentStory.isLiked,
                        onToggleLike = { onToggleLike(currentStory) },
                        modifier = Modifier
                    )
                    // shareUrlProvider is invoked during composition, so the URL given to
                    // ShareButton stays the same until the footer recomposes.
                    ShareButton(
                        shareUrl = shareUrlProvider(),
                        onShare = { onShareClicked() },
                        modifier = Modifier
                    )
                }
            }
        }

        // Progress indicator at the very bottom - full width
        // Live stories show a full progress bar
        val progressBarModifier = Modifier.fillMaxWidth()

        // Live stories always show a full bar (1f), whatever the playback progress is.
        VideoProgressRow(
            modifier = progressBarModifier,
            videoProgress = if (currentStory.isLive) {
                { 1f }
            } else {
                videoProgress
            }
        )
    }
}

/**
 * Shows a heart with a label, and animates a short pop when the story becomes liked.
 */
@Composable
fun LikeButton(
    isLiked: Boolean,
    onToggleLike: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Animation state for the like button
    var animationTrigger by remember { mutableStateOf(false) }

    // Scale animation for the heart
    val scale by animateFloatAsState(
        targetValue = if (animationTrigger) 1.2f else 1.0f,
        animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 300f
        ),
        label = "like_button_scale"
    )

    // Trigger animation when like state changes to true
    LaunchedEffect(isLiked) {
        // This also runs on first composition when the story is already liked; unliking does not
        // animate. The target is 1.2 for 150 ms and then 1.0, and the spring's 0.5 damping lets
        // the scale overshoot and settle.
        if (isLiked) {
            animationTrigger = true
            delay(150) // Brief pause for the "pop" effect
            animationTrigger = false
        }
    }

    Box(
        modifier = modifier
            .widthIn(min = 24.dp)
            .testTagId("likeButton")
            .clickableIgnoreRipple { onToggleLike() },
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description names the action a click performs, not the current state.
            Image(
                painter = painterResource(if (isLiked) com.weather.corgikit.R.drawable.ic_like_filled else com.weather.corgikit.R.drawable.ic_like_unfilled),
                contentDescription = if (isLiked) "Unlike" else "Like",
                modifier = Modifier
                    .size(24.dp)
                    .graphicsLayer {
                        // Scaling is done in the graphics layer, so the layout stays at 24 dp
                        // while the heart grows.
                        scaleX = scale
                        scaleY = scale
                    }
            )
            LocalizedText(
                text = "Common:like",
                style = AppTheme.typography.captionSRegular,
                color = LightColors.pureWhite
            )
        }
    }
}

@Composable
fun VideoProgressRow(modifier: Modifier = Modifier, videoProgress: () -> Float) {
    // The progress lambda is invoked here, during this composable's composition.
    LinearProgressIndicator(
        progress = videoProgress(),
        modifier = modifier
            .height(7.dp)
            .clip(RoundedCornerShape(3.dp))
            .testTagId("videoProgressIndicator"),
        color = LightColors.pureWhite,
        trackColor = LightColors.pureWhite.copy(alpha = 0.4f)
    )
}

@Composable
fun ShareButton(
    shareUrl: String,
    onShare: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is captured during composition, because the click handler launches an activity
    // with it.
    val context = LocalContext.current

    Column(
        modifier = modifier
            .widthIn(min = 24.dp)
            .testTagId("shareButton")
            .clickableIgnoreRipple {
                // The share callback runs before the share sheet is launched.
                onShare()
                shareVideo(context, shareUrl)
            },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(com.weather.corgikit.R.drawable.share_arrow),
            contentDescription = "Share",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(LightColors.pureWhite)
        )
        LocalizedText(
            text = "Common:share",
            style = AppTheme.typography.captionSRegular,
            color = LightColors.pureWhite
        )
    }
}

@Composable
fun VideoControlsRow(
    modifier: Modifier,
    isNew: Boolean,
    isLive: Boolean,
    onDismiss: () -> Unit
) {
    // Shows a close button, followed by at most one badge.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(com.weather.corgikit.R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier
                .background(color = LightColors.panther80, shape = CircleShape)
                .clickable { onDismiss() }
                .size(36.dp)
                .padding(10.dp)
                .testTagId("closeButton"),
            tint = LightColors.pureWhite
        )

        // Show LIVE badge if story is live, otherwise show NEW badge if story is new
        if (isLive) {
            // LIVE takes precedence: a story that is both live and new shows only the LIVE badge.
            PremiumTag(
                text = "Common:videoLiveBadgeText",
                iconRes = com.weather.corgikit.R.drawable.ic_live,
                backgroundColor = appColors.veryLikely,
                contentColor = LightColors.pureWhite,
                testTag = "liveBadge"
            )
        } else if (isNew) {
            PremiumTag(
                text = "Common:newUpperCase",
                iconRes = null,
                backgroundColor = LightColors.pureWhite,
                contentColor = LightColors.koala90,
                testTag = "newBadge"
            )
        }
    }
}

/**
 * Shares a video via the system share sheet.
 *
 * @param context The context to start the share activity
 * @param videoUrl The URL of the video to share
 */
private fun shareVideo(context: Context, videoUrl: String) {
    // Sends the URL as plain text with ACTION_SEND.
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, videoUrl)
        type = "text/plain"
    }
    // Wrapping the intent in a chooser shows the app picker each time, and the null argument gives
    // it no custom title.
    val shareIntent = Intent.createChooser(sendIntent, null)
    context.startActivity(shareIntent)
}
