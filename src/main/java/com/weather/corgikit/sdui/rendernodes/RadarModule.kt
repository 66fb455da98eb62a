/*
 * Builds a server-driven radar map page. RadarExperienceLayoutPage gets a RadarViewModel from the
 * node's id, locks and action. It shares that view model with descendants, and on tablets the
 * measured shelf width, through composition locals. It then passes RadarScreen callbacks that log
 * analytics before calling the radar and settings view models. RadarScreen puts the shelf node in
 * a bottom sheet scaffold and stacks the map, the header/legend/tooltip overlay and the floating
 * buttons in the body. Its peek height and paddings depend on full-screen state and device type.
 * The floating buttons read the same scaffold state to fade as the sheet's top edge rises toward
 * them.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.maps.CollapsibleRadarLegend
import com.weather.corgikit.maps.LocaleRadarScope
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.maps.RadarViewModelData
import com.weather.corgikit.maps.config.RadarFeatureLocks
import com.weather.corgikit.maps.logFloatingOverlayToggledEvent
import com.weather.corgikit.maps.logFullscreenToggledEvent
import com.weather.corgikit.maps.logLayerMenuOpened
import com.weather.corgikit.model.FullScreenState
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.designlib.navigation.elements.LocalNavbarBackNavigationSupport
import com.weather.corgikit.sdui.designlib.tooltip.AnchorEdge
import com.weather.corgikit.sdui.designlib.tooltip.Tooltip
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.corgikit.sdui.rendernodes.landingpage.isSmallTabletDevice
import com.weather.corgikit.sdui.rendernodes.navbar.LocalNavPillColorScheme
import com.weather.corgikit.sdui.rendernodes.radar.RadarAddOnToggleColumn
import com.weather.corgikit.sdui.rendernodes.radar.timeLineCompactSize
import com.weather.corgikit.sdui.rendernodes.radar.timeLineExpandedSize
import com.weather.corgikit.sdui.utils.InteractiveMap
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * Tag given to the logger for this page's composition traces.
 */
private const val TAG = "RadarExperienceLayout"
/**
 * Height of the notch strip at the top of the sheet. It is added to the collapsed sheet height
 * and, on phones, subtracted from the map's bottom padding.
 */
private val bottomSheetNotchSize = 12.dp

/**
 * Gap on each side of the tablet shelf, between it and the page's edges.
 */
private val tabletShelfSideInset = 37.dp

/**
 * Fade distance used by rememberFloatingButtonAlphaState in full screen, when isExpanded is false:
 * 44 + 44 + 11 = 99 dp. That is two RadarFloatingActionButton sizes plus 11 dp.
 */
private val floatingButtonsHeight = 44.dp + 44.dp + 11.dp

/**
 * Fade distance used when the page is not in full screen: one 44 dp button size.
 */
private val expandedFloatingButtonsHeight = 44.dp

/**
 * Height reserved for the chicklet row inside the collapsed sheet height; RadarScreen uses 0 dp
 * instead in full screen.
 */
val layerChickletRowHeight = 52.dp

/**
 * RadarScreen provides the layers-menu callback here around the shelf render, so shelf content can
 * open the layers menu. Outside that scope it is null.
 */
val LocalLayersMenuTrigger = compositionLocalOf<(() -> Unit)?> { null }

/**
 * Shelf width on tablets and null on phones. RadarScreen uses it as the sheet's max width and
 * FabButton as the button column's width. When it is null, the sheet width is unspecified and the
 * buttons fill the width.
 */
val LocalRadarShelfWidth = compositionLocalOf<Dp?> { null }

/**
 * Entry composable for the radar node. It resolves the view model and its dependencies, keeps the
 * shelf width in a state that the map box's size callback writes, and wires every user action to
 * an analytics event followed by the matching view-model call. The Koin-injected parameters can be
 * replaced by callers.
 */
