/*
 * Draws the background layer of the current-conditions header: a coloured, blurred box that moves
 * with the expandable header's offset, plus a separate status-bar strip. The box can hold an
 * optional image, an optional looping video, a scrim or an IM background, and a refresh overlay.
 * Its inputs are the view model's UI state, ExpandableHeaderState and the pull-to-refresh
 * composition local. The video box's measured size is written to imageSize, and the next
 * composition feeds it into the scrim gradient and the premium-ad video layer. The private helpers
 * compute the blur radius, the content bottom, layer translations and the overlay alpha.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import coil.compose.AsyncImage
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderBackground
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderData
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.UiState
import com.weather.corgikit.sdui.rendernodes.im.IMAd
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalTopScrimHeight
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalPullToRefreshState
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.helios.utils.DayNightTextMode
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import com.weather.videokit.compose.MediaPlayerLifecycleCallbacks
import com.weather.videokit.compose.MediaPlayerLoop
import com.weather.videokit.compose.ResizeMode

// Background blur that fades out as the header progress reaches clearProgress, capped at 40.dp.
private fun headerBlurRadius(state: ExpandableHeaderState, clearProgress: Float, maxBlur: Float): Dp =
    if (state.progress >= clearProgress) {
        // Example with clearProgress 0.5 and maxBlur 60: progress 0.25 gives (0.25 / 0.5) * 60 =
        // 30.dp, and progress 0 gives 60.dp, which is capped to 40.dp.
        0.dp
    } else {
        ((clearProgress - state.progress) / clearProgress * maxBlur).dp.coerceAtMost(40.dp)
    }

// Bottom of the header content; the alert height only counts when an alert description is present.
private fun contentBottom(
    alertHeight: MutableState<Dp>,
    conditionsBottom: MutableState<Dp>,
    subTabsAtBottom: Boolean,
    uiState: State<CurrentConditionsHeaderViewModel.UI>,
): Dp {
    // An empty description adds 0.dp, so a stale alertHeight from an earlier alert never shifts
    // the bottom.
    val alert = if (uiState.value.alertDetails.description.length > 0) alertHeight.value else 0.dp
    // The spacer height comes from alertSpacerHeight, chosen by whether the sub tabs sit at the
    // bottom.
    return noAlertContentBottom(conditionsBottom.value, alert, alertSpacerHeight(subTabsAtBottom))
}

// Header progress from which the background is no longer blurred, as in the title header.
private const val BLUR_CLEAR_PROGRESS = 0.9f

// Pull-to-refresh header content: background image or video with scrim, IM background,
// refresh overlay and the status bar strip. The IM ad measures itself into immersiveContainerSize
// and containerSizeForPadding; boxScope is the indicator's scope, which these layers don't need.
@Suppress("LongParameterList", "CyclomaticComplexMethod", "UNUSED_PARAMETER")
@OptIn(UnstableApi::class)
@Composable
internal fun CurrentConditionsHeaderContent(
    headerHeight: Dp,
    state: ExpandableHeaderState,
    uiState: State<CurrentConditionsHeaderViewModel.UI>,
    statusBarOffset: State<Dp>,
    isImLatchOpen: Boolean,
    imViewModel: CurrentConditionsHeaderViewModel,
    adsViewModel: ExpandableHeaderViewModel,
    immersiveContainerSize: MutableState<DpSize>,
    containerSizeForPadding: MutableState<DpSize>,
    immersiveHeightState: State<Dp>,
    logger: Logger,
    dynamicImmersiveHeight: MutableState<Dp>,
    maxAdHeight: Dp?,
    density: Density,
    videoPlaybackProgressLimit: Float,
    boxScope: BoxScope,
) {
    // Read once here so the refresh overlay's layer block below can observe the pull progress.
    val loadState = LocalPullToRefreshState.current
    // The blur grows up to the status bar height while the header collapses.
    val backgroundBlur = remember(state, statusBarOffset) {
        derivedStateOf { headerBlurRadius(state, BLUR_CLEAR_PROGRESS, statusBarOffset.value.value) }
    }
    // parseColor throws IllegalArgumentException for an unrecognised string, so backgroundColor
    // must be a colour string Android can parse. The blur and the offset translation apply to
    // every child, overlay included.
    Box(
        modifier =
            Modifier.height(headerHeight)
                .background(Color(android.graphics.Color.parseColor(uiState.value.backgroundColor)))
                .blur(backgroundBlur.value)
                .graphicsLayer { applyTranslation(state) }
    ) {
        // Background image
        uiState.value.backgroundImageUrl?.let {
            // matchParentSize sizes the image to the box without letting the image size the box.
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier.matchParentSize()
            )
        }

        // Image overlay
        var imageSize by remember { mutableStateOf(IntSize.Zero) }
        // endY uses the measured height, so before the first layout pass imageSize is zero and the
        // gradient collapses to a single line.
        val scrimBrush =
            Brush.verticalGradient(
                listOf(
                    getAppColors().darkScrim00,
                    getAppColors().darkScrim.copy(alpha = 0.2f),
                    getAppColors().darkScrim.copy(alpha = 0.3f),
                    getAppColors().darkScrim.copy(alpha = 0.2f),
                    getAppColors().darkScrim00
                ),
                startY = 0f,
                endY = imageSize.height.toFloat()
            )

        Box(
            modifier =
                Modifier.fillMaxWidth().clipToBounds().onGloballyPositioned {
                    // Updating this state causes recomposition, which rebuilds the scrim gradient
                    // and the premium-ad layer with the real size.
                    imageSize = it.size
                }
        ) {
            // Video plays only when a URL is present, muted, and only while header progress is
            // below videoPlaybackProgressLimit; the URL doubles as media ID and tag.
            uiState.value.backgroundVideoUrl?.let { url ->
                MediaPlayerLoop(
                    modifier =
                        Modifier.run {
                            // A premium ad positions the video through its own graphics layer,
                            // while any other video just fills the width.
                            if (uiState.value.isPremiumAd) {
                                graphicsLayer {
                                    applyTranslationAndScaling(
                                        density = density,
                                        logger = logger,
                                        imageSize = imageSize,
                                        uiState = uiState,
                                        headerHeight = headerHeight
                                    )
                                }
                            } else {
                                fillMaxWidth()
                            }
                        },
                    key = "currentConditionsBackgroundVideo",
                    resizeMode = ResizeMode.RESIZE_MODE_ZOOM,
                    callbacks =
                        MediaPlayerLifecycleCallbacks.PlayOnResumePauseOnPauseLifeCycle,
                    showController = false,
                    isPlaying = state.progress < videoPlaybackProgressLimit,
                    mediaItem =
                        MediaItem.Builder().setUri(url).setMediaId(url).setTag(url).build(),
                    muted = true,
                    playbackTimes = uiState.value.loop,
                    playWhenReady = true,
                )
            }

            // The scrim is skipped when IM is requested, because the IM background covers this
            // area instead.
            if (!uiState.value.shouldRequestIM) {
                Spacer(modifier = Modifier.matchParentSize().background(scrimBrush))
            }
        }

        if (uiState.value.shouldRequestIM) {
            // Even with IM requested, nothing is drawn unless the IM latch is open and the slot is
            // not pending. The ad's text mode sets the header's text colour.
            if (isImLatchOpen && !uiState.value.slotPending) {
                IMAd(
                    modifier = Modifier.fillMaxSize(),
                    slotName = uiState.value.adParams.adUnit.slotName,
                    expandableHeaderViewModel = adsViewModel,
                    imAdSize = immersiveContainerSize,
                    imBgSize = containerSizeForPadding,
                    isDay = uiState.value.isDay,
                    logger = logger,
                    isCurrentPage = isImLatchOpen,
                    onTextModeChanged = { mode ->
                        imViewModel.textModeFlow.value = DayNightTextMode().apply { textMode = mode }
                    },
                )
            }
        } else {
            val ads = LoggingMetaTags.ads
            // The filter is checked before the loop so that nothing is logged when no adapter
            // accepts this tag at debug level. Inside the loop, only accepting adapters receive
            // the message.
            if (logger.adapters.any { it.filter.d("CurrentConditionsHeaderModule", ads) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("CurrentConditionsHeaderModule", ads)) {
                        adapter.d(
                            "CurrentConditionsHeaderModule",
                            ads.distinct(),
                            "IM request skipped, session criteria not met"
                        )
                    }
                }
            }
            // Every composition down this branch resets the ads view model to the NORMAL
            // background, then runs the not-requested marquee effect.
            adsViewModel.updateState(
                UiState(ExpandableHeaderData(ExpandableHeaderBackground.NORMAL))
            )
            MarqueeNotRequestedEffect()
        }

        Box(
            modifier =
                Modifier.graphicsLayer { applyPullToRefreshGraphicsLayer(loadState, this) }
                    .fillMaxSize()
                    .background(getAppColors().panther50)
        )
    }

    val isWithinExperiment =
        LocalTopNavColumnExperiment.current.isWithinExperiment

    // Inside the experiment the strip matches the top scrim height, and otherwise the page's
    // status-bar height.
    val statusBarHeight =
        if (isWithinExperiment) {
            LocalTopScrimHeight.current
        } else {
            LocalPageLayoutInfo.current.statusBarHeight
        }

    Box(
        modifier =
            Modifier.graphicsLayer {
                // Outside the experiment the strip moves by -state.offset, the opposite of the
                // +offset applied to the header box above. Inside the experiment it stays fixed.
                translationY =
                    if (isWithinExperiment) {
                        0f
                    } else {
                        -state.offset
                    }
            }
    ) {
        // The strip takes the alert's nav-bar colour, so it changes with alert state.
        Box(
            Modifier.fillMaxWidth()
                .height(statusBarHeight)
                .background(uiState.value.alertDetails.navBarBackground)
        )
    }
}

private fun GraphicsLayerScope.applyTranslation(state: ExpandableHeaderState) {
    // Adds rather than assigns, so it stacks on any translation already set in the same layer
    // block.
    translationY += state.offset
}

private fun GraphicsLayerScope.applyTranslationAndScaling(
    density: Density,
    imageSize: IntSize,
    logger: Logger,
    uiState: State<CurrentConditionsHeaderViewModel.UI>,
    headerHeight: Dp,
) {
    // Until the video box is measured and the header has a positive height, the layer keeps its
    // default transform.
    if (imageSize == IntSize.Zero || headerHeight <= 0.dp) return
    else {
        logger.d("PREMIUM_AD", LoggingMetaTags.ads, "New Edge-to-Edge Ad - targeting full expanded height: $imageSize")

        val expandedHeightPx = imageSize.height.toFloat()
        // Example: a 600px tall video box and a 300dp header at density 2.75 give 825px, so
        // translationY = -(825 - 600) / 2 = -112.5px. This centres the taller target over the box.
        val targetHeightPx = with(density) { headerHeight.toPx() }

        // Scaling and horizontal shift are held at identity; only vertical centring is applied.
        scaleX = 1f
        scaleY = 1f
        translationX = 0f
        translationY = -((targetHeightPx - expandedHeightPx) / 2f)

        logger.d(
            "PREMIUM_AD",
            LoggingMetaTags.ads,
            "Applied Edge-to-Edge scaling: targetHeight=${targetHeightPx}px"
        )

        // With image-slot data present the layer would be left unclipped; the UI carries none, so
        // it is clipped to its bounds.
        val isImageSlotVisible = false

        clip =
            if (!isImageSlotVisible) {
                logger.d(
                    "PREMIUM_AD",
                    LoggingMetaTags.ads,
                    "Clipping to edge-to-edge container" +
                        "height: ${targetHeightPx}px, " +
                        "width: ${imageSize.width}px"
                )

                true
            } else {
                false
            }
    }
}

// Alpha of the refresh overlay: opaque at the start of the transition, gone from 20% on.
private fun mapProgress(input: Float): Float {
    // Example: input 0.1 gives (0.2 - 0.1) / (0.2 - 0) = 0.5. Negative input gives 1 and anything
    // from 0.2 up gives 0.
    val fadeStartProgress = 0f
    val fadeEndProgress = 0.2f

    return when {
        input <= fadeStartProgress -> 1f
        input >= fadeEndProgress -> 0f
        else ->
            (fadeEndProgress - input) /
                (fadeEndProgress - fadeStartProgress)
    }
}
