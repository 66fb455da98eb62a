/*
 * Shows a video in a Box by wrapping MediaPlayerComposable and wiring it to full-screen rotation
 * handling, lifecycle-driven playback and audio tracking. The current video is turned into a
 * PlayableItem and loaded into a Koin-provided VideoPlayerViewModel, which also receives the
 * MediaPlayer and the caller's callbacks. Several pieces of shared state connect the parts.
 * LocalFullScreenState's isFullScreen flag is written by the full-screen handler, darkens the
 * background and is cleared on dispose. The local showDialog flag records a stop and gates later
 * play calls. The interstitial-ad state switches the player off. The player's current item state
 * is reduced to an audio-playing flag and reported to a VideoAudioRegistry under a key derived
 * from the MediaPlayer's identity.
 */
@file:JvmName("VideoPlayerKt")

package com.weather.corgikit.media

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.weather.corgikit.R
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.data.VideoListItem
import com.weather.corgikit.utils.compose.asActivity
import com.weather.corgikit.view.LocalFullScreenState
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import com.weather.videokit.compose.FullScreenHandler
import com.weather.videokit.compose.MediaPlayerComposable
import com.weather.videokit.compose.ResizeMode
import com.weather.videokit.compose.createFullScreenHandler
import com.weather.videokit.compose.rememberFullScreenRotationHandler
import com.weather.videokit.media.MediaPlayer
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Log tag checked against each logger adapter's filter before the player-view message is built or
 * sent.
 */
private const val TAG = "VideoPlayer"

