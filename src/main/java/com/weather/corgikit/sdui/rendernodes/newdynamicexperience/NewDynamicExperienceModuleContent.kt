/*
 * Renders the new dynamic experience screen, but only while one of the two top-nav experiment
 * variants is on. A view model turns the id, the screenshot flag and the headers into a UiState.
 * Nothing is drawn until that state is Success. From the Success tabs it derives parallel per-tab
 * lists, the header collapse animation, the content paddings and the scrim colour, then hands them
 * to SubtabContent through parameters and composition locals. Children write their measured
 * heights into MutableStates owned here, and report layout bounds through callbacks. Those values
 * then position the sticky ad, the variant 2 bottom tabs and the swipe onboarding overlay.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.navigation.requestScrollToTop
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.designlib.navigation.subelements.TAB_INDICATOR_HEIGHT
import com.weather.corgikit.sdui.designlib.tooltip.AnchorEdge
import com.weather.corgikit.sdui.designlib.tooltip.SwipeOnboardingOverlay
import com.weather.corgikit.sdui.designlib.tooltip.SwipeOnboardingPage
import com.weather.corgikit.sdui.rendernodes.navbar.LocalNavPillColorScheme
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState
import com.weather.corgikit.view.LocalDynamicExperienceSubTabNavigator
import com.weather.corgikit.view.LocalHourlyIMDisplayed
import com.weather.corgikit.view.LocalIMDisplayed
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalPullToRefreshScrollConnection
import com.weather.corgikit.view.LocalPullToRefreshState
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.corgikit.view.PullToRefreshViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.LifeCycleDisposable
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import java.util.Locale

/**
 * Content composable for the NewDynamicExperience module.
 *
 * Handles UI state loading, error handling, and rendering the tabbed content together with
 * the bottom tabs, the sticky ad and the swipe onboarding overlay.
 */
