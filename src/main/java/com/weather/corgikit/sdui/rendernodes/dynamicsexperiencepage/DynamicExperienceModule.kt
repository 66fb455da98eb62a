/*
 * Renders a page that stacks a server-driven header, a nav bar, a row of sub-tabs, the selected
 * sub-tab's content and a sticky ad inside an ExpandableHeader. DynamicExperiencePage reads the
 * wanted tab index or id from the route's navigation parameters. It passes them to the page view
 * model and composes nothing until that view model holds subtab data. The selection moves from the
 * route into the view model through updateSelectedTab, and from the SubTabs row through
 * onTabSelected. It comes back out as selectedIndex, which feeds the saveable initialTab, the
 * header title, Body and StickyAd.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData
import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeader
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderSizes
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.corgikit.ui.stateless.components.tooltip.tooltipAnchor
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.DisposableViewModelTree
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.helios.AdUnit
import com.weather.helios.ui.AdModule
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.LifeCycleDisposable
import com.weather.util.ui.testTagId
import com.weather.util.ui.toTestTag
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Log tag shared by every logger.d call below.
 */
private const val TAG : String = "DynamicExperiencePage"

/**
 * Builds the page from server-driven node definitions; modal comes from LocalModal and logger from
 * Koin unless passed, and the three tooltip lists are only handed to the view model.
 */
