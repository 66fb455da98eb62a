/*
 * Hosts a Media3 PlayerView inside Compose and ties it to a view model chosen by `key`, a
 * FullScreenHandler and lifecycle callbacks, and can cover the view with a still frame taken from
 * the media. The main composable creates the view through AndroidView and stores it in state. Only
 * once that view exists does it fetch the view model, point two metadata retrievers at `mediaId`
 * on the IO dispatcher and register a lifecycle observer. getFrameToBlur uses those two retrievers
 * to race an exact frame against a keyframe for the overlay. The remaining functions build handler
 * and callback objects from lambdas, one of them rotating the activity and toggling system bars.
 */
package com.weather.videokit.compose

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.ui.PlayerView
import com.google.accompanist.systemuicontroller.SystemUiController
import com.weather.util.logging.Logger
import com.weather.videokit.logging.LoggingMetaTags
import com.weather.videokit.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.koin.androidx.compose.get

/**
 * Tag passed to every logger call in this file.
 */
private const val TAG = "MediaPlayerComposable"

/**
 * Extremely generic composable function to implement a media player.
 * @param modifier Modifier default to [Modifier].
 * @param key the key identifying the player view model and player view state; a different key
 * creates a new instance. Default to [Unit].
 * @param showSubtitleButton whether to show the subtitle button or not, default to true.
 * @param enableFullscreenButton whether to enable the fullscreen button or not, default to true.
 * @param fullScreenHandler A [FullScreenHandler] to interact with the fullscreen state of the video, e.g.
 * change screen orientation, system bar visibilities, etc. default to [FullScreenHandler.Companion].
 * @param playWhenReady whether to start playing automatically, default to true.
 * @param resizeMode A [ResizeMode] to know how to resize the media content in order to fill the player
 * view, default to [ResizeMode.IGNORE].
 * @param callbacks A [MediaPlayerLifecycleCallbacks] to observe media player lifecycle and apply
 * any codes on lifecycle events. Default to [MediaPlayerLifecycleCallbacks.Companion].
 * @param useController whether to show player controller, default to true.
 * @param logger the [Logger] to log some messages. Default to a logger from Koin.
 * @param client an OkHttpClient instance which is needed to build a [MediaPlayer] instance. Default
 * to a Koin instance.
 * @param lifecycle Lifecycle instance to observe events. Default to current [LocalLifecycleOwner]'s
 * Lifecycle.
 * @param mediaId the media link or resource identifier used to fetch metadata and frames.
 * @param enablePreviousButton the previous button is shown only when this is true. Default to null.
 * @param isBlurring whether to pause the player view and render a captured frame over it. By
 * default it is disabled.
 * @param keepScreenOn whether to keep the screen on, default to false.
 * @param useTextureView whether to use the texture view based player layout, default to false.
 * @param onPlayerReady a Composable lambda invoked with the player view and its [MediaPlayer] once
 * the player view is available.
 */
