/*
 * Renders a server-driven page as one LazyColumn of module nodes. When the top-nav control flag is
 * exactly false and no header is provided, it uses a flat layout: a leading spacer, then padded
 * modules with spacers between them. Otherwise it shows the header item, then a rounded "drawer"
 * item and module items, all shifted up by a computed topOffset and moved down by pull-to-refresh
 * progress. Side effects keyed to composition run alongside the layout. They update Lotame on
 * resume, preload Taboola content, publish the scroll offset and scroll to a module named in the
 * route's navigation parameters. They also scroll to top on a token or header expansion, and flag
 * the smart ratings prompt once the user has scrolled deep enough.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.codegen.ActivityHubDriverModuleAdapter
import com.weather.corgikit.sdui.codegen.BreakDownStatCardsCarouselModuleAdapter
import com.weather.corgikit.sdui.codegen.ContainerModuleAdapter
import com.weather.corgikit.sdui.codegen.CurrentConditionsHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.EditorialListModuleAdapter
import com.weather.corgikit.sdui.codegen.EditorialSegmentsCarouselModuleAdapter
import com.weather.corgikit.sdui.codegen.FeedAdModuleAdapter
import com.weather.corgikit.sdui.codegen.GolfDailyForecastModuleAdapter
import com.weather.corgikit.sdui.codegen.HourlyListModuleAdapter
import com.weather.corgikit.sdui.codegen.InsightModuleAdapter
import com.weather.corgikit.sdui.codegen.NewsHeroGroupModuleAdapter
import com.weather.corgikit.sdui.codegen.NewsNearYouModuleAdapter
import com.weather.corgikit.sdui.codegen.NileModuleAdapter
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.RoutinesDriverListModuleAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.SkinHealthModuleAdapter
import com.weather.corgikit.sdui.codegen.SunMoonModuleAdapter
import com.weather.corgikit.sdui.codegen.TitleHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.TrendingConditionsGraphModuleAdapter
import com.weather.corgikit.sdui.codegen.WellBeingForecastModuleAdapter
import com.weather.corgikit.sdui.hooks.shouldSuppressBottomSeparator
import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderSizes
import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderState
import com.weather.corgikit.sdui.rendernodes.expandableheader.LocalExpandableHeader
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalCurrentSubTabId
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalIsCurrentPagerPage
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalTopNavBarHeight
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaPreloader
import com.weather.corgikit.sdui.utils.StatusBarLightIcons
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptViewModel
import com.weather.corgikit.view.LocalDrawerRendered
import com.weather.corgikit.view.LocalHeader
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalIMDisplayed
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalPullToRefreshOffsetHandledByParent
import com.weather.corgikit.view.LocalPullToRefreshScrollConnection
import com.weather.corgikit.view.LocalPullToRefreshState
import com.weather.corgikit.view.LocalScrollOffset
import com.weather.corgikit.view.LocalScrollToTop
import com.weather.corgikit.view.LocalTitleHeaderDimensions
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.resources.AppColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.LifeCycleDisposable
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.toDp
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Log tag shared by every debug message in this composable.
 */
private const val TAG = "ModuleListPage"

/**
 * Simple class names of adapters drawn edge to edge. A module whose class name is listed, or a
 * container holding at least one such module, is rendered without the horizontal page padding.
 * Matching is by the String? from simpleName, not by type.
 */
private val ignoreParentPadding = listOf(
    EditorialListModuleAdapter::class.simpleName,
    FeedAdModuleAdapter::class.simpleName,
    HourlyListModuleAdapter::class.simpleName,
    NewsHeroGroupModuleAdapter::class.simpleName,
    TrendingConditionsGraphModuleAdapter::class.simpleName,
    WellBeingForecastModuleAdapter::class.simpleName,
    SunMoonModuleAdapter::class.simpleName,
    BreakDownStatCardsCarouselModuleAdapter::class.simpleName,
    SkinHealthModuleAdapter::class.simpleName,
    NileModuleAdapter::class.simpleName,
    ActivityHubDriverModuleAdapter::class.simpleName,
    RoutinesDriverListModuleAdapter::class.simpleName,
    GolfDailyForecastModuleAdapter::class.simpleName,
    NewsNearYouModuleAdapter::class.simpleName,
    InsightModuleAdapter::class.simpleName,
    EditorialSegmentsCarouselModuleAdapter::class.simpleName,
)

// Sub-tabs on which a module may suppress the separator below it.
private val TABS_HONORING_SEPARATOR_SUPPRESSION = setOf("today")

