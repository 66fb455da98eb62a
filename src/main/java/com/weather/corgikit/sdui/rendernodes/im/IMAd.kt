/*
 * Renders an inline premium ad in the expandable header, optionally over a muted looping
 * background video, and keeps the shared IM display state and header text mode in step with the
 * ad's lifecycle. PremiumAdViewCompose reports the ad's background media through
 * onAdConfigChanged, which sets the header background and text mode and stores a video config. Its
 * content lambda then measures a container, scales the video into it and places the ad view, whose
 * unload, load and fail callbacks rewrite the display state. A LaunchedEffect republishes that
 * state whenever the background size changes. When the page is not current or ads are hidden, the
 * composable resets the state and returns before loading anything.
 */
package com.weather.corgikit.sdui.rendernodes.im

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderBackground
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderData
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.LocalExpandableHeader
import com.weather.corgikit.sdui.rendernodes.expandableheader.UiState
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalIsCurrentPagerPage
import com.weather.corgikit.view.IMDisplayState
import com.weather.corgikit.view.LocalIMDisplayed
import com.weather.corgikit.view.LocalModalStatus
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.ui.PremiumAdBgMediaConfig
import com.weather.helios.ui.PremiumAdViewCompose
import com.weather.helios.ui.PremiumAdViewModel
import com.weather.helios.utils.DayNightTextMode
import com.weather.util.logging.Logger
import com.weather.videokit.compose.MediaPlayerLifecycleCallbacks
import com.weather.videokit.compose.MediaPlayerLoop
import com.weather.videokit.compose.ResizeMode
import org.koin.androidx.compose.get

/**
 * Log tag used by every debugAds call in this file.
 */
private const val TAG = "IMAd"

/**
 * Compose component for the inline Premium Ad (IM) which supports an optional background video.
 *
 * @param modifier Compose modifier for layout customization
 * @param slotName The ad slot identifier used when loading the ad
 * @param expandableHeaderViewModel The ViewModel controlling expandable header state
 * @param imAdSize Size of the ad view
 * @param imBgSize Size of the ad background; its height is published through the IM display state
 * @param defaultHeight Header height published while no background size is known
 * @param isDay IMAd day, night mode (default: true)
 * @param backgroundVideoSlot Key handed to the background video player
 * @param headerHeight Expandable header progress below which the background video plays (default: 0.5)
 * @param ySpacing Bottom padding below the ad view (default: 30.dp)
 * @param bottomSpacing Vertical offset of the ad content (default: 0.dp)
 * @param logger Logger for diagnostics and ad lifecycle events
 * @param imDisplay Display state to update; falls back to [LocalIMDisplayed]
 * @param isCurrentPage Treats the ad as being on the current pager page regardless of [LocalIsCurrentPagerPage]
 * @param onTextModeChanged Receives the header text mode chosen for the ad
 */

