/*
 * Lays out the radar screen: a caller-supplied map fills a bottom-sheet scaffold's body, chrome
 * sits over it, and the sheet carries a shelf with chiclets, timeline and an optional drawer.
 * RadarScreen owns the shared sheet state and the animated timeline and chiclet heights, and
 * derives the peek height from them. It passes these values to RadarMapLayer and RadarShelf so the
 * map padding, scrims, floating buttons and shelf spacers all follow the same numbers. An optional
 * ad band is measured after layout, and its height feeds back into the bottom spacing on the next
 * composition.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.weather.corgikit.ui.stateless.radar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.BackButton
import com.weather.corgikit.ui.stateless.components.overlayTestTag
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHost
import com.weather.corgikit.ui.stateless.navbar.NavPill
import com.weather.corgikit.ui.stateless.navbar.NavPillData
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.appColors
import com.weather.resources.LightColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.sessionReplayMask
import com.weather.util.ui.testTagId
import kotlinx.coroutines.launch

/**
 * The radar screen.
 *
 * The map fills the screen behind its chrome (scrims, header, legend, floating buttons). The
 * bottom shelf is a [BottomSheetScaffold] holding the layer chiclets, the timeline and the
 * optional drawer. `ad`, when given, is pinned to the bottom and its measured height is
 * reserved below the shelf.
 */
@Composable
@Suppress("LongParameterList")
fun RadarScreen(
    data: RadarScreenData,
    actions: RadarScreenActions,
    map: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    chromeContent: @Composable () -> Unit = {},
    ad: @Composable (() -> Unit)? = null,
    chicletRowTrailing: @Composable () -> Unit = {},
) {
    val safeAreas = LocalSafeAreas.current
    val density = LocalDensity.current
    // Written only by the ad band's onSizeChanged, in pixels, so it is 0 until the ad has been
    // measured once.
    var localAdHeight by remember { mutableIntStateOf(0) }
    // When ad is null, any height measured earlier is ignored rather than reserved; otherwise the
    // pixel count is converted with the current density.
    val adHeight = if (ad == null) 0.dp else with(density) { localAdHeight.toDp() }
    // Space taken at the bottom by the device inset and the sticky ad.
    val freeChromeHeight = safeAreas.bottom + adHeight

    // Layout-dependent sizes, such as scrim height and the floating buttons' end padding, are read
    // from here by RadarMapLayer.
    val metrics = radarLayoutMetrics(data.layout)
    // The target depends on full-screen mode and the user's font scale, and changes between them
    // animate over 350 ms with EaseInOut.
    val timelineHeight by animateDpAsState(
        targetValue = radarTimelineHeight(data.isFullScreen, density.fontScale),
        animationSpec = tween(durationMillis = 350, easing = EaseInOut),
        label = "radarTimelineHeight",
    )
    // The chiclet row collapses to 0 dp in full screen with the same 350 ms spec as the timeline,
    // so both heights shrink in step with the shelf's AnimatedVisibility.
    val chicletRowHeight by animateDpAsState(
        targetValue = if (data.isFullScreen) 0.dp else radarChicletRowHeight,
        animationSpec = tween(durationMillis = 350, easing = EaseInOut),
        label = "radarChicletHeight",
    )
    // This is recomputed on every animation frame because it reads the two animated heights, so
    // the sheet's peek height moves smoothly rather than jumping.
    val peekHeight = radarSheetPeekHeight(
        timelineHeight,
        chicletRowHeight,
        freeChromeHeight,
    )
    // Sheet state is hoisted to this level so the map chrome can read the current sheet offset.
    val sheetState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            skipHiddenState = true,
        ),
    )

    // In full screen, or without drawer content, the sheet goes back to its peek height.
    LaunchedEffect(data.isFullScreen, data.drawer == null) {
        // Swiping is disabled in exactly these cases, so without this the sheet could be left
        // expanded with no gesture to close it. partialExpand suspends and is cancelled if either
        // key changes mid-animation.
        if (data.isFullScreen || data.drawer == null) {
            sheetState.bottomSheetState.partialExpand()
        }
    }

    // The caller's modifier lands on this outermost host, and the safe areas become its padding
    // values.
    TooltipHost(
        modifier.fillMaxSize().overlayTestTag("radarScreen"),
        PaddingValues(
            start = safeAreas.start,
            top = safeAreas.top,
            end = safeAreas.end,
            bottom = safeAreas.bottom,
        ),
    ) {
        // BoxWithConstraints exposes maxWidth, which is needed here to size the shelf for the
        // current layout.
        BoxWithConstraints(modifier = Modifier.fillMaxSize().overlayTestTag("radarScreenContent")) {
            // Null means no width cap: shelfWidth then fills the width and sheetMaxWidth becomes
            // Dp.Unspecified.
            val contentMaxWidth = radarShelfWidth(data.layout, maxWidth)
            // The sheet's own surface is made invisible (transparent, no elevation, square shape,
            // no drag handle) so the only visible surface is RadarShelf's clipped, rounded dove
            // background.
            BottomSheetScaffold(
                sheetContent = {
                    RadarShelf(
                        data = data,
                        actions = actions,
                        sheetState = sheetState,
                        insetHeight = freeChromeHeight,
                        chicletRowTrailing = chicletRowTrailing,
                        modifier = Modifier
                            .shelfWidth(contentMaxWidth)
                            .align(Alignment.CenterHorizontally)
                            .clip(ShelfShape)
                            .background(appColors.dove),
                    )
                },
                modifier = Modifier.fillMaxSize().overlayTestTag("interactiveMap"),
                scaffoldState = sheetState,
                sheetPeekHeight = peekHeight,
                sheetMaxWidth = contentMaxWidth ?: Dp.Unspecified,
                sheetShape = RoundedCornerShape(0.dp),
                sheetContainerColor = Color.Transparent,
                sheetTonalElevation = 0.dp,
                sheetShadowElevation = 0.dp,
                sheetDragHandle = null,
                sheetSwipeEnabled = data.drawer != null && !data.isFullScreen,
                containerColor = Color.Transparent,
            ) {
                // The map layer receives the same sheetState so its floating buttons can fade
                // against the live sheet offset.
                RadarMapLayer(
                    data = data,
                    actions = actions,
                    metrics = metrics,
                    timelineHeight = timelineHeight,
                    freeChromeHeight = freeChromeHeight,
                    peekHeight = peekHeight,
                    contentMaxWidth = contentMaxWidth,
                    sheetState = sheetState,
                    map = map,
                    chromeContent = chromeContent,
                )
            }
        }
        // Drawn after the scaffold, so the ad band sits on top of the shelf's lower part, which
        // the shelf's inset spacers leave empty.
        if (ad != null) {
            // Sticky ad band at the bottom; its measured height is reserved below the shelf.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(appColors.adBackground)
                    .padding(bottom = safeAreas.bottom)
                    .onSizeChanged { localAdHeight = it.height }
                    .testTagId("radarStickyAd")
                    .navigatorTarget("radarStickyAd"),
                contentAlignment = Alignment.Center,
            ) {
                // The band already pads for the bottom inset, so ad content sees a zero bottom
                // safe area and does not add it a second time.
                CompositionLocalProvider(LocalSafeAreas provides safeAreas.copy(bottom = 0.dp)) {
                    Box(modifier = Modifier.padding(vertical = 5.dp).testTagId("radarStickyAdContent")) {
                        ad()
                    }
                }
            }
        }
    }
}