@Composable
fun RadarExperienceLayoutPage(
    modifier: Modifier,
    _id: String,
    navPill: SduiNodeDefinition,
    nodeId: String?,
    shelf: SduiNodeDefinition,
    locked: RadarFeatureLocks,
    lotameId: String?,
    action: Action?,
    heliosCore: HeliosCoreService = get(),
    settingsViewModel: RadarSettingsViewModel = get(),
    analyticsLogger: AnalyticsLogger = get(),
    fullScreenState: FullScreenState = get(),
    logger: Logger = get()
) {
    // True when the user has no subscription; the full-screen analytics event receives its
    // negation, i.e. whether the user has a subscription.
    val hasNoSubscription by rememberAppStateValue { !hasSubscriptions() }
    val appInForeground by LocalModalStatus.current.isInForeground.collectAsState()
    // The message is built lazily and logged on every composition, so it traces recompositions of
    // the page, not only the first one.
    logger.d(TAG, LoggingMetaTags.module) { "composition of RadarExperienceLayout with nodeInfo=$_id" }
    // The view model is also provided through LocaleRadarScope below, so composables rendered
    // inside, such as the shelf and nav pill nodes, can read the same instance.
    val viewModel = sduiViewModel<RadarViewModel>(RadarViewModelData(_id, locked, action))
    // Devices the resource marks as tablets still count as phones when isSmallTabletDevice is
    // true. Those devices get the phone timeline sheet height, the full-screen button and no shelf
    // width limit.
    val isTablet = booleanResource(R.bool.isTablet) && !isSmallTabletDevice()

    // Width of the shelf, shared with the floating buttons on tablets: the page's measured width
    // less tabletShelfSideInset on each side (0 until the page is first measured)
    val shelfWidth = remember { mutableStateOf(0.dp) }

    // Update Lotame ID for analytics tracking
    LaunchedEffect(lotameId) {
        // The effect restarts only when lotameId changes. The update event is emitted once per
        // distinct value, including a change to null.
        heliosCore.emitEvent(HeliosEvent.UpdateLotame(lotameId))
    }

    val density = LocalDensity.current
    val insets = LocalPageLayoutInfo.current
    // Collected as state, so a new set of visible add-ons recomposes the page and reaches the
    // floating buttons.
    val settingsState by settingsViewModel.settingsFlow.collectAsState()

    CompositionLocalProvider(LocaleRadarScope provides viewModel) {
        // Phones get null rather than the measured width, so the sheet and floating buttons keep
        // their full-width layout.
        CompositionLocalProvider(LocalRadarShelfWidth provides if (isTablet) shelfWidth.value else null) {
            // Each toggle callback logs the value the toggle is about to produce, the negation of
            // the current UI state, before it calls the view model. For example, with the legend
            // collapsed (isLegendExpanded false), the event is logged with true and then
            // toggleLegend runs. Tapping an add-on requests the opposite of its current selection,
            // marked as set by the user.
            RadarScreen(
                model = viewModel,
                locks = locked,
                isTablet = isTablet,
                onLayersClick = {
                    analyticsLogger.logLayerMenuOpened()
                    settingsViewModel.showTabletOverlayModalSheet()
                },
                onToggleLegend = {
                    analyticsLogger.logFloatingOverlayToggledEvent(!viewModel.uiState.isLegendExpanded)
                    viewModel.toggleLegend()
                },
                onFullScreenClicked = {
                    analyticsLogger.logFullscreenToggledEvent(!viewModel.uiState.isFullScreen, !hasNoSubscription)
                    viewModel.toggleFullScreen()
                },
                onRecenterClicked = viewModel::recenter,
                addOns = settingsState.visibleAddOns,
                onAddOnTapped = { selection ->
                    settingsViewModel.onAddOnSelectionChange(selection.addOn, !selection.selected, setByUser = true)
                },
                onOverlayColumnToggle = viewModel::toggleOverlayColumn,
                navPill = { Render(navPill) },
                shelf = shelf,
                modifier = modifier.onSizeChanged {
                    // RadarScreen applies this modifier to the map box inside the scaffold, so the
                    // width measured is that box's. Example: 1080 px at density 3 is 360 dp, minus
                    // 2 × 37 dp gives 286 dp. Any width under 74 dp clamps to 0 dp.
                    shelfWidth.value = (with(density) { it.width.toDp() } - tabletShelfSideInset * 2).coerceAtLeast(0.dp)
                },
            )
        }
    }
}

