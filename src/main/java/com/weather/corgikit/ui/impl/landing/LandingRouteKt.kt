/*
 * Renders the landing screen from the UiState of LandingViewModel: a native splash while loading,
 * a centred message on error, and the tabbed landing page on success. On success it connects
 * LandingViewModel (tab selection, scroll-to-top, paywall events) and LandingTooltipsViewModel
 * (Day 0 tour and My Plans tooltips) into one LandingPageData.PhoneLayout. That layout's content
 * picks, per selected tab, between the radar, an upgrade paywall, an SDUI feed or a placeholder.
 * The radar goes through LandingRadar, which resolves its view model in the shell's ViewModel
 * store and hands it queued layer requests. The radar slot picks a phone-only page or a tablet
 * page with the phone layout in its right pane, and both receive full-screen state and
 * scroll-to-top requests as composition locals.
 */
@file:JvmName("LandingRouteKt")

package com.weather.corgikit.ui.impl.landing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.impl.UiState
import com.weather.corgikit.ui.impl.navigator.NavigatorKind
import com.weather.corgikit.ui.impl.navigator.NavigatorNode
import com.weather.corgikit.ui.impl.onboarding.ActiveScreenEffect
import com.weather.corgikit.ui.impl.radar.RadarHost
import com.weather.corgikit.ui.impl.radar.RadarPageViewModel
import com.weather.corgikit.ui.impl.radar.RadarPlacement
import com.weather.corgikit.ui.impl.radar.RadarRoute
import com.weather.corgikit.ui.impl.radar.RadarSideCardState
import com.weather.corgikit.ui.impl.radar.RadarSlot
import com.weather.corgikit.ui.impl.radar.radarPlacement
import com.weather.corgikit.ui.impl.radar.radarSlot
import com.weather.corgikit.ui.impl.radar.rememberRadarSideCardState
import com.weather.corgikit.ui.impl.sdui.SduiFeed
import com.weather.corgikit.ui.stateless.LocalFormFactor
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.ProvideSystemSafeAreas
import com.weather.corgikit.ui.stateless.components.tooltip.AnchoredTooltip
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipAlignment
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCard
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipPosition
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipSide
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipSteps
import com.weather.corgikit.ui.stateless.landingpage.LandingPage
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData
import com.weather.corgikit.ui.stateless.landingpage.LandingPagePhone
import com.weather.corgikit.ui.stateless.landingpage.LandingPageTabItem
import com.weather.corgikit.ui.stateless.landingpage.tabBarTooltipAnchor
import com.weather.corgikit.ui.stateless.landingpage.tabletWindowWidth
import com.weather.corgikit.ui.stateless.splash.NativeSplashScreen
import com.weather.corgikit.view.FullScreenState
import com.weather.corgikit.view.LocalFullScreenState
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalScrollToTop
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// Position of the My Plans tooltip anchored to the tab bar.
private val MY_PLANS_TOOLTIP_POSITION = TooltipPosition(side = TooltipSide.Above, alignment = TooltipAlignment.Proportional, anchorOffset = 4.dp, margin = 16.dp)

/** Navigator id of the landing screen. */
private const val LANDING_NAVIGATOR_ID = "landing"

/**
 * Shows the current tour step anchored to `render.anchorId`. When the model becomes null, the last
 * held model keeps the card composed with `visible = false`, so it can leave through
 * AnchoredTooltip. With neither a model nor a held one it composes nothing. Keying on the step
 * gives every step its own AnchoredTooltip instance, so moving from one step to the next replaces
 * the card instead of reusing the previous step's state.
 */
