/*
 * Builds the radar screen from a chrome state and a page view model: the map, the popup for the
 * selected feature, an optional sticky ad, a tooltip overlay, and two hosts for the map menu and
 * the threat analysis sheet. Screen, menu and sheet data are derived inside remember blocks keyed
 * on chrome and on a language counter, so text is rebuilt when resources reload. The map menu is
 * either handed to a shared RadarSideCardState or shown through RadarModalSync. RadarModalSync
 * turns a boolean into show and dismiss calls on LocalModal and reports dismissals made from the
 * modal back to the view model. Each popup reports its measured height, which becomes a camera
 * offset bounded by half the measured map height.
 */
@file:JvmName("RadarKt")

package com.weather.corgikit.ui.impl.radar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import com.weather.corgikit.context.rememberStaticAssetsUrl
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.ui.impl.navigator.NavigatorKind
import com.weather.corgikit.ui.impl.navigator.NavigatorNode
import com.weather.corgikit.ui.impl.radar.map.RadarMapView
import com.weather.corgikit.ui.impl.radar.popups.toSeverePopupData
import com.weather.corgikit.ui.impl.radar.popups.toStormCellPopupData
import com.weather.corgikit.ui.impl.radar.popups.toThreatAnalysisData
import com.weather.corgikit.ui.impl.radar.popups.toTropicalPopupData
import com.weather.corgikit.ui.impl.radar.popups.toWildfirePopupData
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.components.overlayTestTag
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuActions
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuSheet
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuSideCard
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuTooltip
import com.weather.corgikit.ui.stateless.radar.RadarMenuTheme
import com.weather.corgikit.ui.stateless.radar.RadarPopupDefaults
import com.weather.corgikit.ui.stateless.radar.RadarScreen
import com.weather.corgikit.ui.stateless.radar.RadarScreenDefaults
import com.weather.corgikit.ui.stateless.radar.RadarSeverePopup
import com.weather.corgikit.ui.stateless.radar.RadarStormCellPopup
import com.weather.corgikit.ui.stateless.radar.RadarStormCellThreatAnalysis
import com.weather.corgikit.ui.stateless.radar.RadarTropicalPopup
import com.weather.corgikit.ui.stateless.radar.RadarWildfirePopup
import com.weather.corgikit.ui.stateless.radar.radarPopupCameraOffsetPx
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.ModalStatus
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.helios.ui.AdModule
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.flow.first

/** Modal id of the map menu sheet. */
private const val MENU_MODAL_ID = "radarMapMenu"

/** Modal id of the storm-cell Threat Analysis sheet. */
private const val THREAT_MODAL_ID = "radarStormCellThreatAnalysis"

/**
 * Radar screen entry point. Maps [chrome] into [RadarScreen] data and hosts the map, the popup,
 * the sticky ad, the tooltip and the map menu / threat analysis modals.
 */
@Composable
fun Radar(
    model: RadarMapModel,
    chrome: RadarChromeState,
    viewModel: RadarPageViewModel,
    isInForeground: Boolean,
    sideCard: RadarSideCardState,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val resourceProvider = LocalResourceProvider.current
    // The collected value starts at 0 and serves only as a remember key, so text derived from
    // resourceProvider is recomputed after each reload emission.
    val language by resourceProvider.reloadFlow().collectAsState(initial = 0)
    // Only language and chrome are keys, so a change to viewModel.formats alone does not rebuild
    // the screen data.
    val data = remember(language, chrome) {
        chrome.toScreenData(resourceProvider, viewModel.formats)
    }
    // rememberUpdatedState always invokes the current back action while ScreenActions stays stable.
    val currentBack = androidx.compose.runtime.rememberUpdatedState(onBack)
    // Keyed on viewModel only, so a new onBack lambda does not recreate ScreenActions; the back
    // lambda reads currentBack when it is invoked.
    val screenActions = remember(viewModel) { ScreenActions(viewModel) { currentBack.value() } }

    // Measured height of the map container, used to clamp the popup camera offset.
    var mapHeightPx by remember { mutableIntStateOf(0) }

    // Both hosts draw nothing in place. They drive the side card state and the modal stack through
    // effects, so they run on every composition of Radar whatever RadarScreen lays out.
    RadarMapMenuHost(chrome, viewModel, resourceProvider, language, sideCard)
    ThreatAnalysisHost(chrome, viewModel, resourceProvider, language)

    // A null value gives RadarScreen no ad slot at all.
    val stickyAd: (@Composable () -> Unit)? = if (chrome.showAd) {
        { RadarStickyAd(viewModel) }
    } else {
        null
    }

    RadarScreen(
        data,
        screenActions,
        {
            // onSizeChanged writes into mapHeightPx, which keys the popup height callback. Before
            // the first layout it is 0, so the last argument passed to radarPopupCameraOffsetPx is
            // 0.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged { mapHeightPx = it.height }
                    .overlayTestTag("radarMapContainer"),
            ) {
                // Map lifecycle and gesture events go straight to the view model through method
                // references.
                RadarMapView(
                    model,
                    isInForeground,
                    viewModel::onMapAttached,
                    viewModel::onMapDetached,
                    viewModel::onMapStopped,
                    viewModel::onMapResumed,
                    Modifier.fillMaxSize(),
                )
            }
        },
        modifier,
        { RadarPopupContent(chrome, viewModel, resourceProvider, mapHeightPx) },
        stickyAd,
        {
            // The tooltip exists only while showTooltip is true, and its text is rebuilt only when
            // language changes.
            if (chrome.showTooltip) {
                NavigatorNode("radar_tooltip", NavigatorKind.Overlay) {
                    val tooltipData = remember(language) { radarTooltipData(resourceProvider) }
                    RadarMapMenuTooltip(
                        true,
                        tooltipData,
                        viewModel::onTooltipDismissed,
                        viewModel::onTooltipTap,
                    )
                }
            }
        },
    )
}