@Composable
fun IMAd(
    modifier: Modifier = Modifier,
    slotName: String,
    expandableHeaderViewModel: ExpandableHeaderViewModel,
    imAdSize: MutableState<DpSize>,
    imBgSize: MutableState<DpSize>,
    defaultHeight: Dp = PremiumAdViewModel.DEFAULT_IM_FIXED_HEIGHT,
    isDay: Boolean = true,
    backgroundVideoSlot: String? = "imBackgroundVideo",
    headerHeight: Float = 0.5f,
    ySpacing: Dp = 30.dp,
    bottomSpacing: Dp = 0.dp,
    logger: Logger = get(),
    imDisplay: MutableState<IMDisplayState>? = null,
    isCurrentPage: Boolean = false,
    isEnabled: Boolean = true,
    isHeaderBackground: Boolean = true,
    onTextModeChanged: ((DayNightTextMode.TextMode) -> Unit)? = null,
) {
    // Ads are shown only while hasSubscriptions() is false, as read through rememberAppStateValue.
    val isAdVisible by rememberAppStateValue { !hasSubscriptions() }
    // Passed to PremiumAdViewCompose as isInForegroundProvider, read through a lambda so it always
    // sees the latest collected value.
    val isMoviePlayerActive by LocalModalStatus.current.isInForeground.collectAsState()
    // An explicit imDisplay takes precedence over the composition local, and every write below
    // goes to this one state object.
    val imDisplayState = imDisplay ?: LocalIMDisplayed.current
    // Passing isCurrentPage = true forces the current-page branch; otherwise the enclosing pager
    // decides.
    val isCurrentPagerPage = if (isCurrentPage) true else LocalIsCurrentPagerPage.current
    // Rebuilt from slotName on each recomposition.
    val adParameters =
        AdParameters(
            AdUnit(slotName),
        )

    val expandableHeaderState = LocalExpandableHeader.current
    val density = LocalDensity.current
    // Converted once per composition for the offset lambda; for example, 10.dp at density 2.5
    // gives 25f, which calculateIMAdPosition truncates to 25 px.
    val bottomSpacingPx = with(density) { bottomSpacing.toPx() }

    // Background media of the currently loaded ad, if any
    var bgMediaForAdSlot by remember { mutableStateOf<PremiumAdBgMediaConfig?>(null) }
    // Recomputed whenever header progress changes; with the default 0.5, progress 0.3 plays the
    // video and progress 0.6 pauses it.
    val shouldPlayVideo by remember { derivedStateOf { expandableHeaderState.progress < headerHeight } }

    // A zero background size means no background has been measured yet, so the IM is reported as
    // hidden at defaultHeight. loadingComplete keeps its earlier value so that a finished load is
    // not undone. A 360x420 dp background gives displayed = true, headerHeight = 420.dp and
    // loadingComplete = true.
    LaunchedEffect(imBgSize.value) {
        val hasBgSize = imBgSize.value != DpSize.Zero
        imDisplayState.value = IMDisplayState(
            displayed = hasBgSize,
            headerHeight = if (hasBgSize) imBgSize.value.height else defaultHeight,
            loadingComplete = hasBgSize || imDisplayState.value.loadingComplete,
        )
        logger.debugAds {
            "IMAd[$slotName]: LocalIMDisplay updated: displayed=${imDisplayState.value.displayed}, " +
                "headerHeight=${imDisplayState.value.headerHeight}, loadingComplete=${imDisplayState.value.loadingComplete}"
        }
    }

    // Entering this branch clears the display state. When the branch leaves composition or either
    // flag changes, onDispose resets the header text mode to LIGHT and notifies onTextModeChanged.
    if (!isCurrentPagerPage || !isAdVisible || !isEnabled) {
        // Hide the IM while the ad can't be shown on this page (or the caller disabled it)
        DisposableEffect(isCurrentPagerPage, isAdVisible, isEnabled) {
            imDisplayState.value = IMDisplayState(displayed = false, headerHeight = 0.dp, loadingComplete = false)
            onDispose {
                expandableHeaderViewModel.updateTextMode(DayNightTextMode.TextMode.LIGHT)
                onTextModeChanged?.invoke(DayNightTextMode.TextMode.LIGHT)
            }
        }
        // Returning here skips PremiumAdViewCompose entirely, so no ad is requested while the ad
        // is hidden or its page is not current.
        return
    }

    // Logged on every composition that passes the visibility check.
    logger.debugAds { "IMAd composition with slotName=$slotName" }

    // Called through onBgMediaConfigChanged. A loaded ad switches the header to the IM background,
    // picks the day or night text mode from its config, and keeps the config only if it is a
    // video. A failed load falls back to LIGHT text, hides the IM and drops any video.
    fun onAdConfigChanged(loaded: Boolean, config: PremiumAdBgMediaConfig?) {
        if (loaded) {
            // Only an IM drawn as the header's background switches the header to the IM background.
            if (isHeaderBackground) expandableHeaderViewModel.updateState(
                UiState(ExpandableHeaderData(ExpandableHeaderBackground.IM)),
            )
            // An ad loaded without a config still gets a text mode from a default
            // DayNightTextMode.
            val dayNightTextMode = config?.dayNightTextMode ?: DayNightTextMode()
            val textMode =
                if (isDay) {
                    dayNightTextMode.textModeDay
                } else {
                    dayNightTextMode.textModeNight
                }

            expandableHeaderViewModel.updateTextMode(textMode, true)
            // The callback receives the same mode that was just handed to the view model.
            onTextModeChanged?.invoke(textMode)
            logger.debugAds {
                "IMAd[$slotName]: Updated text mode to $textMode (isDay=$isDay, bgMediaState=${config != null})"
            }
            // Only video configs are kept here; any other background is drawn by backgroundView
            // below.
            if (config != null && config.isVideoAsset) {
                bgMediaForAdSlot = config
                logger.debugAds {
                    "IMAd[$slotName]: Video config received: url=${if (isDay) config.mediaUrlForDay else config.mediaUrlForNight}"
                }
            }
        } else {
            logger.debugAds { "IMAd[$slotName]: Premium ad not loaded" }
            val defaultTextMode = DayNightTextMode.TextMode.LIGHT
            expandableHeaderViewModel.updateTextMode(defaultTextMode)
            onTextModeChanged?.invoke(defaultTextMode)
            // loadingComplete is true even though nothing is displayed, so consumers can tell that
            // loading finished without an ad.
            imDisplayState.value = IMDisplayState(displayed = false, headerHeight = 0.dp, loadingComplete = true)
            bgMediaForAdSlot = null
        }
    }

    // canShowAdsProvider and isInForegroundProvider are lambdas, so the ad view reads current
    // values. The content lambda receives the adView and backgroundView slots.
    PremiumAdViewCompose(
        modifier = modifier,
        adParameters = adParameters,
        canShowAdsProvider = { isAdVisible },
        isInForegroundProvider = { isMoviePlayerActive },
        logger = logger,
        premiumAdHandler = { loaded, config -> onAdConfigChanged(loaded, config) },
    ) { adView, backgroundView ->
        logger.debugAds { "IMAd[$slotName] recompose with size $imAdSize bg: $imBgSize" }

        // The whole ad content is shifted down by bottomSpacing, converted to pixels.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .offset { calculateIMAdPosition(bottomSpacingPx, this) },
        ) {
            // Measured size of the background video container
            var size by remember { mutableStateOf(IntSize.Zero) }
            // clipToBounds keeps the scaled video inside this container. Each measured size change
            // rewrites size, which recomputes videoScale.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clipToBounds()
                        .onGloballyPositioned { coordinates -> size = coordinates.size },
            ) {
                // Set only by onAdConfigChanged for video assets, and cleared on unload or
                // failure.
                bgMediaForAdSlot?.let { config ->
                    val tagUrl = if (isDay) config.mediaUrlForDay else config.mediaUrlForNight
                    // With no URL for the current day or night mode, no player is created.
                    if (tagUrl != null && config.isVideoAsset) {
                        // The same URL serves as URI, media id and tag.
                        val mediaItem =
                            MediaItem.Builder()
                                .setUri(tagUrl)
                                .setMediaId(tagUrl)
                                .setTag(tagUrl)
                                .build()
                        // Scales the video to the configured height (600 when unset) and centres it vertically
                        val videoScale =
                            remember(size, config.widthDP, config.heightDP) {
                                val measuredWidth = with(density) { size.width.toDp() }
                                val measuredHeight = with(density) { size.height.toDp() }
                                // A heightDP of zero or less falls back to a 600 dp target height.
                                val targetHeight = if (config.heightDP > 0) config.heightDP.toFloat() else 600f
                                // Before the first measurement the size is zero, and the null
                                // result leaves the layer untransformed.
                                if (measuredWidth.value == 0f || measuredHeight.value == 0f) {
                                    null
                                } else {
                                    // For a 400x300 dp container at density 2 with no heightDP
                                    // set, the target is 600, the scale is 2.0, and translationY
                                    // is 2 * ((300 - 600) / 2) = -300 px.
                                    val scale = targetHeight / measuredHeight.value
                                    // A uniform scale is applied to both axes, with a vertical
                                    // shift in pixels.
                                    VideoScaleParams(
                                        scale,
                                        scale,
                                        density.density * ((measuredHeight.value - targetHeight) / 2f),
                                    )
                                }
                            }
                        // The player is muted and has no controls. It plays only while
                        // shouldPlayVideo holds, and uses backgroundVideoSlot as its player key.
                        MediaPlayerLoop(
                            modifier =
                                Modifier.graphicsLayer {
                                    // Transforms are applied only once a scale has been computed.
                                    videoScale?.let {
                                        this.scaleX = videoScale.scaleX
                                        this.scaleY = videoScale.scaleY
                                        this.translationY = videoScale.translationY
                                    }
                                },
                            key = backgroundVideoSlot,
                            resizeMode = ResizeMode.RESIZE_MODE_ZOOM,
                            callbacks = MediaPlayerLifecycleCallbacks.PlayOnResumePauseOnPauseLifeCycle,
                            showController = false,
                            muted = true,
                            mediaItem = mediaItem,
                            isPlaying = shouldPlayVideo,
                            playbackTimes = config.loop,
                            playWhenReady = true,
                            useTextureView = true,
                        )
                    }
                }
            }

            // With no video config, the ad's own background view fills the box instead.
            if (bgMediaForAdSlot?.isVideoAsset != true) {
                backgroundView(Modifier.fillMaxSize(), {}, isDay)
            }

            // The ad view sits at the bottom centre, lifted by ySpacing.
            Box(
                modifier =
                    Modifier
                        .padding(bottom = ySpacing)
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
            ) {
                // adView receives the size states themselves and may write them; a change to
                // imBgSize reruns the LaunchedEffect above. The three lambdas that follow handle
                // unload, load and failure.
                adView(
                    Modifier.size(imAdSize.value),
                    imAdSize,
                    imBgSize,
                    {
                        logger.debugAds { "IMAd[$slotName]: (PremiumAdView) unloaded" }
                        // Unloading resets loadingComplete to false and keeps the IM header
                        // background while the video is dropped.
                        imDisplayState.value = IMDisplayState(displayed = false, headerHeight = 0.dp, loadingComplete = false)
                        expandableHeaderViewModel.updateState(
                            UiState(ExpandableHeaderData(ExpandableHeaderBackground.IM)),
                        )
                        bgMediaForAdSlot = null
                    },
                    {
                        logger.debugAds { "IMAd[$slotName]: (PremiumAdView) loaded" }
                        // The current background height is published here, and the LaunchedEffect
                        // republishes it if the size changes later.
                        imDisplayState.value = IMDisplayState(
                            displayed = true,
                            headerHeight = imBgSize.value.height,
                            loadingComplete = true,
                        )
                        expandableHeaderViewModel.updateState(
                            UiState(ExpandableHeaderData(ExpandableHeaderBackground.IM)),
                        )
                    },
                    {
                        logger.debugAds { "IMAd[$slotName]: (PremiumAdView) failed" }
                        // Failure returns the header to its NORMAL background and marks loading as
                        // complete with nothing displayed.
                        expandableHeaderViewModel.updateState(
                            UiState(ExpandableHeaderData(ExpandableHeaderBackground.NORMAL)),
                        )
                        imDisplayState.value = IMDisplayState(displayed = false, headerHeight = 0.dp, loadingComplete = true)
                        bgMediaForAdSlot = null
                    },
                )
            }
        }
    }
}

/**
 * Sends an ads-tagged debug message to every adapter whose filter accepts it;
 * the message is only built when at least one adapter does.
 */
private inline fun Logger.debugAds(message: () -> String) {
    val metaTags = LoggingMetaTags.ads
    // The filter is checked once to decide whether to build the message, then again for each
    // adapter so that only accepting adapters receive it.
    if (adapters.any { it.filter.d(TAG, metaTags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.d(TAG, metaTags)) {
                adapter.d(TAG, metaTags.distinct(), text)
            }
        }
    }
}

// ============================================
// Layout Functions
// ============================================

/**
 * Calculate IM ad position
 */
private fun calculateIMAdPosition(
    size: Float,
    density: Density,
): IntOffset {
    // The x offset is always 0, and y is the pixel value truncated toward zero; for example, 25.7f
    // becomes 25.
    return IntOffset(0, size.toInt())
}
