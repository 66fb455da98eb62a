/*
 * Top-level helpers that compare a requested route with the one on screen, count back-stack pops,
 * detect routes that lead back to the landing experience, and rewrite params that target retired
 * sub-tabs. All of them are pure functions over page keys and param maps, and they share no state.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.ui.LANDING_PAGE_KEYS

/** True when [pageKey] with these args is the route that is already on screen. */
fun isSameNewArchRoute(
  currentPageKey: String?,
  currentArticleUrl: String?,
  pageKey: PageKey,
  navigationParam: Map<out NavigationParam, String>,
): Boolean =
  currentPageKey == pageKey.name &&
    navigationParam[DynamicContextParam.ArticleUrl]
      ?.let { it == currentArticleUrl }
      ?: true

/** Number of pops needed to reach [pageKey] in [pageKeys]; null if it is not in the list. */
fun popsToReach(pageKeys: List<String?>, pageKey: String, inclusive: Boolean): Int? {
  val index = pageKeys.lastIndexOf(pageKey)
  if (index < 0) return null
  // For example, with keys [a, b, c] and target a, the index is 0, so this returns 2 pops, or 3
  // when inclusive so that a itself is popped as well.
  return pageKeys.lastIndex - index + if (inclusive) 1 else 0
}

/** True when [pageKey], with these args, returns the app to the landing experience. */
fun returnsToLanding(pageKey: String, navigationParam: Map<out NavigationParam, String>): Boolean =
  pageKey in LANDING_PAGE_KEYS || selectsLandingTab(navigationParam)

/**
 * A missing or blank LandingTabId counts as no tab being selected.
 */
fun selectsLandingTab(navigationParam: Map<out NavigationParam, String>): Boolean =
  !navigationParam[LocalNavigationParam.LandingTabId].isNullOrBlank()

// Retired sub-tab id mapped to the landing tab and sub-tab that replace it.
private val RETIRED_SUB_TABS: Map<String, Pair<String, String>> =
  mapOf("travelHub" to ("you" to "travel"))

/**
 * Rewrites nav params that target a retired sub-tab (e.g. `travelHub`) to the landing tab and
 * sub-tab it maps to; other params are returned unchanged.
 */
fun withRetiredSubTabsResolved(navigationParam: Map<NavigationParam, String>): Map<NavigationParam, String> {
  val mapped = navigationParam[LocalNavigationParam.SelectedSubTabId]?.let(RETIRED_SUB_TABS::get)
  if (mapped == null) return navigationParam
  // The map + keeps every other param and overwrites only these two keys with the mapped tab and
  // sub-tab.
  val (tab, badge) = mapped
  return navigationParam + mapOf(
    LocalNavigationParam.LandingTabId to tab,
    LocalNavigationParam.SelectedSubTabId to badge,
  )
}