@Composable
internal fun NewDynamicExperienceModuleContent(
    name: String?,
    id: String,
    enableScreenshotShare: Boolean?,
    headers: List<SduiNodeDefinition>,
    modal: Modal,
    navBar: SduiNodeDefinition,
    logger: Logger,
) {
    val topNavExperiment = LocalTopNavColumnExperiment.current
    // Both flags are compared with `!= true` or `== true`, so a null value counts the same as
    // false.
    val isVariant1Enabled = topNavExperiment.isVariant1Enabled.collectAsStateWithLifecycle()
    val isVariant2Enabled = topNavExperiment.isVariant2Enabled.collectAsStateWithLifecycle()

    // Only render if either variant is enabled
    if (isVariant1Enabled.value != true && isVariant2Enabled.value != true) {
        // Returning here means no view model is obtained and no state below is remembered while
        // both variants are off.
        return
    }

    // If both flags are true, variant 2 wins, because every later branch only tests this value.
    val isVariant2 = isVariant2Enabled.value == true

    val sduiViewModelData = NewDynamicExperienceViewModelData(
        id = id,
        enableScreenshotShare = enableScreenshotShare,
        headers = headers,
    )
    // The view model is requested with the id, the screenshot flag and the header definitions
    // bundled into one data object.
    val sduiViewModel = sduiViewModel<NewDynamicExperienceViewModel>(sduiViewModelData)

    val _sduiViewModel = sduiViewModel as NewDynamicExperienceViewModel
    val uiState by _sduiViewModel.uiState.collectAsStateWithLifecycle()

    // Logging (only execute expensive string work when debug logging is enabled)
    SideEffect {
        // The any() check skips building the string when no adapter's debug filter accepts this
        // tag. Each adapter is then checked again, so only adapters that accept it receive the
        // message. As a SideEffect, this runs after every composition that is applied.
        if (logger.adapters.any { it.filter.d("NewDynamicExperience", LoggingMetaTags.module) }) {
            val message = "Composition of NewDynamicExperience with _name=$name, id=$id" +
                " state hash=${uiState.hashCode()}, state=$uiState"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d("NewDynamicExperience", LoggingMetaTags.module)) {
                    adapter.d("NewDynamicExperience", LoggingMetaTags.module.distinct(), message)
                }
            }
        }
    }

    // Loading and Error return before any remember call below. Switching back to either state
    // drops all state remembered further down, so it starts fresh on the next Success.
    when (uiState) {
        UiState.Loading -> {
            if (logger.adapters.any { it.filter.d("NewDynamicExperience", LoggingMetaTags.module) }) {
                logger.adapters.forEach { adapter ->
                    if (adapter.filter.d("NewDynamicExperience", LoggingMetaTags.module)) {
                        adapter.d(
                            "NewDynamicExperience",
                            LoggingMetaTags.module.distinct(),
                            "Loading state - returning early",
                        )
                    }
                }
            }
            return // Early return prevents any further composition
        }
        is UiState.Error -> {
            if (logger.adapters.any { it.filter.d("NewDynamicExperience", LoggingMetaTags.module) }) {
                logger.adapters.forEach { adapter ->
                    if (adapter.filter.d("NewDynamicExperience", LoggingMetaTags.module)) {
                        adapter.d(
                            "NewDynamicExperience",
                            LoggingMetaTags.module.distinct(),
                            "Error state - returning early",
                        )
                    }
                }
            }
            return // Early return on errors
        }
        is UiState.Success -> Unit
    }

    // Keyed on id, this runs once after the first Success composition, and runs again only when
    // the id changes.
    LaunchedEffect(id) { _sduiViewModel.markSwipeOnboardingDisplayed() }

    // Extract tabs from the sealed class using when expression for smart casting
    val tabs =
        when (val s = uiState) {
            is UiState.Success -> s.tabs
            else -> persistentListOf()
        }

    // Tab titles for the tab shelf
    val tabTitles = tabs.map { it.title }.toImmutableList()

    // Log first tab data for debugging
    if (tabs.isNotEmpty()) {
        // Only the first tab is logged, and only when the list is non-empty, so tabs.first()
        // cannot throw here.
        if (logger.adapters.any { it.filter.d("NewDynamicExperience", LoggingMetaTags.module) }) {
            val firstTab = tabs.first()
            val message = "First tab data: id=${firstTab.subTab.id}, title=${
                firstTab.title
            }, subTab.title=${firstTab.subTab.title}"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d("NewDynamicExperience", LoggingMetaTags.module)) {
                    adapter.d("NewDynamicExperience", LoggingMetaTags.module.distinct(), message)
                }
            }
        }
    }

    // Stays null outside Success; both the bottom tabs and the modal lambda below handle the null
    // case.
    val tabPrefixButton =
        when (val s = uiState) {
            is UiState.Success -> s.tabPrefixButton
            else -> null
        }

    // subTabs, headerNodes and tabTitles are built by mapping tabs in order, so index i in each of
    // them refers to the same tab as tabs[i] and selectedIndex.
    val subTabs = tabs.map { it.subTab }.toImmutableList()
    val headerNodes = tabs.map { it.header }.toImmutableList()

    // Use selectedIndex from ViewModel
    val selectedIndex =
        when (val s = uiState) {
            is UiState.Success -> s.selectedIndex
            else -> 0
        }

    val showOnboarding by
        _sduiViewModel.showSwipeOnboarding.collectAsStateWithLifecycle()
    // Both bounds start null. They are filled by the callbacks given to SubtabContent and
    // BottomTabsLayer, and feed the onboarding overlay's anchor position.
    var containerBounds by remember { mutableStateOf<IntRect?>(null) }
    var tabTextBounds by remember { mutableStateOf<IntRect?>(null) }

    // Select the default tab again when the lifecycle resumes
    LifeCycleDisposable(
        onResume = {
            val success = uiState as? UiState.Success
            _sduiViewModel.onTabSelected(success?.defaultTabId, success?.defaultTabIndex ?: 0)
        },
    )

    // Read once per composition and passed straight down to SubtabContent.
    val density = LocalDensity.current
    val resourceProvider = LocalResourceProvider.current

    // Pre-compute background image flags at modal level
    val hasBackgroundImage = remember(tabs) {
        // A tab counts as having a background image when its header is Header.BackgroundImage or
        // the tab itself carries a backgroundImage. The list is recomputed only when the tabs list
        // changes.
        tabs.map { tab ->
            tab.header is Header.BackgroundImage || tab.backgroundImage != null
        }
    }

    // Pre-compute scrim colors from backgroundColor (used when no backgroundImage is present)
    val defaultScrimColor = appColors.whale4
    // Keyed on tabs and the theme's whale4, so a theme change recomputes the colours. Each tab
    // yields exactly one colour, keeping the list aligned with tabs.
    val backgroundColorsPerTab = remember(tabs, defaultScrimColor) {
        tabs.map { tab ->
            val backgroundColorHex = tab.subTab.backgroundColor

            // This checks subTab.backgroundImage, not the tab-level image used above. A subtab
            // with an image, or with no colour string, gets the default scrim.
            if (tab.subTab.backgroundImage == null && backgroundColorHex != null) {
                try {
                    // Any Exception thrown while resolving the colour is logged at error level,
                    // and that tab falls back to the default scrim instead of failing composition.
                    val parsedColor = resourceProvider.color(backgroundColorHex, defaultScrimColor)

                    // Use default scrim color if provider returned its fallback color
                    if (parsedColor == LightColors.whale4) {
                        defaultScrimColor
                    } else {
                        parsedColor
                    }
                } catch (e: Exception) {
                    // Log parsing errors and fall back to default
                    if (logger.adapters.any { it.filter.e("NewDynamicExperience", LoggingMetaTags.module) }) {
                        val message = "Failed to parse background color: $backgroundColorHex, " +
                            "falling back to default scrim"
                        logger.adapters.forEach { adapter ->
                            if (adapter.filter.e("NewDynamicExperience", LoggingMetaTags.module)) {
                                adapter.e("NewDynamicExperience", LoggingMetaTags.module.distinct(), e, message)
                            }
                        }
                    }
                    defaultScrimColor
                }
            } else {
                defaultScrimColor
            }
        }
    }

    // Get statusBar height and bottom layout info for positioning
    val layoutInfo = LocalPageLayoutInfo.current
    // topProvider is invoked on every recomposition of this scope, so statusBarHeight reflects the
    // current value whenever the composable recomposes.
    val statusBarHeight = layoutInfo.topProvider()

    // Measured heights of the header, the tabs shelf and the sticky ad
    val headerHeight = remember { mutableStateOf(0.dp) }
    // These states are passed down rather than read-only. Children write measured sizes into them,
    // and each .value read here recomposes this scope when a measurement changes.
    val tabsShelfHeight = remember { mutableStateOf(0.dp) }
    val stickyAdHeight = remember { mutableStateOf(0.dp) }

    // This map is passed down so SubtabContent's pages can record their scroll offsets (px) keyed
    // by page index. It lives across recompositions.
    val measurements = remember { mutableStateMapOf<Int, MutableFloatState>() }
    // State to track when collapse/expand animation is triggered
    var isCollapsed by remember { mutableStateOf(false) }
    // Separate state for the bottom tabs slide
    var isBottomTabsSlideDown by remember { mutableStateOf(false) }

    // Animated collapse progress: 0 = normal header, 1 = compact header
    val collapseProgress by
        animateFloatAsState(
            targetValue = if (isCollapsed && !isVariant2) 1f else 0f,
            animationSpec = tween(durationMillis = 300),
            label = "collapseProgress",
        )

    // Animated slide progress for bottom tabs
    val bottomTabsSlideProgress by
        animateFloatAsState(
            targetValue = if (isBottomTabsSlideDown) 1f else 0f,
            animationSpec = tween(durationMillis = 300),
            label = "bottomTabsSlideProgress",
        )

    // 1 while the full header is shown, falling to 0 as it collapses (always 1 for variant 2)
    val headerExpandProgress by
        remember { derivedStateOf { if (isVariant2) 1f else 1f - collapseProgress } }
    // This stays true until the collapse animation reaches exactly 1. Only then does it flip to
    // false.
    val isHeaderVisible by
        remember { derivedStateOf { headerExpandProgress > 0f } }
    // Header moves up by its height below the status bar as it collapses
    val headerOffset by
        remember {
            // Example: header 200dp, status bar 40dp, collapseProgress 0.5 gives an offset of
            // -(160 × 0.5) = -80dp. At full collapse the header moves up by 160dp, leaving only
            // the status bar strip.
            derivedStateOf {
                -((headerHeight.value - statusBarHeight) * collapseProgress)
            }
        }
    // Top padding of the content below the header and the tabs shelf
    val topContentPadding by
        remember(isVariant2) {
            // Variant 2 uses a fixed padding built from constants and the status bar, independent
            // of any measured height. Keying remember on isVariant2 rebuilds this derivation if
            // the variant flips.
            derivedStateOf {
                if (isVariant2) {
                    COMPACT_NAVBAR_HEIGHT + statusBarHeight + VARIANT_EXTRA_PADDING
                } else {
                    // Example: shelf 48dp, status bar 40dp, header 200dp. At progress 0 this gives
                    // 48 + 40 + TAB_INDICATOR_HEIGHT + 160. At progress 1 the 160 term drops out
                    // and the content rises with the header.
                    tabsShelfHeight.value + statusBarHeight + TAB_INDICATOR_HEIGHT +
                        (headerHeight.value - statusBarHeight) * (1f - collapseProgress)
                }
            }
        }

    // Read here and passed to SubtabContent as a value.
    val hourlyIMDisplayed = LocalHourlyIMDisplayed.current

    // Scrim color of the selected tab, faded in as the header collapses
    val scrimColorWithAlpha by
        remember(selectedIndex, tabs, defaultScrimColor, resourceProvider) {
            // A selectedIndex outside tabs gives a null colour string, so the default scrim is
            // used. Example: a base alpha of 1 with collapseProgress 0.3 gives alpha 0.3, so the
            // scrim is invisible while the header is fully expanded.
            derivedStateOf {
                val backgroundColorHex = tabs.getOrNull(selectedIndex)?.subTab?.backgroundColor
                val baseColor =
                    backgroundColorHex?.let { resourceProvider.color(it, defaultScrimColor) } ?: defaultScrimColor
                baseColor.copy(alpha = baseColor.alpha * collapseProgress)
            }
        }

    // This state is shared twice: SubtabContent receives it directly, and it is the progress
    // source of the PullToRefreshViewModel created below.
    val pullToRefreshState = rememberPullToRefreshState()

    var isRefreshing by remember { mutableStateOf(false) }
    val navBarColorSchemeKey = remember { mutableStateOf<String?>(null) }

    // The effect exists only while isRefreshing is true. It resets the flag on the next frame and
    // then leaves composition, so a later true from onRefreshingChange launches it again.
    if (isRefreshing) {
        LaunchedEffect(Unit) {
            // Reset the refreshing flag
            isRefreshing = false
        }
    }

    // Create the pullToRefreshViewModel
    val pullToRefreshViewModel =
        remember { PullToRefreshViewModel(currentProgressProvider = { pullToRefreshState.distanceFraction }) }

    // The pointer handler sits on the outer Box, so it sees every touch on the screen, including
    // touches on the tabs and the ad.
    Box(
        modifier =
            Modifier.fillMaxSize()
                .background(AppTheme.colors.background)
                .pointerInput(Unit) {
                    // Collapse the header once the user touches the content
                    awaitEachGesture {
                        // The Initial pass sees the down event before children can consume it, so
                        // taps and scroll starts in the content still collapse the header. Nothing
                        // in this composable sets isCollapsed back to false.
                        awaitFirstDown(pass = PointerEventPass.Initial)
                        if (!isVariant2) {
                            isCollapsed = true
                        }
                    }
                },
        contentAlignment = Alignment.TopStart,
    ) {
        // Variant 2 keeps the bottom tabs above the sticky ad
        val bottomPadding =
            if (isVariant2) {
                // Example: shelf 56dp, bottom inset 24dp, ad 50dp gives 130dp of bottom padding in
                // variant 2, versus 74dp without the shelf term in variant 1.
                tabsShelfHeight.value + layoutInfo.bottom + stickyAdHeight.value
            } else {
                stickyAdHeight.value + layoutInfo.bottom
            }
        val topPadding = topContentPadding

        // OnImage when IM display is active, otherwise the scheme named by the nav bar
        val navPillColorScheme =
            if (LocalIMDisplayed.current.value.displayed) {
                // OnImage overrides whatever scheme the nav bar has written into
                // navBarColorSchemeKey.
                ColorScheme.OnImage
            } else {
                // The key is matched against each enum entry's key, case-insensitively with
                // Locale.ROOT. An unknown key falls back to the default of the first entry, and a
                // null key leaves the scheme null.
                navBarColorSchemeKey.value?.let { key ->
                    ColorScheme.values().firstOrNull { scheme ->
                        scheme.key.lowercase(Locale.ROOT) == key.lowercase(Locale.ROOT)
                    } ?: ColorScheme.values().first().default
                }
            }
        // Logs the raw key next to the resolved enum, so a case or spelling mismatch in the key
        // shows up as the fallback value.
        if (logger.adapters.any { it.filter.d("NewDynamicExperience", LoggingMetaTags.module) }) {
            val message =
                "Providing color scheme: string=${navBarColorSchemeKey.value}, enum=$navPillColorScheme"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d("NewDynamicExperience", LoggingMetaTags.module)) {
                    adapter.d("NewDynamicExperience", LoggingMetaTags.module.distinct(), message)
                }
            }
        }

        // Provide subtab cache state (empty when isVariant2 is enabled)
        val subTabsState = if (isVariant2) SubTabsState(0) else LocalSubTabs.current

        // The copied layout info exposes this composition's top and bottom paddings as lambdas. A
        // null scroll connection is provided on purpose, and navBarColorSchemeKey is shared as a
        // MutableState so descendants can change the scheme resolved above.
        CompositionLocalProvider(
            LocalPageLayoutInfo provides layoutInfo.copy({ topPadding }, { bottomPadding }),
            // Provide ViewModel via CompositionLocal for subtab data loading
            LocalDynamicExperienceSubTabNavigator provides _sduiViewModel,
            // Provide top scrim height for LOB column spacers
            LocalTopScrimHeight provides COMPACT_NAVBAR_HEIGHT + statusBarHeight,
            // Provide pull-to-refresh state and scroll connection for custom refreshable column
            LocalPullToRefreshState provides pullToRefreshViewModel,
            LocalPullToRefreshScrollConnection provides null,
            LocalDynamicNavBarColorScheme provides navBarColorSchemeKey,
            LocalNavPillColorScheme provides navPillColorScheme,
            LocalSubTabs provides subTabsState,
        ) {
            // SubtabContent receives the shared MutableStates, the measurements map and the bounds
            // callbacks. It is the main writer of the heights and bounds that this function reads
            // back.
            SubtabContent(
                viewModel = _sduiViewModel,
                subTabs = subTabs,
                headerNodes = headerNodes,
                headerHeight = headerHeight,
                selectedIndex = selectedIndex,
                tabTitles = tabTitles,
                tabPrefixButton = tabPrefixButton,
                modal = modal,
                tabsShelfHeight = tabsShelfHeight,
                measurements = measurements,
                logger = logger,
                backgroundColors = backgroundColorsPerTab,
                hasBackgroundImage = hasBackgroundImage,
                isVariant2 = isVariant2,
                pullToRefreshState = pullToRefreshState,
                statusBarHeight = statusBarHeight,
                density = density,
                tabs = tabs,
                hourlyIMDisplayed = hourlyIMDisplayed,
                headerOffset = headerOffset,
                scrimColor = scrimColorWithAlpha,
                isRefreshing = isRefreshing,
                onRefreshingChange = { isRefreshing = it },
                onContainerBoundsChange = { containerBounds = it },
                onTabTextBoundsChange = { tabTextBounds = it },
                isHeaderVisible = isHeaderVisible,
                headerExpandProgress = headerExpandProgress,
                navBar = navBar,
                uiState = uiState,
            )
        }

        // The bottom tab layer exists only in variant 2 and only when there is at least one tab.
        if (isVariant2 && subTabs.isNotEmpty()) {
            if (logger.adapters.any { it.filter.d("NewDynamicExperience", LoggingMetaTags.module) }) {
                val message = "Positioning bottom tabs: layoutInfo.bottom=${layoutInfo.bottom}, " +
                    "stickyAdHeight=${stickyAdHeight.value}, slideProgress=$bottomTabsSlideProgress"
                logger.adapters.forEach { adapter ->
                    if (adapter.filter.d("NewDynamicExperience", LoggingMetaTags.module)) {
                        adapter.d("NewDynamicExperience", LoggingMetaTags.module.distinct(), message)
                    }
                }
            }
            // The last two callbacks write the same bounds states as SubtabContent's callbacks, so
            // whichever reports last decides where the onboarding overlay is anchored.
            BottomTabsLayer(
                Modifier.align(Alignment.BottomCenter),
                subTabs,
                tabTitles,
                selectedIndex,
                { tabId, index ->
                    // Tapping the selected tab again scrolls its content to the top
                    if (index == selectedIndex) {
                        // A tap on the already-selected tab never reaches onTabSelected; it only
                        // requests a scroll to the top.
                        requestScrollToTop()
                    } else {
                        _sduiViewModel.onTabSelected(tabId, index)
                    }
                },
                _sduiViewModel::onTabsScrolled,
                tabPrefixButton,
                {
                    // Opens the prefix button's page in a full-stack modal. When there is no
                    // prefix button, the tap does nothing.
                    if (tabPrefixButton != null) {
                        modal.show(
                            ModalVariant.FullStack,
                            LightColors.elephant20,
                            pageKey = PageKey(tabPrefixButton.pageKey),
                        )
                    }
                },
                tabsShelfHeight,
                layoutInfo.bottom,
                stickyAdHeight.value,
                bottomTabsSlideProgress,
                logger,
                { bounds -> containerBounds = bounds },
                { bounds -> tabTextBounds = bounds },
            )
        }

        // In variant 1 the ad sits directly above the system bottom inset. In variant 2 it sits
        // above the tabs shelf and may slide down.
        if (isVariant2) {
            // Sticky ad slides down with the bottom tabs, but no further than the tabs shelf height
            val tabsSlideOffset = (stickyAdHeight.value + tabsShelfHeight.value) * bottomTabsSlideProgress
            // Example: ad 50dp, shelf 56dp, progress 0.5 gives 53dp, which stays under the 56dp
            // cap. At progress 1 the raw 106dp is capped to 56dp, so the ad stops where the shelf
            // used to be.
            val slideOffset = tabsSlideOffset.coerceAtMost(tabsShelfHeight.value)
            if (logger.adapters.any { it.filter.d("NewDynamicExperience", LoggingMetaTags.module) }) {
                val message = "Sticky ad: bottomPadding=${tabsShelfHeight.value + layoutInfo.bottom}, " +
                    "slideOffset=$slideOffset, tabsSlideOffset=$tabsSlideOffset, " +
                    "slideProgress=$bottomTabsSlideProgress"
                logger.adapters.forEach { adapter ->
                    if (adapter.filter.d("NewDynamicExperience", LoggingMetaTags.module)) {
                        adapter.d("NewDynamicExperience", LoggingMetaTags.module.distinct(), message)
                    }
                }
            }
            // The offset is applied after align, so the whole ad moves down by slideOffset from
            // its bottom-anchored place above the shelf and the inset.
            NewDynamicExperienceSticky(
                Modifier.align(Alignment.BottomCenter).offset(y = slideOffset),
                tabsShelfHeight.value + layoutInfo.bottom,
                stickyAdHeight,
                uiState,
                logger,
            )
        } else {
            // The same stickyAdHeight state is passed in both branches, so the measured ad height
            // feeds the paddings above whichever variant is active.
            NewDynamicExperienceSticky(
                Modifier.align(Alignment.BottomCenter),
                layoutInfo.bottom,
                stickyAdHeight,
                uiState,
                logger,
            )
        }

        // The overlay anchors to the bottom edge in variant 2, where the tabs are, and to the top
        // edge otherwise. Its horizontal anchor is the right edge of the reported tab text, or
        // null until that is measured. Both callbacks call markSwipeOnboardingDisplayed.
        SwipeOnboardingOverlay(
            showOnboarding,
            containerBounds,
            if (isVariant2) AnchorEdge.Bottom else AnchorEdge.Top,
            tabTextBounds?.right,
            0,
            1,
            { _sduiViewModel.markSwipeOnboardingDisplayed() },
            { _sduiViewModel.markSwipeOnboardingDisplayed() },
            persistentListOf(
                SwipeOnboardingPage(
                    "LandingExperience:swipeTitle",
                    "LandingExperience:swipeDescription",
                    "LandingExperience:swipeGotIt",
                    R.raw.swipe_onboarding_animation,
                ),
            ),
        )
    }
}