/**
 * A fixed 44 × 44 dp button with a transparent container and every elevation set to 0 dp, so only
 * the icon is drawn. The alpha is applied to the icon only, so the button's size and click area do
 * not change as it fades.
 */
@Composable
private fun RadarFloatingActionButton(
    onClick: () -> Unit,
    icon: Int,
    contentDescription: String,
    alpha: Float,
    modifier: Modifier = Modifier,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(44.dp, 44.dp),
        shape = MaterialTheme.shapes.medium,
        containerColor = Color.Transparent,
        contentColor = Color.Unspecified,
        elevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
        ),
    ) {
        // An unspecified tint keeps the drawable's own colors.
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize().alpha(alpha),
            tint = Color.Unspecified,
        )
    }
}

// ────────────────────────────────────────────
// Map body
// ────────────────────────────────────────────

@Composable
fun RadarModuleBody(
    mapInitState: RadarViewModel.MapInitState?,
    onMapCreated: (MapboxViewport) -> Unit,
    onMapReleased: (MapboxViewport) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is composed until the view model has an initial map state; the early return leaves
    // this slot empty.
    val state = mapInitState ?: return
    // Arguments are positional: key, longitude, latitude, zoom, style URL, localization, then the
    // create/release callbacks. RadarScreen binds the callbacks to the view model's attach and
    // detach.
    InteractiveMap(
        state.mapboxKey,
        state.geoPoint.longitude,
        state.geoPoint.latitude,
        state.zoomLevel,
        state.styleUrl,
        state.localization,
        onMapCreated,
        onMapReleased,
        modifier,
    )
}

@ScreenClasses
@Composable
fun RadarPreview() {
    PreviewDependencyProvider {
    }
}

/**
 * Lays out the page around a bottom sheet scaffold. Sheet sizes come from full-screen state and
 * device type. Every child that positions itself against the sheet reads the same scaffold state
 * and the map height measured here.
 */