@Composable
private fun Day0TourTooltip(model: Day0TourTooltipModel?, onDismiss: () -> Unit, onNext: () -> Unit, onBack: () -> Unit) {
    // Hold the last model across the tooltip's exit so it can animate out after `model` goes null.
    val held = remember { mutableStateOf(model) }
    // SideEffect runs only after a composition is committed, so `held` only ever receives models
    // that were actually shown. It is never set back to null, which is why the last step remains
    // available for the exit.
    SideEffect {
        if (model != null) held.value = model
    }
    // The live model wins. The held one is used only while hiding, and the early return covers the
    // first composition with a null model.
    val render = model ?: held.value ?: return
    key(render.step) {
        AnchoredTooltip(visible = model != null, anchorId = render.anchorId, position = day0TourPosition(render)) { caret ->
            TooltipCard(
                title = render.title,
                body = render.body,
                closeLabel = render.closeLabel,
                onClose = onDismiss,
                caret = caret,
                theme = render.theme,
                steps = TooltipSteps(
                    indicator = render.indicator,
                    showBack = render.showBack,
                    nextEnabled = render.nextEnabled,
                    backLabel = render.backLabel,
                    nextLabel = render.nextLabel,
                    onNext = onNext,
                    onBack = onBack,
                ),
            )
        }
    }
}

/**
 * Picks the placement from the model. Tab-bar anchors reuse the My Plans placement with the
 * model's side. The "landing-profile" anchor uses alignment (0.5, 1.0) with an 8dp rear shift.
 * Every other anchor is centred with no rear shift. The forward shift is 16dp in all three cases.
 */
private fun day0TourPosition(model: Day0TourTooltipModel): TooltipPosition =
    if (model.onTabBar) {
        MY_PLANS_TOOLTIP_POSITION.copy(side = model.side)
    } else if (model.anchorId == "landing-profile") {
        TooltipPosition(side = model.side, alignment = TooltipAlignment(0.5f, 1.0f), anchorOffset = 8.dp, margin = 16.dp)
    } else {
        TooltipPosition(side = model.side, alignment = TooltipAlignment.Center, anchorOffset = 0.dp, margin = 16.dp)
    }

/**
 * Full-size centred box for the error state. `message` goes to LocalizedText, and LandingRoute
 * passes the state's `messageKey` as this message.
 */
@Composable
private fun LandingPageError(message: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize().testTagId("landingPageError"), contentAlignment = Alignment.Center) {
        LocalizedText(text = message, modifier = Modifier.testTagId("message"), style = AppTheme.typography.bodyMRegular, color = appColors.panther)
    }
}

/**
 * The Landing radar surface. Resolves the Landing radar ViewModel in the shell's ViewModel store
 * (falling back to the local one), forwards pending layer requests to it and resets the
 * full-screen flag when it leaves the composition.
 */
@Composable
fun LandingRadar(
    placement: RadarPlacement,
    onContentLoaded: () -> Unit,
    onFullScreenChanged: (Boolean) -> Unit,
    sideCard: RadarSideCardState,
    restartKey: Any? = null,
    requests: LandingRadarRequests = get(),
) {
    // Prefers the shell's store over the local one. If neither is present, checkNotNull throws
    // during composition.
    val radarOwner = LocalShellViewModelStoreOwner.current ?: checkNotNull(LocalViewModelStoreOwner.current)
    // Providing the owner here makes the koinViewModel call below resolve in that store rather
    // than in the caller's.
    CompositionLocalProvider(LocalViewModelStoreOwner provides radarOwner) {
        // The explicit key and the RadarHost.Landing parameter separate this instance from radar
        // view models of other hosts held in the same store.
        val radarViewModel = koinViewModel<RadarPageViewModel>(
            key = RadarHost.Landing.viewModelKey,
            parameters = { parametersOf(RadarHost.Landing) },
        )
        val pendingRequest by requests.pending.collectAsStateWithLifecycle()
        // Restarts for every new pending request. The request is applied first and consumed
        // afterwards, so it stays pending until the view model has received it. A null value
        // returns immediately.
        LaunchedEffect(pendingRequest) {
            val request = pendingRequest ?: return@LaunchedEffect
            radarViewModel.applyLayerRequest(request)
            requests.applied(request.requestId)
        }
        // Calls onStart when the radar first enters composition. It runs again only when
        // `restartKey` changes, so with the default null it runs once per entry.
        LaunchedEffect(restartKey) { radarViewModel.onStart() }
        // The dispose block below must call the newest callback, not the one captured when the
        // effect first ran.
        val currentOnFullScreenChanged by rememberUpdatedState(onFullScreenChanged)
        DisposableEffect(Unit) {
            // Reports the radar as no longer full screen when it leaves composition, so the flag
            // does not stay set after switching tabs.
            onDispose { currentOnFullScreenChanged(false) }
        }
        RadarRoute(RadarHost.Landing, placement, onContentLoaded, onFullScreenChanged, state = sideCard)
    }
}

