/*
 * Reacts to each context-parameter emission by reloading the navigated page and publishing it to
 * the producing state. Whenever nothing usable arrives, it falls back to the page already shown.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.ProduceStateScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

import kotlinx.coroutines.flow.FlowCollector

internal class PageRefreshCollector(
    private val activity: CorgiActivity,
    private val produceScope: ProduceStateScope<PageDefinition>,
    private val navigationData: MainNavigation.NavigationData
) : FlowCollector<Map<String, Any?>> {
    override suspend fun emit(contextParams: Map<String, Any?>) {
        activity.logger.d("CorgiActivity", LoggingMetaTags.startup) {
            "requesting page=${navigationData.pageKey} on thread=${Thread.currentThread().name}"
        }
        // Inside this scope, value is the last published PageDefinition and is read back as the
        // fallback.
        with(produceScope) {
            // A page key of "null" keeps the current page
            value = if (navigationData.pageKey == "null") {
                value
            } else {
                // awaitView runs under the profiler's timer, and getOrNull turns a failed result
                // into null. A failed load, or a definition whose ui is null, therefore leaves
                // value unchanged.
                val screen = activity.profiler.suspendMeasure("CorgiActivity:awaitView") {
                    activity.repository
                    .awaitView(
                        screenKey = navigationData.pageKey,
                        navigationParam = navigationData.navigationParam,
                    )
                    .getOrNull()
                }?.pageDefinition
                    ?.takeIf { it.ui != null }
                    ?.also {
                        // Counted only when a page with a non-null ui actually replaces the state.
                        RootRefreshState.increment()
                    }
                    ?: value
                screen
            }
        }
    }
}