@Composable
fun MediaPlayerComposable(
    modifier: Modifier = Modifier,
    key: Any = Unit,
    showSubtitleButton: Boolean = true,
    enableFullscreenButton: Boolean = true,
    fullScreenHandler: FullScreenHandler = FullScreenHandler.Companion,
    playWhenReady: Boolean = true,
    resizeMode: ResizeMode = ResizeMode.IGNORE,
    callbacks: MediaPlayerLifecycleCallbacks = MediaPlayerLifecycleCallbacks.Companion,
    useController: Boolean = true,
    logger: Logger = get(),
    client: OkHttpClient = get(),
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    mediaId: String,
    enablePreviousButton: Boolean? = null,
    isBlurring: Boolean = false,
    keepScreenOn: Boolean = false,
    useTextureView: Boolean = false,
    onPlayerReady: @Composable (playerView: PlayerView, player: MediaPlayer) -> Unit
) {
    // Saveable, so the flag survives activity recreation, such as a rotation requested by a
    // fullscreen handler. It is keyed by enableFullscreenButton, so changing that flag starts over
    // at false.
    val isFullscreen = rememberSaveable(enableFullscreenButton) { mutableStateOf(false) }
    // Stays null until AndroidView's update block stores the view. That write triggers the
    // recomposition in which the code below the early return first runs.
    val playerViewState = remember(key) { mutableStateOf<PlayerView?>(null) }
    // Not keyed, so it is cleared explicitly in the mediaId effect; otherwise a frame from the
    // previous media would remain.
    val blurBitmapState = remember { mutableStateOf<ImageBitmap?>(null) }
    // Both retrievers are recreated for each mediaId, and the mediaId DisposableEffect releases
    // the previous pair. Two instances let getFrameToBlur run exact-frame and keyframe extraction
    // at the same time.
    val mediaMetaDataRetriever = remember(mediaId) { MediaMetadataRetriever() }
    val keyframeMediaMetaDataRetriever = remember(mediaId) { MediaMetadataRetriever() }
    val dataSourceFactory = remember { OkHttpDataSource.Factory(client) }

    // Active only while fullscreen. Clicking the exo_fullscreen button goes through PlayerView's
    // own toggle and the listener set in the factory, which writes false back into isFullscreen.
    BackHandler(isFullscreen.value) {
        fullScreenHandler.onExitFullScreen()
        playerViewState.value
            ?.let { view ->
                // media3's exo_fullscreen id, merged into the app's resources
                view.findViewById<ImageView?>(
                    view.resources.getIdentifier("exo_fullscreen", "id", view.context.packageName)
                )
            }
            ?.callOnClick()
    }

    AndroidView(
        factory = { context ->
            (if (useTextureView) {
                // The texture layout is inflated with no parent and cast to PlayerView, so its
                // root view must be a PlayerView.
                LayoutInflater.from(context)
                    .inflate(com.weather.videokit.R.layout.exo_player_view_texture, null) as PlayerView
            } else PlayerView(context)).apply {
                this.useController = useController
                // The controller shows itself automatically only when a controller is used at all.
                controllerAutoShow = useController
                if (useController) {
                    setShowSubtitleButton(showSubtitleButton)
                    if (enableFullscreenButton) {
                        // The listener receives the new fullscreen state and records it before
                        // calling the handler, so the state effect below sees the same value.
                        setFullscreenButtonClickListener { enabled ->
                            isFullscreen.value = enabled
                            if (enabled) {
                                fullScreenHandler.onEnterFullScreen()
                            } else {
                                fullScreenHandler.onExitFullScreen()
                            }
                        }
                    }
                }
            }
        },
        update = { playerView ->
            playerView.resizeMode = resizeMode.platformValue
            playerViewState.value = playerView
        },
        modifier = modifier
    )

    // A frame is shown only when one has been captured and blurring is still requested. The view
    // is paused on every recomposition that passes this check, and the Image is drawn with the
    // caller's modifier over the player.
    if (blurBitmapState.value != null && isBlurring) {
        playerViewState.value?.onPause()
        Image(
            bitmap = blurBitmapState.value!!,
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            modifier = modifier.fillMaxSize()
        )
    }

    // On the first composition the view does not exist yet, so the view model, effects and
    // onPlayerReady are all skipped until the update block stores it.
    val playerView = playerViewState.value ?: return

    playerView.keepScreenOn = keepScreenOn
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    )
    // The view model is keyed by key.toString(), so two keys with equal strings share one
    // instance. init runs on every recomposition that reaches here, with the current view and
    // arguments.
    val viewModel = viewModel<MediaPlayerComposableViewmodel>(
        viewModelStoreOwner = viewModelStoreOwner,
        key = key.toString(),
        extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            // Creation extras come from the owner's defaults when it provides them, otherwise they
            // are empty.
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else CreationExtras.Empty
    ).also { it.init(playerView, client, playWhenReady, logger) }

    // Runs on first entry and whenever mediaId changes. It drops the old overlay frame, rebinds
    // the view and sets the previous button before the slower metadata work begins.
    LaunchedEffect(mediaId) {
        blurBitmapState.value = null
        viewModel.setPlayerView(playerView, playWhenReady)
        // Null and false both pass true here; only true passes false.
        viewModel.setPreviousButtonVisibility(playerView, enablePreviousButton != true)
        // setDataSource can do network or disk work, so it runs off the main thread.
        withContext(Dispatchers.IO) {
            try {
                // The probe skips a retriever that already has a source. The first retriever uses
                // the overload with an empty header map, the second the single-argument overload.
                if (!mediaMetaDataRetriever.isDataSourceSet()) {
                    mediaMetaDataRetriever.setDataSource(mediaId, HashMap<String, String>())
                }
                if (!keyframeMediaMetaDataRetriever.isDataSourceSet()) {
                    keyframeMediaMetaDataRetriever.setDataSource(mediaId)
                }
            } catch (e: Exception) {
                // A failure is only logged; the effect finishes normally and the retrievers are
                // left without a source.
                logger.e(TAG, LoggingMetaTags.video) { "Failed to fetch data for media." }
            }
        }
    }

    // Fires when mediaId changes or the composable leaves composition, releasing the pair created
    // for that mediaId.
    DisposableEffect(mediaId) {
        onDispose {
            try {
                mediaMetaDataRetriever.release()
                keyframeMediaMetaDataRetriever.release()
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.video) { "Failed to release MediaMetaDataRetriever." }
            }
        }
    }

    // Blur video
    LaunchedEffect(isBlurring) {
        // Restarts whenever isBlurring flips. Turning it on captures one frame at the current
        // position; turning it off clears the bitmap, which removes the overlay.
        withContext(Dispatchers.IO) {
            blurBitmapState.value = if (isBlurring) {
                // The position is in milliseconds, and 0 is used when no player is attached yet.
                val playerTime = playerViewState.value?.player?.currentPosition ?: 0L
                getFrameToBlur(mediaMetaDataRetriever, keyframeMediaMetaDataRetriever, playerTime)
                    ?.asImageBitmap()
            } else null
        }
    }

    // Called on every recomposition once the view exists, with the view model's current player.
    onPlayerReady(playerView, viewModel.player)

    // Also runs on first entry, so a false flag calls onExitFullScreen at start. Together with the
    // button listener, each toggle reaches the handler twice with the same state.
    LaunchedEffect(isFullscreen.value) {
        if (isFullscreen.value) fullScreenHandler.onEnterFullScreen() else fullScreenHandler.onExitFullScreen()
    }

    // Keyed by Unit, so the observer keeps the lifecycle, playerView and view model captured the
    // first time this point was reached.
    DisposableEffect(Unit) {
        val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    logger.d(TAG, LoggingMetaTags.video) { "onCreate" }
                    callbacks.onCreate(playerView, viewModel.player)
                }

                Lifecycle.Event.ON_START -> {
                    logger.d(TAG, LoggingMetaTags.video) { "onStart" }
                    callbacks.onStart(playerView, viewModel.player)
                }

                Lifecycle.Event.ON_RESUME -> {
                    logger.d(TAG, LoggingMetaTags.video) { "onResume" }
                    callbacks.onResume(playerView, viewModel.player)
                }

                Lifecycle.Event.ON_PAUSE -> {
                    logger.d(TAG, LoggingMetaTags.video) { "onPause" }
                    callbacks.onPause(playerView, viewModel.player)
                }

                Lifecycle.Event.ON_STOP -> {
                    logger.d(TAG, LoggingMetaTags.video) { "onStop" }
                    callbacks.onStop(playerView, viewModel.player)
                }

                Lifecycle.Event.ON_DESTROY -> {
                    logger.d(TAG, LoggingMetaTags.video) { "onDestroy" }
                    callbacks.onDestroy(playerView, viewModel.player)
                }

                else -> {}
            }
        }
        // A newly added observer receives the events that bring it up to the lifecycle's current
        // state. In a resumed owner, onCreate, onStart and onResume therefore fire right away.
        lifecycle.addObserver(observer)
        onDispose {
            // On leaving composition, the handler is reset first, which restores orientation and
            // system bars for the rotation handler.
            fullScreenHandler.reset()
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * A media player whose items are loaded by the caller: it creates the PlayerView and the
 * [MediaPlayer] (kept in a view model keyed by [id]) and hands both to [playerViewEffects], which
 * adds the items and drives playback.
 * @param showFullScreenButton whether the controller shows the fullscreen button.
 * @param isActive false while something covers the player (e.g. an interstitial): the player is
 * paused then.
 * @param autoPlay whether the player starts as soon as an item is ready.
 * @param isFirstVisible false when the player is not the first one visible; such a player does not
 * start on its own. Null counts as first.
 * @param hasSdaiAdSettings whether the item carries ad settings; the player's IMA loader plays
 * the ads of the items it is given.
 */
@Composable
fun MediaPlayerComposable(
    modifier: Modifier = Modifier,
    id: Any = Unit,
    useController: Boolean = true,
    showFullScreenButton: Boolean = true,
    fullScreenHandler: FullScreenHandler = FullScreenHandler.Companion,
    isActive: Boolean = true,
    resizeMode: ResizeMode = ResizeMode.IGNORE,
    autoPlay: Boolean = true,
    isFirstVisible: Boolean? = null,
    hasSdaiAdSettings: Boolean = false,
    logger: Logger = get(),
    client: OkHttpClient = get(),
    playerViewEffects: @Composable (playerView: PlayerView, mediaPlayer: MediaPlayer) -> Unit
) {
    val playWhenReady = autoPlay && isFirstVisible != false
    val playerViewState = remember(id) { mutableStateOf<PlayerView?>(null) }

    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                this.useController = useController
                controllerAutoShow = useController
                if (useController && showFullScreenButton) {
                    setFullscreenButtonClickListener { enabled ->
                        if (enabled) {
                            fullScreenHandler.onEnterFullScreen()
                        } else {
                            fullScreenHandler.onExitFullScreen()
                        }
                    }
                }
            }
        },
        update = { playerView ->
            playerView.resizeMode = resizeMode.platformValue
            playerViewState.value = playerView
        },
        modifier = modifier
    )

    val playerView = playerViewState.value ?: return
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error(
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    )
    val viewModel = viewModel<MediaPlayerComposableViewmodel>(
        viewModelStoreOwner = viewModelStoreOwner,
        key = id.toString(),
        extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else CreationExtras.Empty
    ).also { it.init(playerView, client, playWhenReady, logger) }

    LaunchedEffect(isActive) {
        if (!isActive) {
            logger.d(TAG, LoggingMetaTags.video) { "player inactive, pausing" }
            viewModel.player.pause()
        }
    }

    playerViewEffects(playerView, viewModel.player)

    DisposableEffect(Unit) {
        onDispose {
            fullScreenHandler.reset()
        }
    }
}