/**
 * The map backdrop and its chrome.
 *
 * The map host is padded above the timeline and the bottom chrome. The chrome column holds the
 * header, the legend and [chromeContent]; the floating buttons sit above the sheet's peek height.
 */
@Composable
@Suppress("LongParameterList")
private fun RadarMapLayer(
    data: RadarScreenData,
    actions: RadarScreenActions,
    metrics: RadarLayoutMetrics,
    timelineHeight: Dp,
    freeChromeHeight: Dp,
    peekHeight: Dp,
    contentMaxWidth: Dp?,
    sheetState: BottomSheetScaffoldState,
    map: @Composable () -> Unit,
    chromeContent: @Composable () -> Unit,
) {
    val safe = LocalSafeAreas.current
    // The map ends above the timeline-related padding plus the device inset and ad, so its visible
    // area is not hidden behind the shelf at peek height.
    val mapBottomPadding = radarMapBottomPadding(data.layout, timelineHeight) + freeChromeHeight
    Box(modifier = Modifier.fillMaxSize().overlayTestTag("radarMapLayer")) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = mapBottomPadding)
                .overlayTestTag("radarMapHost"),
        ) { map() }

        // Top scrim so the chrome reads over the busy map.
        Scrim(
            height = metrics.scrimHeight,
            modifier = Modifier.align(Alignment.TopCenter).overlayTestTag("radarScrimTop"),
        )

        // Uses the same bottom padding as the map host, so the gradient darkens toward the map's
        // visible lower edge rather than toward the screen bottom.
        Scrim(
            height = metrics.scrimHeight,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = mapBottomPadding)
                .overlayTestTag("radarScrimBottom"),
            towardBottom = true,
        )

        // Chrome is capped to the shelf width and centered at the top, so on wide layouts the
        // header and legend line up with the shelf below.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .shelfWidth(contentMaxWidth)
                .fillMaxHeight()
                .padding(bottom = radarChromeBottomPadding(data.layout, timelineHeight))
                .overlayTestTag("radarChrome"),
        ) {
            // Local copies let the null checks smart-cast the property values.
            val header = data.header
            if (header != null) {
                RadarHeader(
                    header,
                    data.isFullScreen,
                    actions,
                    Modifier.align(Alignment.TopCenter).padding(top = safe.top),
                )
            }
            val legend = data.legend
            if (legend != null) {
                // The legend starts 52 dp below the top safe area so it sits under the header row.
                RadarCollapsibleLegend(
                    legend,
                    actions::onLegendToggle,
                    Modifier.align(Alignment.TopStart).padding(top = safe.top + 52.dp),
                )
            }
            // Caller chrome is composed last in this box, so it draws above the header and legend.
            chromeContent()
        }

        // The alpha is a derived state that tracks the sheet's drag offset without recomposing
        // this layer on every change.
        val floatingButtonsAlpha by rememberFloatingButtonsAlpha(data.isFullScreen, sheetState)
        // The buttons are anchored 14 dp above the fixed peek height, not the live sheet offset,
        // so when the sheet rises they are faded out rather than moved.
        RadarFloatingButtons(
            data.floatingButtons,
            data.addOns,
            data.isFullScreen,
            actions,
            Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    end = metrics.floatingButtonsEndPadding,
                    bottom = peekHeight + 14.dp,
                ),
            floatingButtonsAlpha,
        )
    }
}