@Composable
private fun RadarScreen(
    model: RadarViewModel,
    locks: RadarFeatureLocks,
    isTablet: Boolean,
    onLayersClick: () -> Unit,
    onToggleLegend: () -> Unit,
    onFullScreenClicked: () -> Unit,
    onRecenterClicked: () -> Unit,
    addOns: ImmutableList<RadarSettingsViewModel.AddOnSelection>,
    onAddOnTapped: (RadarSettingsViewModel.AddOnSelection) -> Unit,
    onOverlayColumnToggle: () -> Unit,
    navPill: @Composable () -> Unit,
    shelf: SduiNodeDefinition,
    modifier: Modifier = Modifier,
) {
    val uiState = model.uiState
    // Compact timeline in full screen, expanded timeline otherwise.
    val timeLineheight04 = if (uiState.isFullScreen) {
        timeLineCompactSize
    } else {
        timeLineExpandedSize
    }
    // Tablets reserve no sheet content height below the map.
    val sheetContentHeight = if (isTablet) 0.dp else timeLineheight04
    // On phones the map stops 12 dp short of the timeline height, so its lower edge runs under the
    // sheet's notch strip. On tablets the padding is 0 dp.
    val mapBottomPadding = if (isTablet) sheetContentHeight else sheetContentHeight - bottomSheetNotchSize
    val chickletRowHeight = if (uiState.isFullScreen) 0.dp else layerChickletRowHeight
    // Example: a phone outside full screen gives timeLineExpandedSize + 12 + 52 dp, and in full
    // screen timeLineCompactSize + 12 + 0 dp. Tablets also use the timeline height here, even
    // though they reserve none below the map.
    val collapsedSheetHeight = timeLineheight04 + bottomSheetNotchSize + chickletRowHeight
    // Adds the page's bottom inset, so the collapsed sheet stays above it.
    val sheetPeekHeight = LocalPageLayoutInfo.current.bottom + collapsedSheetHeight
    // With the hidden state skipped, the sheet can only be partially or fully expanded, so the
    // peek area always shows.
    val bottomSheetState = rememberStandardBottomSheetState(
        skipHiddenState = true,
    )
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(bottomSheetState)
    // Map box height in pixels, passed to RadarUI as availableHeight. It stays 0 until the first
    // measure.
    var mapHeightPx by remember { mutableIntStateOf(0) }

    // Collapse the sheet when entering full screen
    LaunchedEffect(uiState.isFullScreen) {
        // The sheet collapses to its peek height only on entering full screen; leaving full screen
        // does not move it. The launched child coroutine is cancelled if the flag changes again
        // during the animation.
        if (uiState.isFullScreen) {
            launch {
                bottomSheetScaffoldState.bottomSheetState.partialExpand()
            }
        }
    }
    // Null on phones, which becomes Dp.Unspecified for the sheet's max width.
    val shelfWidth = LocalRadarShelfWidth.current
    // The sheet has a transparent container, square corners, no elevation, no drag handle and no
    // top bar, so only the rendered shelf content shows over the map.
    BottomSheetScaffold(
        sheetContent = {
            CompositionLocalProvider(LocalLayersMenuTrigger provides onLayersClick) {
                // The layers callback is in scope only for the shelf render, not for the map
                // overlay.
                Render(shelf)
            }
        },
        modifier = Modifier.fillMaxSize().testTagId("interactiveMap"),
        scaffoldState = bottomSheetScaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetMaxWidth = shelfWidth ?: Dp.Unspecified,
        sheetShape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp),
        sheetContainerColor = Color.Transparent,
        sheetTonalElevation = 0.dp,
        sheetShadowElevation = 0.dp,
        sheetDragHandle = null,
        topBar = null,
        containerColor = Color.Transparent,
    ) {
        // The caller's modifier lands on this box, so its size callback (the shelf width update)
        // measures the map area.
        Box(
            modifier = modifier
                .fillMaxSize()
                .onSizeChanged { mapHeightPx = it.height },
        ) {
            // Receives the view model's initial state, which may be null; the bottom padding keeps
            // the map clear of the sheet content on phones.
            RadarModuleBody(
                mapInitState = model.initialState,
                onMapCreated = model::attach,
                onMapReleased = model::detach,
                modifier = Modifier.fillMaxSize().padding(bottom = mapBottomPadding),
            )
            // The resource provider is fetched from Koin on each composition of this call.
            RadarUI(
                state = uiState,
                navPill = navPill,
                onDismissStormPopUp = model::hideTropicalStormPopUp,
                onDismissSeverePopUp = model::hideSevereCardPopUp,
                onDismissWildfirePopUp = model::hideWildfireCardPopUp,
                onDismissStormCellPopUp = model::hideStormCellCardPopUp,
                onToggleLegend = onToggleLegend,
                colorScheme = uiState.colorScheme,
                resources = get(),
                modifier = Modifier.fillMaxSize(),
                availableHeight = mapHeightPx,
                model = model,
            )
            // Pinned to the bottom end and padded by the peek height, so the buttons sit just
            // above the collapsed sheet.
            FabButton(
                modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = sheetPeekHeight),
                isTablet = { isTablet },
                scaffoldState = bottomSheetScaffoldState,
                onFullScreenClicked = onFullScreenClicked,
                onRecenterClicked = onRecenterClicked,
                addOns = addOns,
                onAddOnTapped = onAddOnTapped,
                onOverlayColumnToggle = onOverlayColumnToggle,
                state = uiState,
            )
        }
    }
}

/**
 * Uses a fixed width when one is given, and fills the available width when it is null.
 */
private fun Modifier.optionalWidth(width: Dp?): Modifier =
    width?.let { this.width(it) } ?: fillMaxWidth()


// ────────────────────────────────────────────
// Header composables
// ────────────────────────────────────────────