/**
 * Hosts the map menu: as a side card through [sideCard] when the menu is presented that way,
 * otherwise as a modal sheet.
 */
@Composable
private fun RadarMapMenuHost(
    chrome: RadarChromeState,
    viewModel: RadarPageViewModel,
    resourceProvider: ResourceProvider,
    language: Int,
    sideCard: RadarSideCardState,
) {
    // A new map is built on every composition but it is compared by content, so the menu data
    // below is recomputed only when ids or URLs differ.
    val thumbnails = rememberThumbnails(chrome)
    val menuData = remember(chrome, language, thumbnails) {
        chrome.toMapMenuData(resourceProvider, thumbnails)
    }
    // Built once per view model; only onClose is swapped per modal with copy.
    val actions = remember(viewModel) { menuActions(viewModel) }
    val currentMenuData = rememberUpdatedState(menuData)
    // The presentation decides which path shows the menu, so an open menu is never shown both as
    // side card and as sheet.
    val isSideCard = chrome.menu.presentation == RadarMenuPresentation.SideCard
    val snackbar = LocalAppSnackBar.current
    // The effect restarts when the sideCard instance changes or when the should-show-as-side-card
    // condition flips. Its onDispose then clears both fields, which removes the card when the menu
    // closes or switches to a sheet.
    DisposableEffect(sideCard, isSideCard && chrome.menu.isOpen) {
        if (isSideCard && chrome.menu.isOpen) {
            // The content lambda reads currentMenuData at composition time, so later menu data
            // appears without re-registering the card.
            sideCard.onClose = actions.onClose
            sideCard.content = { modifier ->
                NavigatorNode("radar_settings", NavigatorKind.Overlay) {
                    RadarMapMenuSideCard(
                        currentMenuData.value,
                        actions,
                        modifier,
                        LocalSafeAreas.current.bottom,
                    )
                }
            }
        }
        onDispose {
            sideCard.onClose = null
            sideCard.content = null
        }
    }
    // The sheet is requested only when the menu is open and not presented as a side card.
    RadarModalSync(
        chrome.menu.isOpen && !isSideCard,
        MENU_MODAL_ID,
        {
            viewModel.onMapMenuClosed()
            // A dismissal from the sheet closes the menu and then checks the latest menu data.
            // When preferencesSaved is set, the view model marks the notice shown and an
            // actionable snackbar offers onEditPreferences.
            if (currentMenuData.value.preferencesSaved != null) {
                viewModel.onLayersReorderedShown()
                snackbar.show(
                    SnackBarStyle.Actionable(
                        ToastProperties(
                            mainText = "Weather:preferencesSaved",
                            actionText = "Common:edit",
                            leadingIcon = "checkmark_circle",
                            toastAction = viewModel::onEditPreferences,
                        ),
                    ),
                )
            }
        },
    ) { close ->
        NavigatorNode("radar_settings", NavigatorKind.Overlay) {
            // onClose is replaced by the modal's close, so closing from inside the sheet goes
            // through the modal and is then reported by RadarModalSync.
            RadarMapMenuSheet(
                currentMenuData.value,
                actions.copy(onClose = close),
                safeBottomPadding = LocalModalDecorations.current.safeBottomPadding,
            )
        }
    }
}