@Composable
private fun RadarHeader(
    data: RadarHeaderData,
    isFullScreen: Boolean,
    actions: RadarScreenActions,
    modifier: Modifier = Modifier,
) {
    // The header fills the width, and its children are aligned within it: the back button at the
    // start and the pill centered.
    Box(
        modifier = modifier.fillMaxWidth().overlayTestTag("radarHeader"),
        contentAlignment = Alignment.Center,
    ) {
        val backLabel = data.backLabel
        // The back button appears only when a label is given; it stays visible in full screen,
        // while the pill fades.
        if (backLabel != null) {
            BackButton(
                backLabel,
                actions::onBack,
                Modifier.align(Alignment.CenterStart).padding(start = 24.dp),
                LightColors.pureWhite,
                appColors.panther80,
            )
        }
        AnimatedVisibility(
            visible = !isFullScreen,
            enter = fadeIn(radarFullScreenFadeSpec),
            exit = fadeOut(radarFullScreenFadeSpec),
        ) {
            // When masksLocationName is set, the pill is wrapped in sessionReplayMask so the
            // location name can be hidden in session replays.
            NavPill(
                NavPillData(data.locationName, data.locationIcon, actions::onLocationTap),
                if (data.masksLocationName) Modifier.sessionReplayMask() else Modifier,
            )
        }
    }
}

@Composable
private fun RadarShelf(
    data: RadarScreenData,
    actions: RadarScreenActions,
    sheetState: BottomSheetScaffoldState,
    insetHeight: Dp,
    chicletRowTrailing: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scope is tied to this composable, so a pending expand or collapse animation is cancelled
    // if the shelf leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier.testTagId("radarShelf").navigatorTarget("radarShelf"),
    ) {
        val drawer = data.drawer
        if (drawer == null) {
            // Without a drawer, a 7 dp spacer takes the place of the handle so the chiclets are
            // not flush with the rounded top.
            Spacer(Modifier.height(7.dp))
        } else {
            // This reads the sheet's currentValue, so the handle's label flips when that value
            // changes, not at the start of a drag.
            val expanded = sheetState.bottomSheetState.currentValue == SheetValue.Expanded
            RadarDrawerHandle(
                expanded,
                drawer.expandLabel,
                drawer.collapseLabel,
                { expand ->
                    coroutineScope.launch {
                        // Each tap launches its own coroutine because expand and partialExpand are
                        // suspend calls that run the sheet animation.
                        if (expand) {
                            sheetState.bottomSheetState.expand()
                        } else {
                            sheetState.bottomSheetState.partialExpand()
                        }
                    }
                },
                Modifier.align(Alignment.CenterHorizontally),
            )
        }
        // The chiclets fade and shrink in full screen, matching RadarScreen's collapse of
        // chicletRowHeight to 0 dp, which keeps the peek height consistent with what is shown.
        AnimatedVisibility(
            visible = !data.isFullScreen,
            enter = fadeIn(radarFullScreenFadeSpec) + expandVertically(radarFullScreenSizeSpec),
            exit = fadeOut(radarFullScreenFadeSpec) + shrinkVertically(radarFullScreenSizeSpec),
        ) {
            Column(modifier = Modifier.testTagId("radarShelfChiclets")) {
                RadarLayerChicletRow(
                    data.chiclets,
                    actions::onChicletTap,
                    actions::onLayersTap,
                    Modifier,
                    chicletRowTrailing,
                )
                Spacer(Modifier.height(9.dp))
            }
        }
        // Stable item keys keep the timeline's state when the drawer items are added or removed.
        LazyColumn(modifier = Modifier.testTagId("radarShelfList")) {
            item(key = "timeline") {
                RadarTimeline(
                    data.timeline,
                    data.isFullScreen,
                    actions,
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                )
            }
            item(key = "timelineInset") {
                // An inset spacer after the timeline holds the bottom inset and ad height, so at
                // peek height the timeline sits above them.
                Spacer(Modifier.height(insetHeight).fillMaxWidth())
            }
            if (drawer != null) {
                item(key = "drawer") {
                    RadarDrawerContent(drawer, Modifier, actions::onDailyDrawerVisibilityChanged)
                }
                item(key = "drawerInset") {
                    // A second inset after the drawer lets the drawer's end scroll clear of the ad
                    // band when the sheet is expanded.
                    Spacer(Modifier.height(insetHeight).fillMaxWidth())
                }
            }
        }
    }
}

