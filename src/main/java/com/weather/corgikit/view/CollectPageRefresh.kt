/*
 * Keeps a produced PageDefinition state in step with app state by collecting the context-parameter
 * flow and passing each emission to PageRefreshCollector.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.ProduceStateScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

internal suspend fun ProduceStateScope<PageDefinition>.collectPageRefresh(
    contextUpdater: AppStateRepository,
    activity: CorgiActivity,
    navigationData: MainNavigation.NavigationData
) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    contextUpdater
        .flow(PageRefreshContextParams)
        .collect(
            PageRefreshCollector(activity, this, navigationData)
        )
}