/**
 * Whether a data source has been set, probed by reading the duration metadata.
 */
fun MediaMetadataRetriever.isDataSourceSet(): Boolean {
    // Returns true whenever extractMetadata returns, even with null. Either caught exception means
    // no usable source; any other exception propagates.
    return try {
        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        true
    } catch (e: IllegalArgumentException) {
        false
    } catch (e: IllegalStateException) {
        false // no data source
    }
}

/**
 * Creates a [FullScreenHandler] from lambdas; [onEnterOrExit] is called after entering or exiting.
 */
fun createFullScreenHandler(
    onEnterOrExit: (Boolean) -> Unit = {},
    onEnterFullScreen: () -> Unit = {},
    onExitFullScreen: () -> Unit = {},
    reset: () -> Unit = {}
): FullScreenHandler {
    // Each enter or exit callback runs before onEnterOrExit, which receives true for enter and
    // false for exit. reset does not call onEnterOrExit.
    return object : FullScreenHandler {
        override fun onEnterFullScreen() {
            onEnterFullScreen.invoke()
            onEnterOrExit(true)
        }

        override fun onExitFullScreen() {
            onExitFullScreen.invoke()
            onEnterOrExit(false)
        }

        override fun reset() {
            reset.invoke()
        }
    }
}

/**
 * Remembers a [FullScreenHandler] that rotates the screen on phones and toggles the system bars,
 * restoring the original orientation and system bars visibility on reset.
 */