/**
 * Entry composable of the landing screen. It collects the view model's UiState and keeps each
 * branch's lifecycle calls tied to that branch being in composition.
 */
@Composable
fun LandingRoute(onContentLoaded: () -> Unit, modifier: Modifier = Modifier, modal: ApplicationModal = get()) {
    val viewModel = koinViewModel<LandingViewModel>()
    val state by viewModel.state.collectAsStateWithLifecycle()
    when (val current = state) {
        is UiState.Loading -> NativeSplashScreen(modifier)
        is UiState.Error -> {
            // Runs once each time the error branch is entered. It reports the failure and still
            // fires the caller's loaded callback, even though no content was loaded.
            LaunchedEffect(Unit) {
                viewModel.onLoadFailed()
                onContentLoaded()
            }
            LandingPageError(message = current.messageKey, modifier = modifier)
        }
        is UiState.Success -> {
            // onShown and onHidden bracket the time the success branch is composed. A change to
            // another state disposes the effect and calls onHidden.
            DisposableEffect(viewModel) {
                viewModel.onShown()
                onDispose { viewModel.onHidden() }
            }
            val data = current.data
            val tooltipsViewModel = koinViewModel<LandingTooltipsViewModel>()
            // The tooltips view model gets the same shown/hidden bracketing, independent of the
            // landing view model.
            DisposableEffect(tooltipsViewModel) {
                tooltipsViewModel.onShown()
                onDispose { tooltipsViewModel.onHidden() }
            }
            val myPlansTooltip by tooltipsViewModel.myPlansTooltip.collectAsStateWithLifecycle()
            val tourTooltip by tooltipsViewModel.tourTooltip.collectAsStateWithLifecycle()
            // A single loaded callback fans out to both view models and the caller. It is passed
            // to every tab's content and to the radar.
            val onTabContentLoaded: () -> Unit = {
                viewModel.onContentLoaded()
                tooltipsViewModel.onContentLoaded()
                onContentLoaded()
            }
            // Tab items are rebuilt only when a different `tabs` list arrives.
            val tabItems = rememberTabItems(data.tabs)
            // The saver keeps the full-screen flag across configuration changes and saved-state
            // restoration.
            val fullScreenState = rememberSaveable(saver = FullScreenState.saver) { FullScreenState() }
            val isFullScreen by fullScreenState.isFullScreen
            val formFactor = LocalFormFactor.current
            // Phone versus tablet for the tooltips comes from a boolean resource, while radar slot
            // and placement use `formFactor` and the window width.
            val isPhone = !booleanResource(R.bool.isTablet)
            // Keep the tooltips informed about the available tabs, the selection and chrome visibility.
            LaunchedEffect(tooltipsViewModel, data.tabs, data.selectedTab?.id, isFullScreen, isPhone) {
                // Reports the tab ids as a set, the selected id, whether chrome is shown (the
                // inverse of full screen) and whether this is a phone. A change in any key of this
                // effect resends all four values.
                tooltipsViewModel.onShell(
                    data.tabs.mapTo(HashSet()) { it.id },
                    data.selectedTab?.id,
                    !isFullScreen,
                    isPhone,
                )
            }
            val tabletWindowWidth = tabletWindowWidth()
            val radarTabSlot = radarSlot(formFactor, tabletWindowWidth)
            // A tablet split, when one is provided, shares its side card with this screen.
            // Otherwise a locally remembered state is used.
            val sideCard = LocalTabletSplit.current?.sideCard ?: rememberRadarSideCardState()
            SideCardDismissals(sideCard, data.selectedTab?.id)
            val scrollRequest by viewModel.scrollToTop.collectAsStateWithLifecycle()
            // A remembered int state is exposed through LocalScrollToTop. Each new value from the
            // view model is copied into it, so consumers see a change whenever the request value
            // changes.
            val scrollToTopRequest = remember { mutableIntStateOf(0) }
            LaunchedEffect(scrollRequest) { scrollToTopRequest.intValue = scrollRequest }
            val phoneLayout = LandingPageData.PhoneLayout(
                tabs = tabItems,
                selectedTabIndex = data.selectedIndex,
                onTabSelected = viewModel::onTabSelected,
                content = {
                    LandingTabContent(
                        tab = data.selectedTab,
                        slot = radarTabSlot,
                        onContentLoaded = onTabContentLoaded,
                        upgradePaywall = data.upgradePaywall,
                        paywall = {
                            LaunchedEffect(Unit) { viewModel.onUpgradePaywallShown() }
                            UpgradeTabPaywall(viewModel::onUpgradePurchaseCompleted, viewModel::onUpgradePaywallDismissed)
                        },
                        radar = {
                            RadarTabBody {
                                // The radar's full-screen changes write into `fullScreenState`.
                                // That state in turn hides the tab bar through
                                // `tabsVisible` and feeds the tooltips effect above.
                                LandingRadar(
                                    placement = radarPlacement(formFactor, tabletWindowWidth),
                                    onContentLoaded = onTabContentLoaded,
                                    onFullScreenChanged = { fullScreenState.isFullScreen.value = it },
                                    sideCard = sideCard,
                                )
                            }
                        },
                    )
                },
                tabsVisible = !isFullScreen,
                reserveNavigationBarInset = false,
                tooltips = {
                    Day0TourTooltip(
                        model = tourTooltip,
                        onDismiss = tooltipsViewModel::onTourClose,
                        onNext = tooltipsViewModel::onTourNext,
                        onBack = tooltipsViewModel::onTourBack,
                    )
                    MyPlansTabTooltip(
                        model = myPlansTooltip,
                        onDismiss = tooltipsViewModel::onClose,
                        onCtaClick = tooltipsViewModel::onOutsideTap,
                    )
                },
            )
            // Everything under the navigator node reads full-screen state and scroll-to-top
            // requests from these locals.
            CompositionLocalProvider(
                LocalFullScreenState provides fullScreenState,
                LocalScrollToTop provides scrollToTopRequest,
            ) {
                NavigatorNode(LANDING_NAVIGATOR_ID, NavigatorKind.Screen) {
                    ProvideSystemSafeAreas {
                        // When the radar takes the left pane, only the phone page is shown.
                        // Otherwise the tablet page is used with an empty first slot.
                        if (radarTabSlot == RadarSlot.LeftPane) {
                            LandingPagePhone(phoneLayout, modifier.testTagId("landingPage"))
                        } else {
                            LandingPage(
                                LandingPageData(
                                    phoneLayout,
                                    LandingPageData.TabletLayout(
                                        {},
                                        {
                                            // The second tablet slot wraps the same phone layout
                                            // in TabletRightPane together with the modal and the
                                            // side card.
                                            TabletRightPane(modal, sideCard) {
                                                LandingPagePhone(phoneLayout, Modifier.testTagId("landingPagePhone"))
                                            }
                                        },
                                    ),
                                ),
                                modifier.testTagId("landingPage"),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Both effects call close on the shared side card. The LaunchedEffect also runs on first
 * composition, so the card starts closed whenever the success branch appears.
 */
@Composable
private fun SideCardDismissals(sideCard: RadarSideCardState, selectedTabId: LandingTabId?) {
    // Close the side card whenever the selected tab changes.
    LaunchedEffect(selectedTabId) { sideCard.close() }
    // Close it as well when the lifecycle stops.
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) { sideCard.close() }
}

/**
 * Tab icon with no content description. The tint is supplied by the tab bar for the selected and
 * unselected states.
 */
@Composable
private fun TabIcon(resId: Int, tint: Color) {
    Icon(
        painterResource(resId),
        null, // the tab title carries the accessible label
        Modifier.testTagId("tabIcon"),
        tint,
    )
}

/**
 * Maps each tab model to a tab-bar item: title, selected and unselected icon lambdas, and the tab
 * id's analytics name.
 */
@Composable
private fun rememberTabItems(tabs: ImmutableList<LandingTabModel>): ImmutableList<LandingPageTabItem> =
    remember(tabs) {
        tabs.map { tab ->
            LandingPageTabItem(
                tab.title,
                { tint: Color -> TabIcon(tab.iconSelected, tint) },
                { tint: Color -> TabIcon(tab.iconUnselected, tint) },
                tab.id.analyticsName,
            )
        }.toImmutableList()
    }

/**
 * Chooses a tab's body in this order. The Radar tab renders the radar only when the slot is Tab;
 * otherwise nothing is rendered here and onContentLoaded is not called. The Subscriptions tab with
 * `upgradePaywall` shows the paywall. A tab with a page key gets an SDUI feed. Anything else,
 * including a null tab, only reports loaded, plus a placeholder when a tab exists.
 */
@Composable
private fun LandingTabContent(
    tab: LandingTabModel?,
    slot: RadarSlot,
    onContentLoaded: () -> Unit,
    upgradePaywall: Boolean,
    paywall: @Composable () -> Unit,
    radar: @Composable () -> Unit,
) {
    val routineId = tab?.pageKey
    val screenContext = tab?.id?.screenContext
    // Only tabs whose id has a screen context mark an active screen.
    if (screenContext != null) {
        ActiveScreenEffect(screenContext)
    }
    when {
        // Radar is checked first, so a Radar tab never reaches the feed branch even if it has a
        // page key.
        tab?.id == LandingTabId.Radar -> {
            if (slot == RadarSlot.Tab) {
                radar()
            }
        }
        // Without `upgradePaywall`, the Subscriptions tab falls through to the feed or the
        // placeholder like any other tab.
        tab?.id == LandingTabId.Subscriptions && upgradePaywall -> {
            LaunchedEffect(Unit) { onContentLoaded() }
            paywall()
        }
        tab != null && routineId != null ->
            key(tab.id, routineId) {
                SduiFeed(routineId, tab.requestContexts, onContentLoaded)
            }
        else -> {
            // No content loads in this branch, so loaded is reported once the branch is composed to
            // let the caller proceed.
            LaunchedEffect(Unit) { onContentLoaded() }
            if (tab != null) {
                LandingTabPlaceholder(tab = tab)
            }
        }
    }
}

/**
 * Centred tab title shown for a tab without a page key. The title is displayed as given, with
 * localization turned off.
 */
@Composable
private fun LandingTabPlaceholder(tab: LandingTabModel) {
    Box(
        modifier = Modifier.fillMaxSize().testTagId("landingTabPlaceholder." + tab.id.analyticsName),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(text = tab.title, modifier = Modifier.testTagId("title"), style = AppTheme.typography.bodyMRegular, color = appColors.panther, translate = false)
    }
}

/**
 * Uses the same hold-last-model pattern as the tour tooltip, but with a fixed anchor and placement
 * and a single step, so no key is needed. The CTA callback goes to AnchoredTooltip, while the card
 * itself only gets the dismiss callback.
 */
@Composable
private fun MyPlansTabTooltip(model: MyPlansTabTooltipModel?, onDismiss: () -> Unit, onCtaClick: () -> Unit) {
    // Hold the last model across the tooltip's exit so it can animate out after `model` goes null.
    val held = remember { mutableStateOf(model) }
    SideEffect {
        if (model != null) held.value = model
    }
    val render = model ?: held.value ?: return
    AnchoredTooltip(
        visible = model != null,
        // Anchored to the You tab of the tab bar.
        anchorId = tabBarTooltipAnchor(LandingTabId.You.analyticsName),
        position = MY_PLANS_TOOLTIP_POSITION,
        onOutsideTap = onCtaClick,
    ) { caret ->
        TooltipCard(
            title = render.title,
            body = render.body,
            closeLabel = render.closeLabel,
            onClose = onDismiss,
            caret = caret,
        )
    }
}

/**
 * Only the bottom inset is replaced. The copy keeps the other safe areas from the enclosing
 * provider.
 */
@Composable
private fun RadarTabBody(content: @Composable () -> Unit) {
    // The radar uses the page layout's bottom inset as its bottom safe area.
    val bottom = LocalPageLayoutInfo.current.bottom
    CompositionLocalProvider(
        LocalSafeAreas provides LocalSafeAreas.current.copy(bottom = bottom),
        content,
    )
}
