@file:JvmName("MainNavigationKt")

package com.weather.corgikit.navigation

import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam

// A target counts as the same route only when it points at the same page AND
// (when one is given) the same article url.
internal fun isSameNewArchRoute(
    currentPageKey: String?,
    currentArticleUrl: String?,
    pageKey: PageKey,
    navigationParam: Map<out NavigationParam, String>
): Boolean = currentPageKey == pageKey.name &&
    (navigationParam[DynamicContextParam.ArticleUrl] ?: return true) == currentArticleUrl

/**
 * A missing, empty or whitespace-only landing tab id counts as no tab selected.
 */
internal fun selectsLandingTab(
    navigationParam: Map<out NavigationParam, String>
): Boolean = !navigationParam[LocalNavigationParam.LandingTabId].isNullOrBlank()