/**
 * Keeps a modal with [modalId] shown while [visible] is true. A dismissal made from the modal
 * itself is reported through [onDismiss].
 */
@Composable
private fun RadarModalSync(
    visible: Boolean,
    modalId: String,
    onDismiss: () -> Unit,
    content: @Composable (close: () -> Unit) -> Unit,
) {
    val modal = LocalModal.current
    val currentContent = rememberUpdatedState(content)
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    // A one-slot array holds the current entry across recompositions without triggering
    // recomposition when it changes. Both the launched effect and dismissShown read and write it.
    val shown = remember { arrayOfNulls<ShownModal>(1) }
    // Dismisses only an entry that exists, is not yet flagged and is in foreground. Setting the
    // flag first keeps the watcher in the launched effect from also calling onDismiss.
    val dismissShown: () -> Unit = remember(modal) {
        {
            val current = shown[0]
            if (current != null && !current.dismissed && current.status.isInForeground.value) {
                current.dismissed = true
                modal.dismiss()
            }
        }
    }
    // Each change of visible cancels the previous run, including its wait on the foreground
    // status, and starts a new one.
    LaunchedEffect(visible) {
        if (!visible) {
            dismissShown()
            return@LaunchedEffect
        }
        val previous = shown[0]
        // An earlier entry that was never flagged is kept instead of being shown a second time.
        // This happens when the hide request found the modal out of foreground.
        if (previous != null && !previous.dismissed) return@LaunchedEffect
        // The modal renders through currentContent, so it always shows the latest content lambda.
        val status = ModalStatus(id = modalId, isRunningOnModal = true)
        modal.show(modalStatus = status) { shownModal -> currentContent.value { shownModal.dismiss(id = modalId) } }
        val entry = ShownModal(status)
        shown[0] = entry
        // Waits for the modal to reach the foreground and then leave it.
        entry.status.isInForeground.first { it }
        entry.status.isInForeground.first { !it }
        // An exit nobody flagged is reported once. Example: the user swipes the sheet away, the
        // status goes true then false, and onDismiss runs. The view model closes the menu, visible
        // turns false, and dismissShown finds the flag set and does nothing.
        if (!entry.dismissed) {
            entry.dismissed = true
            currentOnDismiss.value()
        }
    }
    // When the host leaves composition, a still-shown modal is dismissed so it does not outlive
    // the screen.
    DisposableEffect(modal) {
        onDispose { dismissShown() }
    }
}

/** The popup for the currently selected map feature, if any. */
@Composable
private fun RadarPopupContent(
    chrome: RadarChromeState,
    viewModel: RadarPageViewModel,
    resourceProvider: ResourceProvider,
    mapHeightPx: Int,
) {
    // With no selected popup nothing is composed.
    val popup = chrome.popup ?: return
    val density = LocalDensity.current
    // The top inset depends on whether the placement layout counts as a large window, and it is
    // passed both to the camera offset and to each popup.
    val popupTopInset = RadarPopupDefaults.topInset(RadarScreenDefaults.isLargeWindow(chrome.placement.layout))
    // Converts the reported popup height into a camera offset for the view model.
    val onPopupHeight: (Int) -> Unit = remember(density, popupTopInset, mapHeightPx, viewModel) {
        { heightPx: Int ->
            viewModel.onPopupOffset(
                radarPopupCameraOffsetPx(
                    heightPx,
                    with(density) { popupTopInset.toPx() },
                    with(density) { RadarPopupDefaults.cameraPointerAllowance.toPx() },
                    mapHeightPx / 2,
                ),
            )
        }
    }
    // Each popup's display data is remembered per popup value, and also per units for storm cell
    // and tropical, so conversion does not rerun on unrelated recompositions.
    NavigatorNode("radar_popup", NavigatorKind.Overlay) {
        when (popup) {
            is RadarPopup.StormCell -> RadarStormCellPopup(
                remember(popup, chrome.units) { popup.info.toStormCellPopupData(resourceProvider, chrome.units) },
                viewModel::onStormCellClose,
                viewModel::onStormCellShare,
                onPopupHeight,
                topInset = popupTopInset,
            )
            is RadarPopup.Wildfire -> RadarWildfirePopup(
                remember(popup) { popup.info.toWildfirePopupData(resourceProvider) },
                viewModel::onWildfireClose,
                onPopupHeight,
                topInset = popupTopInset,
            )
            is RadarPopup.Tropical -> RadarTropicalPopup(
                remember(popup, chrome.units) {
                    // The tropical conversion also takes the popup's pointTime in addition to the
                    // storm and units.
                    popup.storm.toTropicalPopupData(resourceProvider, popup.pointTime, chrome.units)
                },
                viewModel::onTropicalClose,
                onPopupHeight,
                topInset = popupTopInset,
            )
            is RadarPopup.Severe -> RadarSeverePopup(
                remember(popup) { popup.info.toSeverePopupData(resourceProvider) },
                viewModel::onSevereClose,
                { viewModel.onSevereAlertTap() },
                onPopupHeight,
                topInset = popupTopInset,
            )
        }
    }
}