@Composable
private fun RadarUI(
    state: RadarViewModel.UiState,
    navPill: @Composable () -> Unit,
    onDismissStormPopUp: () -> Unit,
    onDismissSeverePopUp: () -> Unit,
    onDismissWildfirePopUp: () -> Unit,
    onDismissStormCellPopUp: () -> Unit,
    onToggleLegend: () -> Unit,
    colorScheme: ColorScheme,
    resources: ResourceProvider,
    modifier: Modifier = Modifier,
    availableHeight: Int,
    model: RadarViewModel,
) {
    // Overlays the map in a top-start box: the nav header at 38 dp from the top, the legend at 90
    // dp, and up to four tooltips. Each tooltip shows while its flag is set; the severe, wildfire
    // and storm cell ones also need their card info to be non-null. The legend's zIndex of 1 draws
    // it above siblings left at the default 0, including the tooltips.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Header at the top of the card
        Header(
            resourceProvider = resources,
            colorScheme = colorScheme,
            fullScreenState = state.isFullScreen,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 38.dp),
            navPill = navPill,
        )

        // Legend display below the header
        CollapsibleRadarLegend(
            state.primaryLegend,
            state.primaryLegendTitleKey,
            state.secondaryLegend,
            state.secondaryLegendTitleKey,
            state.isLegendExpanded,
            onToggleLegend,
            resources,
            state.units,
            modifier = Modifier
                .align(Alignment.TopStart)
                .zIndex(1f)
                .fillMaxWidth()
                .padding(top = 90.dp, end = 8.dp),
        )

        // Storm Tooltip
        if (state.showStormPopUp) {
            // The storm popup always uses a 150 dp tail width, with no device check.
            val tooltipWidth = 150.dp
            val edge = AnchorEdge.CustomHorizontalAnchorEdge(
                topOffset = 16.dp,
                bottomOffset = 16.dp, tailWidth = tooltipWidth
            )

            // Max width 344 dp. Dismissing calls the view model's hide method for this popup,
            // which clears the flag that keeps it composed.
            Tooltip(
                anchorEdge = edge,
                enter = fadeIn(),
                exit = fadeOut(),
                modifier = Modifier
                    .widthIn(max = 344.dp)
                    .noRippleClickable { },
                true,
                appColors.dove,
                cornerRadius = 4.dp,
                paddingStart = 0.dp,
                paddingTop = 0.dp,
                paddingEnd = 0.dp,
                paddingBottom = 0.dp,
                onDismiss = { onDismissStormPopUp() },
                content = {
                }
            )
        }

        // Severe Tooltip
        if (state.showSeverePopUp) {
            // Composed only while both the flag is set and the info is present.
            state.severeCardInfo?.let { _ ->
                var cardHeight by remember { mutableIntStateOf(0) }
                // The device class comes from app state, not from the isTablet flag computed in
                // the page. A small tablet can therefore get the 200 dp width while laid out as a
                // phone.
                val tooltipWidth = if (rememberAppStateValue { deviceClass == AppState.DeviceClass.Tablet }.value) 200.dp else 150.dp
                val edge = AnchorEdge.CustomHorizontalAnchorEdge(
                    topOffset = 16.dp,
                    bottomOffset = 16.dp, tailWidth = tooltipWidth
                )

                Tooltip(
                    anchorEdge = edge,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    modifier = Modifier
                        .widthIn(max = 344.dp)
                        .noRippleClickable { },
                    true,
                    appColors.dove,
                    cornerRadius = 4.dp,
                    paddingStart = 0.dp,
                    paddingTop = 0.dp,
                    paddingEnd = 0.dp,
                    paddingBottom = 0.dp,
                    onDismiss = { onDismissSeverePopUp() },
                    content = {
                    }
                )
            }
        }

        // Wildfire Tooltip
        if (state.showWildfirePopUp) {
            state.wildfireCardInfo?.let { _ ->
                var cardHeight by remember { mutableIntStateOf(0) }
                // Uses the same app-state device check as the severe popup: 200 dp on tablets, 150
                // dp otherwise.
                val tooltipWidth = if (rememberAppStateValue { deviceClass == AppState.DeviceClass.Tablet }.value) 200.dp else 150.dp
                val edge = AnchorEdge.CustomHorizontalAnchorEdge(
                    topOffset = 16.dp,
                    bottomOffset = 16.dp, tailWidth = tooltipWidth
                )

                Tooltip(
                    anchorEdge = edge,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    modifier = Modifier
                        .widthIn(max = 344.dp)
                        .noRippleClickable { },
                    true,
                    appColors.dove,
                    cornerRadius = 4.dp,
                    paddingStart = 0.dp,
                    paddingTop = 0.dp,
                    paddingEnd = 0.dp,
                    paddingBottom = 0.dp,
                    onDismiss = { onDismissWildfirePopUp() },
                    content = {
                    }
                )
            }
        }

        // StormCell Tooltip
        if (state.showStormCellPopUp) {
            state.stormCellCardInfo?.let { _ ->
                val modal = LocalModal.current
                var cardHeight by remember { mutableIntStateOf(0) }
                // Uses the same 200/150 dp rule as the other card popups.
                val tooltipWidth = if (rememberAppStateValue { deviceClass == AppState.DeviceClass.Tablet }.value) 200.dp else 150.dp
                val edge = AnchorEdge.CustomHorizontalAnchorEdge(
                    topOffset = 16.dp,
                    bottomOffset = 16.dp, tailWidth = tooltipWidth
                )

                Tooltip(
                    anchorEdge = edge,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    modifier = Modifier
                        .widthIn(max = 344.dp)
                        .noRippleClickable { },
                    true,
                    appColors.dove,
                    cornerRadius = 4.dp,
                    paddingStart = 0.dp,
                    paddingTop = 0.dp,
                    paddingEnd = 0.dp,
                    paddingBottom = 0.dp,
                    onDismiss = { onDismissStormCellPopUp() },
                    content = {}
                )
            }
        }

    }

}