/**
 * Lifecycle, activity and system UI controller default to the current composition's values but can
 * be passed in. The player-view setup sets PlayerView members directly, hence the media3
 * unstable-API opt-in.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    aspectRatio: AspectRatio = AspectRatio(16f, 9f),
    currentVideo: VideoListItem.Video,
    autoPlayVideo: Boolean = true,
    showFullScreenButton: Boolean = true,
    isControllerVisible: Boolean = true,
    isProgressBarVisible: Boolean = true,
    enableFullScreen: Boolean = false,
    onVideoEnded: () -> Unit = {},
    onVideoRestarted: () -> Unit = {},
    onVideoStarted: () -> Unit = {},
    setPlayerControllerVisibility: (percentage: Float) -> Unit = {},
    onAudioStarted: (isPlaying: Boolean) -> Unit = {},
    onClick: (isClicked: Boolean) -> Unit = {},
    onCompleted: (isCompleted: Boolean) -> Unit = {},
    isLocked: () -> Boolean = { false },
    isTablet: () -> Boolean = { false },
    userOptIn: () -> Boolean = { false },
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    activity: AppCompatActivity? = LocalContext.current.asActivity(),
    systemUiController: SystemUiController = rememberSystemUiController(),
    logger: Logger,
    isFirstVisible: Boolean? = null,
    resizeMode: ResizeMode = ResizeMode.IGNORE,
    stopWhenOffScreen: Boolean = false,
    onRightSwipe: () -> Unit = {},
) {
    // Set to true on ON_STOP and reset on the next ON_RESUME. While it is true, the opt-in effect
    // will not start playback, and resume restarts playback only if isProgressBarVisible is set.
    val showDialog = remember { mutableStateOf(false) }
    // Black only while the shared full-screen flag is true; otherwise Color.Unspecified is passed
    // to the background.
    val blackBg = if (LocalFullScreenState.current.isFullScreen.value) Color.Black else Color.Unspecified
    // Rotation-driven full screen is enabled only when the isTablet resource is false.
    val vmEnableFullScreenSwitch = !booleanResource(R.bool.isTablet)
    // True while an interstitial ad is showing. The player is then passed isActive = false, and
    // the opt-in effect skips play.
    val isShowMediaController = rememberAppStateValue { adsState.isShowingInterstitial }.value

    val fullScreenState = LocalFullScreenState.current
    // Given to the full-screen handler so that entering or leaving full screen writes the shared
    // flag, which recomposes the background above.
    val setFullScreenValue: (newValue: Boolean) -> Unit = { newValue ->
        fullScreenState.isFullScreen.value = newValue
    }
    // Makes the navigation bar transparent while in full screen; deactivateFullScreen restores it
    // to LightColors.dove.
    val activateFullScreen = {
        systemUiController.setNavigationBarColor(Color.Transparent)
    }

    val deactivateFullScreen = {
        systemUiController.setNavigationBarColor(LightColors.dove)
    }

    val fullScreenRotationHandler: FullScreenHandler = rememberFullScreenRotationHandler(
        activity = activity,
        enableFullScreenRotation = vmEnableFullScreenSwitch,
        systemUiController = systemUiController,
        fullScreenHandler = createFullScreenHandler(setFullScreenValue, activateFullScreen, deactivateFullScreen)
    )

    // A horizontal drag that ends more than 48dp to the right counts as a right swipe.
    val currentOnRightSwipe by rememberUpdatedState(onRightSwipe)
    val swipeModifier = Modifier.pointerInput(Unit) {
        var dragTotal = 0f
        detectHorizontalDragGestures(
            onDragStart = { dragTotal = 0f },
            onDragEnd = { if (dragTotal > 48.dp.toPx()) currentOnRightSwipe() },
        ) { _, dragAmount -> dragTotal += dragAmount }
    }

    Box(modifier = modifier.background(blackBg).then(swipeModifier), contentAlignment = Alignment.Center) {
        DisposableViewModelTree {
            MediaPlayerComposable(
                modifier = Modifier.aspectRatio(aspectRatio.ratio),
                useController = isControllerVisible,
                showFullScreenButton = showFullScreenButton,
                fullScreenHandler = fullScreenRotationHandler,
                isActive = !isShowMediaController,
                resizeMode = resizeMode,
                autoPlay = autoPlayVideo,
                logger = logger,
                id = currentVideo.id,
                isFirstVisible = isFirstVisible,
                hasSdaiAdSettings = true,
                playerViewEffects = { pv, mediaPlayer ->
                    val tag = LoggingMetaTags.video
                    if (logger.adapters.any { it.filter.d(TAG, tag) }) {
                        // The message is only built when at least one adapter accepts debug output
                        // for this tag. Each accepting adapter then logs it with tag.distinct().
                        val msg =
                            "player view is is initialized, isShowingInterstitial=$isShowMediaController"
                        logger.adapters
                            .filter { it.filter.d(TAG, tag) }
                            .forEach { it.d(TAG, tag.distinct(), msg) }
                    }
                    pv.setKeepContentOnPlayerReset(enableFullScreen)
                    pv.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
                    // Pad the player by the system bar insets.
                    if (stopWhenOffScreen) {
                        // The top padding comes from the status-bar inset and the bottom padding
                        // from the navigation-bar inset. Both are converted from dp to px, so a
                        // 24dp inset at density 2.75 becomes 66px.
                        val density = LocalDensity.current
                        val systemNavHeight =
                            WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                        val extraHeightForController =
                            WindowInsets.navigationBars.asPaddingValues()
                                .calculateBottomPadding()
                        // Keyed on both insets and the density, so the padding is reapplied
                        // whenever any of them changes.
                        LaunchedEffect(
                                systemNavHeight,
                                extraHeightForController,
                                density
                        ) {
                            with(density) {
                                pv.setPadding(
                                    0,
                                    systemNavHeight.roundToPx(),
                                    0,
                                    extraHeightForController.roundToPx()
                                )
                            }
                        }
                    }

                    val vm = koinViewModel<VideoPlayerViewModel> {
                        // Callbacks takes its lambdas by position, so their order must follow its
                        // constructor. Each lambda forwards to the caller's function of the
                        // matching name.
                        parametersOf(
                            VideoPlayerViewModel.Callbacks(
                                { onVideoEnded() },
                                { onVideoRestarted() },
                                { onVideoStarted() },
                                { onAudioStarted(it) },
                                { setPlayerControllerVisibility(it) },
                                { onClick(it) },
                                { onCompleted(it) }
                            ),
                            mediaPlayer,
                            currentVideo,
                            autoPlayVideo
                        )
                    }

                    DisposableEffect(Unit) {
                        // Maps host lifecycle events onto view-model calls; events not listed here
                        // are ignored.
                        val observer = LifecycleEventObserver { _, event ->
                            when (event) {
                                Lifecycle.Event.ON_CREATE -> vm.onCreate()
                                Lifecycle.Event.ON_START -> vm.onStart()
                                Lifecycle.Event.ON_RESUME -> {
                                    // After a stop, playback resumes only when isProgressBarVisible is set.
                                    if (isProgressBarVisible || !showDialog.value) {
                                        vm.play()
                                    }
                                    // Cleared on every resume, so a stop only affects the first
                                    // resume that follows it.
                                    showDialog.value = false
                                }
                                Lifecycle.Event.ON_PAUSE -> vm.pause()
                                Lifecycle.Event.ON_STOP -> {
                                    // Set before onStop so that the next ON_RESUME knows playback
                                    // was stopped.
                                    showDialog.value = true
                                    vm.onStop()
                                }
                                else -> {}
                            }
                        }
                        // An observer added to a lifecycle that is already resumed is brought up
                        // to date with ON_CREATE, ON_START and ON_RESUME. Because showDialog
                        // starts false, this calls play at once.
                        lifecycle.addObserver(observer)

                        onDispose {
                            // Clears the full-screen flag when the player leaves composition, so
                            // the host's background returns to normal.
                            fullScreenState.isFullScreen.value = false
                            lifecycle.removeObserver(observer)
                        }
                    }

                    LaunchedEffect(currentVideo) {
                        // Runs again each time currentVideo changes, reloading the view model with
                        // the new item and its ad slot name.
                        vm.load(currentVideo.toPlayableItem(), determineSlotName(currentVideo))
                    }

                    LaunchedEffect(isLocked()) {
                        // isLocked is read on recomposition, and the effect runs again only when
                        // its value changes.
                        vm.setLocked(isLocked())
                    }

                    LaunchedEffect(isTablet()) {
                        // Only pauses when isTablet becomes true; a change back to false does not
                        // resume playback.
                        if (isTablet()) {
                            vm.pause()
                        }
                    }

                    val optIn = userOptIn()
                    LaunchedEffect(optIn) {
                        // Starts playback when opt-in turns true, unless an interstitial is
                        // showing or a stop has not yet been followed by a resume.
                        if (optIn && !isShowMediaController && !showDialog.value) {
                            vm.play()
                        }
                    }

                    val videoAudioRegistry: VideoAudioRegistry = get()

                    val isMutedState = mediaPlayer.currentPlayingItemState.collectAsState(MediaPlayer.PlayingItem())
                    val isMuted = !isMutedState.value.isVideoPlaying && !isMutedState.value.hasAdPlayback || isMutedState.value.isMuted
                    val isPlayingAudio = !isMuted
                    val audioHashCode = remember(mediaPlayer) { System.identityHashCode(mediaPlayer).toString() }

                    LaunchedEffect(audioHashCode, isPlayingAudio) {
                        // Audio counts as playing only when the item is not muted and either video
                        // or ad playback is active. A playing, unmuted video reports true; a
                        // paused video with no ad reports false even when unmuted. The key is the
                        // MediaPlayer's identity hash, remembered per instance.
                        videoAudioRegistry.report(audioHashCode, isPlayingAudio)
                    }

                    DisposableEffect(audioHashCode) {
                        onDispose {
                            // Drops this player's registry entry when the key changes or the
                            // player leaves composition.
                            videoAudioRegistry.report(audioHashCode, false)
                        }
                    }
                }
            )
        } // end DisposableViewModelTree
    } // end Box
}

/**
 * Uses the video's own pre-roll slot name and falls back to "weather.video" when it is null.
 */
internal fun determineSlotName(video: VideoListItem.Video): String =
    video.vvPreRollSlotName ?: "weather.video"

/**
 * Arguments are passed by position, so their order must match VideoPlayerItem's constructor;
 * parentPill is reduced to its id.
 */
internal fun VideoListItem.Video.toPlayableItem(): PlayableItem = VideoPlayerItem(
    title,
    videoUrl,
    canShowPreRollAd,
    isVvPreRollSlot,
    vvPreRollSlotName,
    thumbnailUrl,
    captionUrl,
    url,
    id,
    pcollid,
    parentPill.id,
    adsmetrics,
    iab,
    videoLength,
    cf,
    providerName
)