/** The sticky ad shown over the map bottom, visible only while the modal status is in foreground. */
@Composable
private fun RadarStickyAd(viewModel: RadarPageViewModel) {
    // The ad's isVisible lambda reads this state each time it is called, so visibility follows the
    // modal foreground status.
    val inForeground by LocalModalStatus.current.isInForeground.collectAsState()
    // The ad slot string also names the view model tree, scoping the ad's view models to this
    // composable.
    DisposableViewModelTree("weather.mapssmrect") {
        AdModule(
            slotName = "weather.mapssmrect",
            logger = viewModel.adLogger,
            shouldShowAd = { true },
            isInForeground = { inForeground },
        )
    }
}

/** The storm-cell Threat Analysis sheet, shown as a modal while a threat analysis is selected. */
@Composable
private fun ThreatAnalysisHost(
    chrome: RadarChromeState,
    viewModel: RadarPageViewModel,
    resourceProvider: ResourceProvider,
    language: Int,
) {
    val threatAnalysis = chrome.threatAnalysis
    // Access is recomputed each composition and is a key, so the sheet data is rebuilt when access
    // changes.
    val access = chrome.threatAnalysisAccess()
    val data = remember(threatAnalysis, chrome.units, access, language) {
        threatAnalysis?.toThreatAnalysisData(resourceProvider, chrome.units, access)
    }
    val currentData = rememberUpdatedState(data)
    // Visibility depends only on a threat analysis being selected. If the converted data were
    // null, the modal would show with no content.
    val open = threatAnalysis != null
    RadarModalSync(
        open,
        THREAT_MODAL_ID,
        viewModel::onThreatAnalysisClosed,
    ) { close ->
        currentData.value?.let {
            RadarStormCellThreatAnalysis(
                it,
                close,
                viewModel::onThreatAnalysisTap,
                contentBottomInset = LocalModalDecorations.current.safeBottomPadding,
            )
        }
    }
}

/** Passes the app theme colors to the view model whenever they change. */
@Composable
fun RadarThemeColorsEffect(viewModel: RadarPageViewModel) {
    // Runs again only when the colors value changes, for example after a theme switch.
    val colors = getAppColors()
    LaunchedEffect(colors) {
        viewModel.onThemeColors(colors.koala30, colors.panther, colors.koala30, colors.elephant30)
    }
}

/**
 * Arguments are positional and must stay in the order of RadarMapMenuActions' parameters. The
 * selected menu theme is converted to a basemap before reaching the view model.
 */
private fun menuActions(viewModel: RadarPageViewModel) = RadarMapMenuActions(
    viewModel::onMapMenuClosed,
    { theme: RadarMenuTheme -> viewModel.onThemeSelected(theme.toBasemap()) },
    viewModel::onAddOnToggled,
    viewModel::onOverlayTap,
    viewModel::onLockedTap,
    viewModel::onLockedAddOnViewed,
    { ids -> viewModel.onLayersReordered(ids) },
    viewModel::onOpacityChange,
    viewModel::onOpacityChangeFinished,
    viewModel::onRequestRegistration,
)

/**
 * Returns the same instance across recompositions, so Radar can fill it and the caller can render
 * whatever content it holds.
 */
@Composable
fun rememberRadarSideCardState(): RadarSideCardState = remember { RadarSideCardState() }

/** Resolves each overlay's thumbnail to a static asset URL, keyed by overlay id. */
@Composable
private fun rememberThumbnails(chrome: RadarChromeState): Map<String, String?> {
    // Insertion order follows chrome.overlays; a repeated id overwrites the earlier entry.
    val thumbnails = LinkedHashMap<String, String?>()
    for (option in chrome.overlays) {
        val thumbnail = option.overlay.thumbnail
        val id = option.overlay.id
        // key ties each remembered URL to the overlay id rather than its position, so reordering
        // overlays keeps each URL with its overlay. Overlays without a thumbnail map to null and
        // remember nothing.
        thumbnails[id] = key(option.overlay.id) {
            thumbnail?.let { rememberStaticAssetsUrl { it } }
        }
    }
    return thumbnails
}