@Composable
fun DynamicExperiencePage(
    _id: String,
    navBar: SduiNodeDefinition,
    header: SduiNodeDefinition,
    subtabShelfData: SubtabShelfData?,
    subTabIds: ImmutableList<String>?,
    modal: Modal = LocalModal.current,
    logger: Logger = get(),
    ftlTooltipsDefault: ImmutableList<TooltipInfo>?,
    ftlTooltipsAdFreeGlobal: ImmutableList<TooltipInfo>?,
    ftlTooltipsPremiumUSEnEs: ImmutableList<TooltipInfo>?,
) {
    // The cast makes a non-null parameter of any type other than String throw; a missing key gives
    // null.
    val selectedSubTabIndex = NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabIndex] as String?
    val selectedSubTabId = NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId] as String?

    var initialTab by rememberSaveable(_id) { mutableStateOf(selectedSubTabIndex?.toIntOrNull()) }

    // A selected tab id wins; without one, the index string is only used while no tab index is known
    val initialTabId = selectedSubTabId.orEmpty().ifEmpty {
        // Example: index "abc" with no id gives initialTab null and so initialTabId "abc"; index
        // "2" gives initialTab 2 and initialTabId "".
        if (initialTab != null || selectedSubTabIndex == null) "" else selectedSubTabIndex
    }

    // Runs on every composition, not once per page.
    logger.d(TAG, LoggingMetaTags.module) {
        "OLD MODULE ACTIVE composition of DynamicExperiencePage with _id=$_id, initiallySelectedSubtabIndex=$initialTab, initiallySelectedSubtabId=$initialTabId"
    }

    val sduiViewModelData = DynamicExperienceViewModelData(
        _id,
        initialTab,
        initialTabId,
        subTabIds
    )

    // Use the data to create our ViewModel
    val viewModel: DynamicExperiencePageViewModel = sduiViewModel(sduiViewModelData)
    // Holds the header sizes, the dynamic header title and the sub-tab bar mode that the header
    // and SubTabs below share.
    val expandableHeaderViewModel: ExpandableHeaderViewModel = koinViewModel()

    // If the ViewModel data has not been initialized return out of the Composition
    if (viewModel.uiState.dynamicSubtabsViewData == DynamicSubtabsViewData.Null) {
        logger.d(TAG, LoggingMetaTags.module) {
            "returning from composition since it is not initialized"
        }
        // Because of this early return, the effects below are registered only once subtab data is
        // present.
        return
    }

    // Ads are shown only when the user has no subscriptions; StickyAd reads this through a lambda,
    // so it gets the latest value.
    val showAds by rememberAppStateValue { !hasSubscriptions() }
    // Collected as state, so a change in foreground status recomposes the page and reaches the ad.
    val isInForeground by LocalModalStatus.current.isInForeground.collectAsState()

    // Keyed on _id, so the tooltip lists are applied once per page; new lists under the same _id
    // are not reapplied.
    LaunchedEffect(_id) {
        viewModel.setTooltipList(ftlTooltipsDefault, ftlTooltipsAdFreeGlobal, ftlTooltipsPremiumUSEnEs)
    }

    // Calls onPageLeft when the page leaves composition or the view model instance changes.
    DisposableEffect(viewModel) {
        onDispose { viewModel.onPageLeft() }
    }

    // Reruns whenever initialTabId changes, including when it becomes "".
    LaunchedEffect(initialTabId) { viewModel.updateSelectedTab(initialTabId) }

    // Called on every recomposition that gets past the early return.
    viewModel.configureSort()

    // Update header text as the selected tab changes
    val tabTitles = viewModel.subTabs.map { it.title }.toImmutableList()
    // getOrNull skips the update when selectedIndex is out of range, e.g. index 3 with two tabs.
    tabTitles.getOrNull(viewModel.selectedIndex)?.let {
        expandableHeaderViewModel.updateDynamicHeader(it)
    }

    val headerInfo = HeaderSizes.of(header)
    // Keyed on the derived sizes, so they are pushed again only when they change; a null result
    // sets nothing.
    LaunchedEffect(headerInfo) {
        headerInfo?.let {
            expandableHeaderViewModel.headerInfo = it
        }
    }

    // Going to the background resets the selection to the first tab
    LifeCycleDisposable(onStop = {
        viewModel.onTabSelected(viewModel.subTabs.getOrNull(0)?.id, 0)
    })

    // Saves the current selection, so recreation restores it. Once initialTab is set, a
    // non-numeric index string no longer feeds initialTabId.
    LaunchedEffect(viewModel.selectedIndex) {
        initialTab = viewModel.selectedIndex
    }

    // Children read the tab count, the enabled flag and the bar height from LocalSubTabs, and the
    // nav bar decoration from LocalModalDecorations.
    CompositionLocalProvider(
        LocalSubTabs provides SubTabsState(viewModel.subTabs.size),
        LocalModalDecorations provides ModalNavBarDecorations(Color.Red)
    ) {
        // Both values are read during composition and captured by the lambdas below, including the
        // shelf click callback.
        val resourceProvider = LocalResourceProvider.current
        val pureWhite = appColors.pureWhite

        // The slots are positional: header, nav bar, body header (the tab bar), body, sticky ad,
        // then the refresh callback and the logger.
        ExpandableHeader(
            { headerModifier ->
                logger.d(TAG, LoggingMetaTags.module) {
                    "render header=$header"
                }
                Render(header, headerModifier)
            },
            {
                Render(navBar)
            },
            { bodyHeaderModifier ->
                Box(Modifier.fillMaxWidth().tooltipAnchor("landing-this-week-header"))
                // The tab bar is drawn only while the sub-tab state is enabled.
                if (LocalSubTabs.current.enabled.value) {
                    // Gives one colour per tab, matching tabTitles by index. A tab without an
                    // override gets null. In the light theme, the light style is used with
                    // veryLikely as the fallback, and in the dark theme the dark style with
                    // likely. A tab that has only a dark style therefore gets null in the light
                    // theme.
                    val colors = viewModel.subTabs.map { tab ->
                        val overrideColorStyle = tab.additionalInfo?.overrideColorStyle
                        when {
                            overrideColorStyle == null -> null
                            !appColors.useDarkSystemUI -> overrideColorStyle.light?.let {
                                resourceProvider.color(it, appColors.veryLikely)
                            }
                            appColors.useDarkSystemUI -> overrideColorStyle.dark?.let {
                                resourceProvider.color(it, appColors.likely)
                            }
                            else -> null
                        }
                    }.toPersistentList()
                    // Null ids become "" so this list stays aligned by index with the titles and
                    // colours.
                    val tabIds = viewModel.subTabs.map { it.id ?: "" }.toImmutableList()
                    SubTabs(
                        bodyHeaderModifier,
                        viewModel.selectedIndex,
                        tabTitles,
                        // A tab without an override colour gets a transparent one, which SubTab
                        // treats as no colour.
                        colors.map { it ?: appColors.transparent }.toImmutableList(),
                        tabIds,
                        onTabSelected = { id, index -> viewModel.onTabSelected(id, index) },
                        data = subtabShelfData,
                        onReset = {
                            if (subtabShelfData != null) {
                                // Opens the shelf's page as a full-stack modal with a pure white
                                // background; with no shelf data the click does nothing.
                                modal.show(ModalVariant.FullStack, pureWhite, pageKey = PageKey(subtabShelfData.pageKey))
                            }
                        },
                        subTabBarModeProvider = { expandableHeaderViewModel.subTabBarMode.value },
                    )
                }
            },
            { _ ->
                Body(viewModel.selectedIndex, viewModel.subTabs.toImmutableList(), viewModel.subTab)
            },
            {
                logger.d(TAG, LoggingMetaTags.module) {
                    "show sticky Ad, currentIndex=${viewModel.selectedIndex}, dynamicSubTbs.response.subtabs=${viewModel.subTabs}"
                }
                // The ad gets lambdas rather than values, so it reads ad eligibility and
                // foreground state when it needs them.
                StickyAd(it, viewModel.subTab, { showAds }, { isInForeground }, logger)
            },
            viewModel::onRefresh,
            logger
        )
    }
}

