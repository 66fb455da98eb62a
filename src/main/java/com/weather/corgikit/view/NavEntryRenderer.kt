package com.weather.corgikit.view

import androidx.compose.runtime.Composable
import androidx.metrics.performance.PerformanceMetricsState
import androidx.navigation.NavBackStackEntry

/**
 * Renders the page of a [NavBackStackEntry] inside a [Skeleton], using a [PageContentRenderer]
 * for its content.
 *
 * @param [activity] the [CorgiActivity] instance to use for constructing the rendered compose UI
 * @param [metricsStateHolder] receives the name of the rendered screen
 */
internal class NavEntryRenderer(
    private val activity: CorgiActivity,
    private val metricsStateHolder: PerformanceMetricsState.Holder?,
) {
    @Composable
    public operator fun invoke(backStackEntry: NavBackStackEntry): Unit {
        // The back stack entry is resolved to its navigation data on every composition.
        val pageKey = activity.navigation.getPageKey(backStackEntry)
        // A new renderer is built on each recomposition, while remembered state stays in the
        // composition. The skeleton's callback is passed on to the page content.
        Skeleton(
            type = SkeletonSource(pageKey.pageKey),
        ) { contentLoadedCallback ->
            PageContentRenderer(
                navigationData = pageKey,
                activity = activity,
                metricsStateHolder = metricsStateHolder,
            ).invoke(contentLoadedCallback)
        }
    }
}