/**
 * Nullable layout numbers fall back to defaults further down: 16 for horizontalPadding, 24 for
 * spacerHeight and 32 for paddingBetweenComponents, all in dp. Services default to Koin lookups.
 */
@Composable
fun ModuleList(
    nodeInfo: NodeInfo,
    modifier: Modifier,
    modules: List<SduiNodeDefinition>,
    lotameId: String?,
    horizontalPadding: Int?,
    paddingBetweenComponents: Int?,
    spacerHeight: Int?,
    backgroundColorKey: String?,
    heliosService: HeliosCoreService = get(),
    logger: Logger = get(),
    taboolaPreloader: TaboolaPreloader = get(),
    resourceProvider: ResourceProvider = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of ModuleListPage with nodeInfo=$nodeInfo"
    }

    // A non-null key is resolved through the resource provider, with the page background as that
    // call's default. A null key skips the lookup and uses the page background directly.
    val color =
        backgroundColorKey?.let {
            resourceProvider.color(it, fallback = appColors.pageBackground)
        } ?: appColors.pageBackground

    val header = LocalHeader.current

    logger.d(TAG, LoggingMetaTags.module) {
        "paddingBtwComponents=$paddingBetweenComponents, header name=${header?._name}"
    }

    // Check experiment variants for various scenarios
    val variant1Enabled by LocalTopNavColumnExperiment.current.isControlEnabled.collectAsStateWithLifecycle()
    // True only when the control flag is exactly false. A null (not yet known) flag counts as "no
    // spacing", so with no header the flat layout is used.
    val shouldSpaceForTopNavBar = variant1Enabled == false

    val isDrawerRendered = LocalDrawerRendered.current

    // Lotame is updated on every resume, passing the id even when it is null.
    LifeCycleDisposable(
        onResume = {
            heliosService.emitEvent(HeliosEvent.UpdateLotame(lotameId))
        },
    )
    // Remembered without a key, so it keeps the module count from the first composition. Later
    // changes to modules do not move the ratings prompt threshold.
    val modulesSize = remember { modules.size }

    val smartRatingsPromptViewModel = koinViewModel<SmartRatingsPromptViewModel>()

    var showSmartRatingsPrompt by remember { mutableStateOf(false) }
    // Keyed on the node id, so navigating to a different page node starts with a fresh scroll
    // position at the top.
    val lazyListState = remember(nodeInfo.id) { LazyListState() }

    val scrollOffset = LocalScrollOffset.current

    // Restarts whenever the modules list changes. An empty list skips preloading.
    LaunchedEffect(modules) {
        if (modules.isNotEmpty()) {
            taboolaPreloader.preloadTaboolaContent(modules.toImmutableList())
        }
    }

    // Publish the list's scroll offset to the shared scroll offset state
    LaunchedEffect(lazyListState) {
        // Publishes only the pixel offset inside the first visible item, not the item index. For
        // example, 120px into item 3 publishes 120f, and the value drops back toward 0 each time a
        // new item becomes first.
        snapshotFlow { lazyListState.firstVisibleItemScrollOffset }
            .collect { scrollOffset.floatValue = it.toFloat() }
    }

    // Navigation keys that can name a target module. Whichever one is present supplies a single
    // string, compared below against id, name and type alike.
    val params = persistentListOf<NavigationParam>(
        LocalNavigationParam.ScrollToModuleId,
        LocalNavigationParam.ScrollToModuleName,
        LocalNavigationParam.ScrollToModuleType,
    )
    // A missing or non-numeric index parameter yields null.
    val moduleToScrollIndex = NavigationParameters.routeNavigationParam()[LocalNavigationParam.ScrollToModuleIndex]?.toIntOrNull()
    // Entries are filtered from the route map, so when several keys are present the map's own
    // iteration order decides which value wins.
    val moduleToScroll = NavigationParameters.routeNavigationParam().filterKeys {
        params.contains(it)
    }.entries.firstOrNull()?.value

    // A counter-like token from the surrounding screen. Each new value restarts the effect below.
    val scrollToTopToken by LocalScrollToTop.current

    // Scroll to top whenever a positive token is emitted
    LaunchedEffect(scrollToTopToken) {
        // The initial zero is ignored, so the list animates to the top only for tokens above zero.
        if (scrollToTopToken > 0) {
            lazyListState.animateScrollToItem(0)
        }
    }

    // Observe expandable header state to scroll to top when it expands
    val viewModel = LocalExpandableHeader.current
    // Restarts on every header state change. It jumps without animation, and only on Expanded.
    LaunchedEffect(viewModel.state) {
        // Only when no specific module was requested to scroll to
        if (viewModel.state == HeaderState.Expanded &&
            moduleToScroll == null
        ) {
            lazyListState.scrollToItem(0)
        }
    }

    LaunchedEffect(moduleToScroll) {
        // Lazy items placed before the first module: the spacer or the drawer, plus the header
        // item when there is one.
        val leadingItems = if (header != null) 2 else 1
        // True only when a module matched the string and the list was scrolled to it. It gates the
        // index fallback below.
        val scrolledToId = if (moduleToScroll != null) {
            // First module whose id, name or type equals the requested string. Its position in
            // modules is shifted by the leading spacer, header and drawer items, which the lazy
            // list's item indices also count.
            val targetIndex = modules.indexOfFirst {
                it._id == moduleToScroll
                    || it._name == moduleToScroll
                    || it._type == moduleToScroll
            }
            if (targetIndex != -1) {
                lazyListState.scrollToItem(targetIndex + leadingItems)
                true
            } else {
                false
            }
        } else {
            false
        }

        // The index parameter is used only when no module matched by string and the index is below
        // modules.size.
        if (!scrolledToId && moduleToScrollIndex != null && moduleToScrollIndex < modules.size) {
            lazyListState.scrollToItem(moduleToScrollIndex + leadingItems)
        }
    }

    // Get IM displayed state to determine offset for contextual header
    val isMovingIMDisplayed by LocalIMDisplayed.current

    // Get title header dimensions for title header use case
    val titleHeaderDimensions by LocalTitleHeaderDimensions.current
    val variant2Enabled by LocalTopNavColumnExperiment.current.isVariant2Enabled.collectAsStateWithLifecycle()
    // True only when the variant-2 flag is exactly true. Null counts as false.
    val isVariant2 = variant2Enabled == true

    // Calculate the offset to move modules up by, revealing the header/top nav
    val topOffset = when {
        // With no header there is nothing to reveal, so modules are not shifted.
        header == null -> 0.dp

        // "&&" binds before "||", so this branch gives a fixed -30dp when neither IM nor backfill
        // is shown, or when the header height is not positive. Otherwise it pulls up by the
        // expanded header height and adds back the top bar. Example: expanded 200dp and top nav
        // bar 56dp give -(30+200)+56 = -174dp.
        header is CurrentConditionsHeaderModuleAdapter -> {
            // If IM not displayed, don't pull up - header already sized correctly
            if (!isMovingIMDisplayed.displayed && !isMovingIMDisplayed.backfillShown || isMovingIMDisplayed.headerHeight <= 0.dp) {
                -30.dp
            } else {
                // Requires that HeaderSizes already has an entry with an expanded size for this
                // header. A missing entry or null expanded throws here.
                val expandedHeight = HeaderSizes.of(header)!!.expanded!!.toDp().dp
                if (isVariant2) {
                    -(10.dp + expandedHeight) + LocalPageLayoutInfo.current.topProvider()
                } else {
                    // Pull up by expanded height, add top nav bar height
                    -(30.dp + expandedHeight) + LocalTopNavBarHeight.current
                }
            }
        }

        // Negating the invisible spacer height pulls the modules up exactly over the title
        // header's empty area.
        header is TitleHeaderModuleAdapter -> {
            // Title header pulls up by full invisible spacer height to eliminate all gap
            -titleHeaderDimensions.notVisibleSpace
        }

        else -> {
            // Standard contextual pull-up for other headers
            -30.dp
        }
    }

    // Status bar icons are switched to their light style while this page is composed.
    StatusBarLightIcons()

    val scrollConnection = LocalPullToRefreshScrollConnection.current
    val pulledDown = LocalPullToRefreshState.current
    // Pull distance in pixels for the current density. It is multiplied by pull progress in the
    // graphicsLayer translations below.
    val pullDistancePx = with(LocalDensity.current) { pulledDown.offset.toPx() }

    val currentPage = LocalIsCurrentPagerPage.current
    val offsetHandledByParent = LocalPullToRefreshOffsetHandledByParent.current

    // Fallbacks used when the server sends no values.
    val horizontalPaddingDp = (horizontalPadding ?: 16).dp
    val spacerHeightDp = (spacerHeight ?: 24).dp

    val currentNavigationTabId = LocalCurrentSubTabId.current
    // Suppression applies only on the listed sub-tabs, compared ignoring case, so "Today" matches.
    // A null tab id never suppresses.
    val suppressTrailingSeparator = currentNavigationTabId != null &&
        TABS_HONORING_SEPARATOR_SUPPRESSION.any { item ->
            item.equals(currentNavigationTabId, ignoreCase = true)
        }

    // Modules rendered inside read this padding, so they can line up with the page edges.
    CompositionLocalProvider(LocalHorizontalPadding provides horizontalPaddingDp) {
        // Offsets move items visually without changing their measured size. The header layout
        // therefore reduces bottom padding by the (negative) top offset to avoid empty space at
        // the end. Example: 80dp bottom with -30dp gives 50dp, and with -174dp it is clamped to
        // 0dp.
        val effectiveContentBottom = if (!shouldSpaceForTopNavBar && header == null) {
            LocalPageLayoutInfo.current.bottom
        } else {
            // Header visible: shift by the top offset, never below zero
            (LocalPageLayoutInfo.current.bottom + topOffset).coerceAtLeast(0.dp)
        }

        // Nested scroll is attached only when a pull-to-refresh connection is provided. Otherwise
        // the plain modifier is used.
        val innerModifier = modifier
            .fillMaxSize()
            .then(
                scrollConnection?.let {
                    Modifier.nestedScroll(it)
                } ?: Modifier,
            )

        LazyColumn(
            modifier = innerModifier,
            state = lazyListState,
            contentPadding = PaddingValues(bottom = effectiveContentBottom),
        ) {
            // Must match the condition used for effectiveContentBottom, so the flat layout keeps
            // the full bottom padding.
            if (!shouldSpaceForTopNavBar && header == null) {
                item {
                    // Leading gap before the first module. It occupies lazy item 0.
                    Spacer(Modifier.fillMaxWidth().height(spacerHeightDp))
                }
                modules.forEachIndexed { index, moduleNode ->
                    val isIgnored = if (moduleNode is ContainerModuleAdapter) {
                        // An empty or null container keeps its padding, because the any() check
                        // needs at least one listed child.
                        val containerModules = moduleNode.modules

                        // At least one contained module will have an ignored class if this
                        // container is to be ignored.
                        !containerModules.isNullOrEmpty() &&
                            containerModules.any {
                                ignoreParentPadding.contains(it::class.simpleName)
                            }
                    } else {
                        ignoreParentPadding.contains(moduleNode::class.simpleName)
                    }
                    // Set different property of modifier based on ignoredParentPadding
                    val updatedModifier = if (!isIgnored) {
                        // Padding goes on the module's own modifier, so the spacer after it still
                        // spans the full width.
                        Modifier.padding(horizontal = horizontalPaddingDp)
                    } else {
                        Modifier
                    }
                    // Adding the index keeps keys unique when two modules share an id.
                    item(key = "${moduleNode._id}_$index") {
                        Render(moduleNode, updatedModifier)

                        // Add Spacer between rows
                        if (index < modules.lastIndex) {
                            // A module's own suppression hook is consulted only on tabs that honor
                            // suppression.
                            val shouldSuppressSpacer = if (suppressTrailingSeparator) {
                                moduleNode.shouldSuppressBottomSeparator()
                            } else {
                                false
                            }
                            // Example: no suppression and null paddingBetweenComponents give a
                            // 32dp gap. A suppressed separator shrinks it to 16dp. The last module
                            // gets no spacer at all.
                            val spacing = if (shouldSuppressSpacer) 16 else paddingBetweenComponents ?: 32
                            Spacer(Modifier.fillMaxWidth().height(spacing.dp))
                        }
                    }
                }
            } else {
                // Header layout: the header item scrolls with the list, and the drawer and modules
                // are offset upward to overlap it.
                if (header != null) {
                    // Header key uses its id plus a fixed suffix, so it cannot collide with module
                    // keys built from an index.
                    item(key = "${header._id}_header") {
                        if (header is CurrentConditionsHeaderModuleAdapter) {
                            // Reserves the expanded header height as a minimum. With no registered
                            // size the minimum is 0dp.
                            Box(
                                modifier = Modifier.defaultMinSize(
                                    minHeight = HeaderSizes.of(header)?.expanded?.toDp()?.dp ?: 0.dp,
                                ),
                            ) {
                                // Pinning asks the lazy list to keep this header item composed
                                // even after it scrolls out of view.
                                val pinnableContainer = LocalPinnableContainer.current
                                DisposableEffect(pinnableContainer) {
                                    val pinnedHandle = pinnableContainer?.pin()
                                    onDispose { pinnedHandle?.release() }
                                }
                                Render(header)
                            }
                        } else {
                            Render(header)
                        }
                    }
                }

                // Rounded top edge of the content sheet. It takes the same offset and pull
                // translation as the module items, so they move as one surface.
                item(key = "modules_drawer_start") {
                    val sectionCornerRadius = 24.dp
                    val drawerModifier = Modifier
                        .offset(y = topOffset)
                        .graphicsLayer {
                            // Pull translation applies only on the visible pager page, and only
                            // when the parent is not already moving the content. Example: progress
                            // 0.5 with a 200px pull gives 100px.
                            translationY = if (currentPage && !offsetHandledByParent) {
                                pulledDown.progress() * pullDistancePx
                            } else {
                                0f
                            }
                        }
                        .fillMaxWidth()
                        .background(
                            color,
                            RoundedCornerShape(
                                topStart = sectionCornerRadius,
                                topEnd = sectionCornerRadius,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp,
                            ),
                        )
                        .clip(
                            RoundedCornerShape(
                                topStart = sectionCornerRadius,
                                topEnd = sectionCornerRadius,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp,
                            ),
                        )

                    Box(
                        modifier = drawerModifier,
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The top gap inside the drawer appears when the server set a spacer
                        // height, or when no separate drawer is rendered.
                        if (spacerHeight != null || !isDrawerRendered) {
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(spacerHeightDp),
                            )
                        }
                    }
                }
                // Same padding rules as the flat layout. Each module is also wrapped so it shares
                // the drawer's offset, translation and background.
                modules.forEachIndexed { index, moduleNode ->
                    val isIgnored = if (moduleNode is ContainerModuleAdapter) {
                        val containerModules = moduleNode.modules

                        // At least one contained module will have an ignored class if this
                        // container is to be ignored.
                        !containerModules.isNullOrEmpty() &&
                            containerModules.any {
                                ignoreParentPadding.contains(it::class.simpleName)
                            }
                    } else {
                        ignoreParentPadding.contains(moduleNode::class.simpleName)
                    }
                    // Set different property of modifier based on ignoredParentPadding
                    val updatedModifier = if (!isIgnored) {
                        Modifier.padding(horizontal = horizontalPaddingDp)
                    } else {
                        Modifier
                    }
                    // Same key scheme as the flat layout. Header and drawer items precede these,
                    // so module i sits at lazy index i + 2.
                    item(key = "${moduleNode._id}_$index") {
                        val moduleModifier = Modifier
                            .offset(y = topOffset)
                            .graphicsLayer {
                                translationY = if (currentPage && !offsetHandledByParent) {
                                    pulledDown.progress() * pullDistancePx
                                } else {
                                    0f
                                }
                            }
                            .fillMaxWidth()
                            .background(color)

                        Box(
                            modifier = moduleModifier,
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                            ) {
                                Render(moduleNode, updatedModifier)

                                // Add Spacer between rows
                                if (index < modules.lastIndex) {
                                    // Same separator rule as the flat layout: 16dp when
                                    // suppressed, otherwise paddingBetweenComponents or 32dp, and
                                    // none after the last module.
                                    val shouldSuppressSpacer = if (suppressTrailingSeparator) {
                                        moduleNode.shouldSuppressBottomSeparator()
                                    } else {
                                        false
                                    }
                                    val spacing = if (shouldSuppressSpacer) 16 else paddingBetweenComponents ?: 32
                                    Spacer(Modifier.fillMaxWidth().height(spacing.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // The prompt logic runs only when the view model has a prompt. With null, no effect is
    // composed.
    when (smartRatingsPromptViewModel.uiState.smartRatingsPrompt) {
        null -> {
            // show nothing...
        }

        else -> {
            logger.d(TAG, LoggingMetaTags.module) {
                "canShowPrompt: ${smartRatingsPromptViewModel.uiState.canShowPrompt}"
            }
            // The effect exists only while canShowPrompt is true. If it turns false, the effect
            // leaves composition and its collection is cancelled.
            if (smartRatingsPromptViewModel.uiState.canShowPrompt) {
                // Show the prompt once the user has scrolled through the modules
                LaunchedEffect(lazyListState) {
                    // Watches the last visible lazy index, which counts the leading items too. An
                    // empty visible list reads as 0. Example: with 10 modules in the header
                    // layout, index 10 is reached when modules[8] comes into view.
                    snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
                        .collect { lastVisibleIndex ->
                            if (!showSmartRatingsPrompt && lastVisibleIndex >= modulesSize) {
                                // Set once. The guard skips further writes after the threshold is
                                // first reached.
                                showSmartRatingsPrompt = true
                            }
                        }
                }
            }
        }
    }
}