/**
 * Shows tab content: a single tab fills the whole area, while with several tabs only the selected
 * tab's content is drawn, below the tab bar.
 */
@Composable
private fun Body(selectedIndex: Int, subTabs: ImmutableList<SubTab>, currentSelectedTab: SubTab?) {
    // Covers zero or one tab; with zero tabs firstOrNull is null and nothing is drawn.
    if (subTabs.count() <= 1) {
        subTabs.firstOrNull()?.also {
            val backgroundModifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
            // The test tag is added only when the title gives a non-empty tag.
            Box(
                modifier = it.title.toTestTag().takeIf { tag -> tag.isNotEmpty() }
                    ?.let { tag -> backgroundModifier.testTagId(tag) } ?: backgroundModifier,
                contentAlignment = Alignment.Center
            ) {
                Render(it.content, Modifier)
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTagId("mainExperienceModule")
                .background(AppTheme.colors.background)
        ) {
            // Despite its name, this is the selected tab's content node; it is null when no tab is
            // selected.
            val headerNode = currentSelectedTab?.content
            // Keyed on selectedIndex, so the view model tree under it is tied to the selected tab.
            DisposableViewModelTree(selectedIndex) {
                headerNode?.also {
                    val sizeModifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                    Box(
                        modifier = currentSelectedTab?.title?.toTestTag()?.takeIf { tag -> tag.isNotEmpty() }
                            ?.let { tag -> sizeModifier.testTagId(tag) } ?: sizeModifier,
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // The top padding equals the sub-tab bar height, which keeps the content
                        // clear of the tab bar.
                        Render(headerNode,
                            Modifier.padding(top = LocalSubTabs.current.height)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a full-width sticky ad for the selected tab's slot, or an AdModule with no slot when there
 * is none.
 */
@Composable
private fun StickyAd(
    modifier: Modifier = Modifier,
    subTab: SubTab?,
    shouldShowAd: () -> Boolean,
    isInForeground: () -> Boolean,
    logger: Logger,
) {
    // The AdUnit is null when there is no tab or the tab has no slot name; it is recomputed only
    // when the slot name changes.
    val adUnit by remember(subTab?.slotName) {
        derivedStateOf {
            subTab?.let { tab -> tab.slotName?.let { AdUnit(it, tab.adUnitOverride) } }
        }
    }
    // Keyed on the derived ad unit, so its view model tree follows the slot.
    DisposableViewModelTree(adUnit) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(appColors.adBackground),
            contentAlignment = Alignment.Center
        ) {
            logger.d(TAG, LoggingMetaTags.module) {
                "sticky composition of adUnit $adUnit"
            }
            // Sticky and without a placeholder; the slot name and override stay null when there is
            // no ad unit.
            AdModule(
                Modifier.padding(top = 5.dp, bottom = 5.dp),
                slotName = adUnit?.slotName,
                adPath = adUnit?.adUnitOverride,
                logger = logger,
                isSticky = true,
                shouldShowAd = shouldShowAd,
                isInForeground = isInForeground
            )
        }
    }
}
