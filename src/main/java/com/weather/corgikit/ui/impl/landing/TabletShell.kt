/*
 * Lays out the tablet landing screen as a split with a radar pane on the left and the nav host on
 * the right, both driven by one shared TabletSplitState. TabletShell is the entry point: with no
 * split state it renders only the nav host; otherwise it passes the state to AppSplitScaffold,
 * which composes TabletLeftPane and TabletRightPane. The left pane writes isLeftPaneFullScreen
 * when the radar toggles full screen, and the scaffold reads that flag back for showLeftPane. The
 * shared side card is closed from three places: when the pane modal opens, when landingNavKey
 * changes and on ON_STOP.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.CoveredByModal
import com.weather.corgikit.ui.impl.PaneModalHost
import com.weather.corgikit.ui.impl.paneModal
import com.weather.corgikit.ui.impl.radar.RadarSideCardState
import com.weather.corgikit.ui.impl.radar.radarPlacement
import com.weather.corgikit.ui.stateless.LocalFormFactor
import com.weather.corgikit.ui.stateless.ProvideSystemSafeAreas
import com.weather.corgikit.ui.stateless.landingpage.AppSplitScaffold
import com.weather.corgikit.ui.stateless.landingpage.tabletWindowWidth
import com.weather.corgikit.view.LocalModal
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

import org.koin.androidx.compose.get

/**
 * CompositionLocal for accessing TabletSplitState in tablet landing context.
 * This provides access to the left/right split state used by tablet layouts.
 * Null when no provider is installed.
 */
val LocalTabletSplit = compositionLocalOf<TabletSplitState?> { null }

/**
 * Compose local signalling whether the current render is inside the tablet-shell
 * landing experience (true) or not (false).
 * Default is false: an unwrapped tree has no tablet-shell pane available.
 */
val LocalInLandingExperience = compositionLocalOf { false }

/**
 * ViewModelStoreOwner of the landing page, delivered by the host that owns the
 * landing's lifetime. Null outside an installed provider.
 */
val LocalShellViewModelStoreOwner = staticCompositionLocalOf<ViewModelStoreOwner?> { null }

/**
 * Renders LandingRadar with the pane modal model provided as LocalModal, so code under the radar
 * that reads LocalModal gets this pane's modal model.
 */
@Composable
private fun TabletLeftPane(
    state: TabletSplitState,
    onMainUiLoaded: () -> Unit,
) {
    // Modals opened under the left pane go through paneModal(); the pane is marked
    // as covered while such a modal is open, unless the radar is full screen.
    val model = paneModal()
    val isModalOpen by model.isModalOpen.collectAsStateWithLifecycle()

    // The full-screen flag wins over the modal. With a modal open and the radar full screen,
    // covered is false. With a modal open and the radar not full screen, it is true.
    CoveredByModal(
        covered = isModalOpen && !state.isLeftPaneFullScreen,
        touchExploration = rememberTouchExplorationEnabled(),
        modifier = Modifier.testTagId("tabletLeftPane"),
        blocksTouches = false,
    ) {
        ProvideSystemSafeAreas {
            CompositionLocalProvider(LocalModal provides model) {
                // onFullScreenChanged writes into the shared split state. That is the flag
                // TabletShell passes to AppSplitScaffold as enabled, so the radar's
                // full-screen toggle changes the scaffold layout.
                LandingRadar(
                    placement = radarPlacement(
                        formFactor = LocalFormFactor.current,
                        windowWidth = tabletWindowWidth(),
                    ),
                    onContentLoaded = onMainUiLoaded,
                    onFullScreenChanged = { state.isLeftPaneFullScreen = it },
                    sideCard = state.sideCard,
                    restartKey = state.navigations,
                )
            }
        }
    }
}

/**
 * Right pane body for the tablet shell: hosts [content] inside the pane modal host
 * for [applicationModal] and stacks the [RadarSideCardState] above it.
 * [sideCard] is closed whenever the pane modal is open.
 */
@Composable
fun TabletRightPane(
    applicationModal: ApplicationModal,
    sideCard: RadarSideCardState,
    content: @Composable () -> Unit,
) {
    PaneModalHost(applicationModal) {
        // Close the card whenever the pane modal is open; a modal that is already
        // open at composition entry also closes the card.
        val isPaneModalOpen by paneModal().isModalOpen.collectAsStateWithLifecycle()
        // Keyed on the collected value, so the effect restarts only when the value flips. The card
        // is closed on a change to true and left alone on a change to false.
        androidx.compose.runtime.LaunchedEffect(isPaneModalOpen) {
            if (isPaneModalOpen) sideCard.close()
        }

        // Box draws its children in order, so the side card, composed after content, is stacked
        // above the nav host and fills the same area.
        Box(modifier = Modifier.fillMaxSize().testTagId("tabletShellRightPane"), contentAlignment = Alignment.TopStart) {
            content()
            ProvideSystemSafeAreas {
                sideCard.Content(modifier = Modifier.fillMaxSize())
            }
        }
    }
}

/**
 * Owns the per-key and lifecycle closing of the side card. applicationModal defaults to the
 * instance Koin resolves through get().
 */
@Composable
fun TabletShell(
    split: TabletSplitState?,
    landingNavKey: Any?,
    onContentLoaded: () -> Unit,
    navHost: @Composable () -> Unit,
    applicationModal: ApplicationModal = get(),
) {
    // Without split state only the nav host is rendered.
    if (split == null) {
        navHost()
        return
    }

    // On every landingNavKey change, close the side card and count the navigation.
    androidx.compose.runtime.LaunchedEffect(landingNavKey) {
        // The effect also runs on first composition, so the initial key counts as one navigation.
        // Composing with key A and then switching to key B leaves navigations incremented twice.
        split.sideCard.close()
        split.navigations++
    }
    // Closing on ON_STOP means the card is closed when the screen is started again, not restored
    // in its open state.
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        split.sideCard.close()
    }

    AppSplitScaffold(
        leftPane = { TabletLeftPane(state = split, onMainUiLoaded = onContentLoaded) },
        enabled = !split.isLeftPaneFullScreen,
        modifier = Modifier.testTagId("appSplitScaffold"),
    ) {
        // The nav host is passed as the right pane's content, so it sits under the side card and
        // inside the pane modal host.
        TabletRightPane(
            applicationModal = applicationModal,
            sideCard = split.sideCard,
            content = navHost,
        )
    }
}