/**
 * Top row of the page, with the nav pill centered and an optional back button at the start.
 * colorScheme only chooses the back button's background; the button tint is always pure white.
 */
@Composable
private fun Header(
    resourceProvider: ResourceProvider,
    colorScheme: ColorScheme,
    fullScreenState: Boolean,
    modifier: Modifier = Modifier,
    navPill: @Composable () -> Unit,
    navigation: Navigation = LocalNavigation.current
) {
    // The when is exhaustive over the three schemes, so a new scheme fails to compile here until
    // it gets a background.
    val backColor = when (colorScheme) {
        ColorScheme.OnLight -> appColors.koala40_80
        ColorScheme.OnDark -> appColors.whale15
        ColorScheme.OnImage -> appColors.panther80
    }
    val color = appColors.pureWhite
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The back button appears only when the page is not the navigation root and the navbar
            // supports back navigation; tapping it pops one page.
            if (!(navigation.isRoot()) && LocalNavbarBackNavigationSupport.current) {
                RoundButton(
                    modifier = Modifier.align(Alignment.CenterStart).padding(start = 24.dp),
                    style = RoundButtonStyle.Custom(tint = color, background = backColor),
                    null,
                    icon = R.drawable.ic_back,
                    onClick = { navigation.popPage() }
                )
            }

            // The pill always gets the OnImage scheme, whatever scheme this header received.
            CompositionLocalProvider(LocalNavPillColorScheme provides ColorScheme.OnImage) {
                navPill()
            }

        }

    }
}

/**
 * Places the floating button column. isTablet is read once per composition, and the column's width
 * comes from the shelf width local.
 */
@Composable
private fun FabButton(
    modifier: Modifier,
    isTablet: () -> Boolean,
    scaffoldState: BottomSheetScaffoldState,
    onFullScreenClicked: () -> Unit,
    onRecenterClicked: () -> Unit,
    addOns: ImmutableList<RadarSettingsViewModel.AddOnSelection>,
    onAddOnTapped: (RadarSettingsViewModel.AddOnSelection) -> Unit,
    onOverlayColumnToggle: () -> Unit,
    state: RadarViewModel.UiState,
) {
    // Passes "not full screen" as isExpanded, which selects the shorter 44 dp fade distance.
    val fabAlpha by rememberFloatingButtonAlphaState(
        !state.isFullScreen,
        scaffoldState
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        FloatingButtons(
            state = state,
            isTablet = isTablet(),
            colorScheme = state.colorScheme,
            onFullScreenClicked = onFullScreenClicked,
            onRecenterClicked = onRecenterClicked,
            addOns = addOns,
            onAddOnTapped = onAddOnTapped,
            onOverlayColumnToggle = onOverlayColumnToggle,
            alpha = fabAlpha,
            modifier = Modifier.optionalWidth(LocalRadarShelfWidth.current),
        )

    }
}

