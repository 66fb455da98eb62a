/*
 * Builds the landing page's initial tab state and holds small helpers for tab selection, upgrade
 * CTA exposure and foreground reset. buildInitialPageResult takes tabs from the adapters when any
 * are given, otherwise from the view data. It then drops filtered tabs and picks one selected tab.
 * It returns Loading when there is no source or no tab survives, and Success otherwise. toTabData
 * turns each adapter into the TabData used there.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.experiments.MainFeatures
import com.weather.corgikit.sdui.codegen.LandingTabItemAdapter
import com.weather.corgikit.sdui.viewdata.DynamicTabsViewData
import com.weather.corgikit.sdui.viewdata.TabData
import com.weather.corgikit.staticassets.features.TabsFilterFeature

import java.util.Locale

import kotlin.math.min

import kotlinx.collections.immutable.toPersistentList

internal fun buildInitialPageResult(
    adapterTabs: List<LandingTabItemAdapter>?,
    viewData: DynamicTabsViewData?,
    configs: List<TabsFilterFeature.Config>,
    explicitlySelectedIndex: Int?,
    previouslySelectedTabType: String? = null,
    explicitlySelectedTabType: String? = null,
    registrationSurfaceEligible: Boolean = true,
): LandingPageViewModel.PageResult {
    val rawTabs = when {
        // A non-null but empty adapter list falls through to the view data.
        adapterTabs != null && adapterTabs.isNotEmpty() -> adapterTabs.map { adapter -> adapter.toTabData() }
        viewData != null -> viewData.response.tabs.toList()
        else -> return LandingPageViewModel.PageResult.Loading
    }
    // Adapter tabs default to the first tab, and view-data tabs to the server's
    // initiallySelectedTab; the !! holds because the Loading return above covers both sources
    // being absent.
    val fallbackIndex = when {
        adapterTabs != null && adapterTabs.isNotEmpty() -> 0
        else -> viewData!!.response.initiallySelectedTab
    }
    // A tab survives only if no config lists its type; "you" tabs are also dropped when the
    // registration surface is not eligible.
    val tabsToShow = rawTabs.filter { tabData ->
        (registrationSurfaceEligible || tabData.tabType != "you") && configs.none { config ->
            config.tabTypes.contains(tabData.tabType)
        }
    }
    if (tabsToShow.isEmpty()) {
        return LandingPageViewModel.PageResult.Loading
    }
    // A type not found gives -1, which takeIf turns into null so selection falls through.
    val explicitTypeIndex = explicitlySelectedTabType?.let { tabType ->
        tabsToShow.indexOfFirst { it.tabType == tabType }
    }?.takeIf { it >= 0 }
    // The precedence is explicit type, then previous type, then explicit index, then fallback. A
    // previous type that is no longer present uses the fallback, not the explicit index. With 3
    // visible tabs and explicitlySelectedIndex 5, min(2, 5) selects index 2.
    val selectedIndex = when {
        explicitTypeIndex != null -> explicitTypeIndex
        previouslySelectedTabType != null -> {
            val indexOfPreviousType = tabsToShow.indexOfFirst { it.tabType == previouslySelectedTabType }
            if (indexOfPreviousType >= 0) indexOfPreviousType else min(tabsToShow.lastIndex, fallbackIndex)
        }
        explicitlySelectedIndex != null -> min(tabsToShow.lastIndex, explicitlySelectedIndex)
        else -> min(tabsToShow.lastIndex, fallbackIndex)
    }
    return LandingPageViewModel.PageResult.Success(
        LandingPageViewModel.UI(
            content = LandingPageViewModel.Content.Loading(tabsToShow[selectedIndex].pageKey),
            selectedTabData = tabsToShow[selectedIndex],
            tabs = tabsToShow.toPersistentList(),
        ),
    )
}

/**
 * Fires only once, when an arm is known and the upgrade tab is shown.
 */
internal fun shouldFireUpgradeCtaCopyExposure(
    arm: String?,
    upgradeTabPresent: Boolean,
    exposureAlreadyFired: Boolean,
): Boolean = arm != null && upgradeTabPresent && !exposureAlreadyFired

internal fun shouldResetToFirstTabOnForeground(
    enableLandingPageReset: Boolean,
    hasPendingSubTab: Boolean,
): Boolean = enableLandingPageReset && !hasPendingSubTab

fun LandingTabItemAdapter.toTabData(): TabData = TabData(
    overrideColorStyle = overrideColorStyle?.let { TabData.OverrideColorStyle(light = it.light, dark = it.dark) },
    pageKey = pageKey,
    prefetch = prefetch,
    selectedIcon = selectedIcon,
    title = title,
    unselectedIcon = unselectedIcon,
    tabType = tabType,
    // Entries without a value are left out of the tab's request contexts.
    requestContexts = requestContexts.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
)

// Entries look like "<feature name>:<arm>"; returns the lowercased arm of the first matching entry.
fun List<String>.upgradeCtaCopyArm(): String? {
    // Matching ignores case; with a feature named Foo, the entry "FOO:ArmB" yields "armb", and
    // "foo:" with a blank arm yields null.
    val prefix = MainFeatures.bottomNavUpgradeCtaCopy.name.lowercase(Locale.ROOT) + ":"
    return firstOrNull { entry -> entry.lowercase(Locale.ROOT).startsWith(prefix) }
        ?.lowercase(Locale.ROOT)
        ?.removePrefix(prefix)
        ?.takeIf { !it.isBlank() }
}