@Composable
private fun Scrim(
    height: Dp,
    modifier: Modifier = Modifier,
    towardBottom: Boolean = false,
) {
    // The gradient runs between black30 and fully transparent; towardBottom only swaps the
    // direction, so the darkest edge faces the nearest screen edge.
    val color = appColors.black30
    val colors = if (towardBottom) {
        listOf(color.copy(alpha = 0f), color)
    } else {
        listOf(color, color.copy(alpha = 0f))
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(Brush.verticalGradient(colors)),
    )
}

@Composable
internal fun PreviewMap() {
    // Preview-only map: a flat seal-colored box that fills its parent.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.seal)
            .testTagId("previewMap")
            .navigatorTarget("previewMap"),
    )
}

@Composable
internal fun PreviewAd() {
    // Preview-only ad content with a fixed 320 by 50 dp size, so the ad band measures a real
    // height in previews.
    Box(
        modifier = Modifier
            .width(320.dp)
            .height(50.dp)
            .background(LightColors.koala20),
    )
}

/**
 * Each preview below renders the same RadarScreenPreviewBody inside StatelessPreviewScaffold and
 * is tagged with ScreenClasses.
 */
@ScreenClasses
@Composable
fun RadarScreenFreeWithAdPreview() {
    StatelessPreviewScaffold { RadarScreenPreviewBody() }
}

@ScreenClasses
@Composable
fun RadarScreenPushedLongCopyPreview() {
    StatelessPreviewScaffold { RadarScreenPreviewBody() }
}

@ScreenClasses
@Composable
fun RadarScreenFullScreenPreview() {
    StatelessPreviewScaffold { RadarScreenPreviewBody() }
}

@ScreenClasses
@Composable
fun RadarScreenPremiumProPreview() {
    StatelessPreviewScaffold { RadarScreenPreviewBody() }
}

@ScreenClasses
@Composable
fun RadarScreenTabletLeftPanePreview() {
    StatelessPreviewScaffold { RadarScreenPreviewBody() }
}

@Composable
private fun rememberFloatingButtonsAlpha(
    isFullScreen: Boolean,
    sheetState: BottomSheetScaffoldState,
): State<Float> {
    val density = LocalDensity.current
    // Full screen shows two stacked buttons plus one spacing as the fade distance, otherwise one
    // button. For example, if the size were 40 dp and the spacing 8 dp, full screen would give 88
    // dp.
    val expandedButtonsHeight = if (isFullScreen) {
        (radarFloatingButtonSize * 2) + radarFloatingButtonSpacing
    } else {
        radarFloatingButtonSize
    }
    val fadeDistance = density.run { expandedButtonsHeight.toPx() }
    val peekNotch = density.run { radarSheetNotch.toPx() }
    // Keyed on the pixel values and the state, so a change in full-screen mode or density rebuilds
    // the derived state with new distances.
    return remember(fadeDistance, peekNotch, sheetState) {
        derivedStateOf {
            // requireOffset throws before the sheet has been laid out; runCatching turns that into
            // null so the alpha helper can handle the unmeasured case.
            val offset = runCatching { sheetState.bottomSheetState.requireOffset() }.getOrNull()
            radarFloatingButtonsAlpha(
                offset,
                fadeDistance,
                peekNotch,
            )
        }
    }
}

/**
 * A null cap fills the available width; otherwise the exact given width is used, and callers
 * center it with alignment.
 */
private fun Modifier.shelfWidth(maxWidth: Dp?): Modifier = if (maxWidth == null) {
    fillMaxWidth()
} else {
    width(maxWidth)
}

/**
 * Only the top corners are rounded, so the shelf's bottom edge meets the ad band or screen edge
 * square.
 */
private val ShelfShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