// Fades the floating buttons out as the bottom sheet is dragged up over them
@Composable
private fun rememberFloatingButtonAlphaState(
    isExpanded: Boolean,
    scaffoldState: BottomSheetScaffoldState,
): State<Float> {
    // Distance over which the alpha goes from 1 to 0, in pixels: 44 dp outside full screen, 99 dp
    // in full screen.
    val fadeDistancePx = with(LocalDensity.current) {
        (if (isExpanded) expandedFloatingButtonsHeight else floatingButtonsHeight).toPx()
    }
    val marginPx = with(LocalDensity.current) { 12.dp.toPx() }
    // Re-created only when the fade distance changes. The derived state re-runs when the sheet
    // offset changes and recomposes readers only when the resulting alpha changes.
    return remember(fadeDistancePx) {
        derivedStateOf {
            // requireOffset throws IllegalStateException before the sheet has been laid out; the
            // buttons stay fully opaque until then.
            val sheetOffset = try {
                scaffoldState.bottomSheetState.requireOffset()
            } catch (e: IllegalStateException) {
                return@derivedStateOf 1f
            }
            ((sheetOffset - fadeDistancePx - marginPx) / fadeDistancePx).coerceIn(0f, 1f)
        }
    }
}

/**
 * Right-aligned column, top to bottom: the recenter button, the add-on toggles and the full-screen
 * toggle. All three share the alpha derived from the sheet position.
 */
@Composable
private fun FloatingButtons(
    state: RadarViewModel.UiState,
    isTablet: Boolean,
    colorScheme: ColorScheme,
    onFullScreenClicked: () -> Unit,
    onRecenterClicked: () -> Unit,
    addOns: ImmutableList<RadarSettingsViewModel.AddOnSelection>,
    onAddOnTapped: (RadarSettingsViewModel.AddOnSelection) -> Unit,
    onOverlayColumnToggle: () -> Unit,
    alpha: Float,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.Top,
    ) {
        // A null ripple configuration removes the press ripple for the button inside.
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            // Shown only when the view model asks for recentering and the page is not in full
            // screen; it fades in and out.
            AnimatedVisibility(
                visible = state.showRecenterButton && !state.isFullScreen,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                RadarFloatingActionButton(
                    onClick = onRecenterClicked,
                    icon = R.drawable.ic_recenter,
                    contentDescription = "recenter",
                    alpha = alpha,
                )
            }
        }

        // The add-on toggle column is hidden in full screen. Its expanded state and toggle
        // callback come from the view model.
        AnimatedVisibility(
            visible = !state.isFullScreen,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Top,
            ) {
                RadarAddOnToggleColumn(
                    addOns,
                    onAddOnTapped,
                    alpha,
                    state.isOverlayToggleExpanded,
                    onOverlayColumnToggle,
                )
            }
        }

        // Tablets have no full-screen toggle. On phones it stays visible in full screen and
        // switches its icon and test tag with the state.
        if (!isTablet) {
            CompositionLocalProvider(LocalRippleConfiguration provides null) {
                RadarFloatingActionButton(
                    onClick = onFullScreenClicked,
                    icon = if (state.isFullScreen) R.drawable.ic_reduce_fit_to_screen else R.drawable.ic_fit_to_screen,
                    contentDescription = "full screen toggle",
                    alpha = alpha,
                    modifier = Modifier.testTagId(if (state.isFullScreen) "minimizeButton" else "maximizeButton"),
                )
            }
        }
    }
}

/**
 * Full-width box of the given height painted with a vertical gradient. With leadingEdge false the
 * color is solid at the top and fades to transparent at the bottom; with true it runs the other
 * way.
 */
@Composable
fun Scrim(
    height: Dp,
    color: Color,
    modifier: Modifier = Modifier,
    leadingEdge: Boolean = false,
) {
    val gradient = if (leadingEdge) {
        listOf(color.copy(alpha = 0f), color)
    } else {
        listOf(color, color.copy(alpha = 0f))
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(Brush.verticalGradient(gradient)),
    )
}