@Composable
fun rememberFullScreenRotationHandler(
    key: Any = Unit,
    activity: AppCompatActivity?,
    enableFullScreenRotation: Boolean,
    systemUiController: SystemUiController,
    fullScreenHandler: FullScreenHandler = FullScreenHandler.Companion
): FullScreenHandler {
    // Captured once and saved, so after a rotation recreates the activity this still holds the
    // orientation from before fullscreen, not landscape.
    val originalOrientation = rememberSaveable { activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
    // Saved for the same reason, so reset restores the visibility the screen had before
    // fullscreen.
    val originalSystemBarsVisible = rememberSaveable { systemUiController.isSystemBarsVisible }
    val scope = rememberCoroutineScope()
    // The handler and the arguments it captures are rebuilt only when key changes.
    return remember(key) {
        object : FullScreenHandler {
            /**
             * The bar change waits this many milliseconds after the orientation request.
             */
            val delayToUpdateSystemBarsInMs = 50L

            private fun CoroutineScope.launchDelayed(
                delayInMs: Long = delayToUpdateSystemBarsInMs,
                block: suspend CoroutineScope.() -> Unit
            ) {
                // Launched on the main thread in the composition's scope, so the pending change is
                // cancelled if this composable leaves composition first.
                launch(Dispatchers.Main) {
                    delay(delayInMs)
                    block()
                }
            }

            override fun onEnterFullScreen() {
                // Order: interface default, then the caller's hook, then orientation on phones
                // only, then bars hidden after the delay.
                super.onEnterFullScreen()
                fullScreenHandler.onEnterFullScreen()
                if (enableFullScreenRotation) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                scope.launchDelayed {
                    systemUiController.isSystemBarsVisible = false
                }
            }

            /**
             * Suppresses the lint warning about locking an activity to portrait.
             */
            @SuppressLint("SourceLockedOrientationActivity")
            override fun onExitFullScreen() {
                super.onExitFullScreen()
                fullScreenHandler.onExitFullScreen()
                if (enableFullScreenRotation) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                scope.launchDelayed {
                    systemUiController.isSystemBarsVisible = true
                }
            }

            override fun reset() {
                super.reset()
                // Unlike enter and exit, reset restores orientation on every device and does not
                // call the hook.
                activity?.requestedOrientation = originalOrientation
                scope.launchDelayed {
                    systemUiController.isSystemBarsVisible = originalSystemBarsVisible
                }
            }
        }
    }
}

/**
 * Remembers [MediaPlayerLifecycleCallbacks] that forward each lifecycle event to the given lambda.
 */
@Composable
fun rememberMediaPlayerLifeCycle(
    key: Any = Unit,
    onCreate: (PlayerView, MediaPlayer) -> Unit = { _, _ -> },
    onStart: (PlayerView, MediaPlayer) -> Unit = { _, _ -> },
    onResume: (PlayerView, MediaPlayer) -> Unit = { _, _ -> },
    onPause: (PlayerView, MediaPlayer) -> Unit = { _, _ -> },
    onStop: (PlayerView, MediaPlayer) -> Unit = { _, _ -> },
    onDestroy: (PlayerView, MediaPlayer) -> Unit = { _, _ -> }
): MediaPlayerLifecycleCallbacks {
    // Remembered per key, so lambdas passed in later compositions are not picked up unless key
    // changes.
    return remember(key) {
        object : MediaPlayerLifecycleCallbacks {
            /**
             * Each override runs the interface default before the caller's lambda.
             */
            override fun onCreate(playerView: PlayerView, player: MediaPlayer) {
                super.onCreate(playerView, player)
                onCreate.invoke(playerView, player)
            }

            override fun onStart(playerView: PlayerView, player: MediaPlayer) {
                super.onStart(playerView, player)
                onStart.invoke(playerView, player)
            }

            override fun onResume(playerView: PlayerView, player: MediaPlayer) {
                super.onResume(playerView, player)
                onResume.invoke(playerView, player)
            }

            override fun onPause(playerView: PlayerView, player: MediaPlayer) {
                super.onPause(playerView, player)
                onPause.invoke(playerView, player)
            }

            override fun onStop(playerView: PlayerView, player: MediaPlayer) {
                super.onStop(playerView, player)
                onStop.invoke(playerView, player)
            }

            override fun onDestroy(playerView: PlayerView, player: MediaPlayer) {
                super.onDestroy(playerView, player)
                onDestroy.invoke(playerView, player)
            }
        }
    }
}

/**
 * Gets the frame closest to [playerTime], falling back to the closest keyframe when the exact
 * frame is not available within 200 ms.
 */
suspend fun getFrameToBlur(
    mediaMetaDataRetriever: MediaMetadataRetriever,
    keyframeMediaMetaDataRetriever: MediaMetadataRetriever,
    playerTime: Long
): Bitmap? {
    // Positions are converted from milliseconds to the microseconds getFrameAtTime expects; 1500
    // ms becomes 1,500,000. Both extractions start at once on IO.
    return coroutineScope {
        val closestFrame = async(Dispatchers.IO) {
            mediaMetaDataRetriever.getFrameAtTime(playerTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
        }
        val closestKeyframe = async(Dispatchers.IO) {
            keyframeMediaMetaDataRetriever.getFrameAtTime(
                playerTime * 1000,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            )
        }
        // If the exact frame arrives within 200 ms and is not null, it is returned and the
        // keyframe job is cancelled. A timeout or a null frame falls back to awaiting the
        // keyframe. coroutineScope returns only after both children finish.
        val closestFrameResult = withTimeoutOrNull(200) {
            closestFrame.await()
        }
        if (closestFrameResult != null) {
            closestKeyframe.cancel()
            closestFrameResult
        } else closestKeyframe.await()
    }
}
