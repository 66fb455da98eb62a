/*
 * Performs one queued navigation: after optional debug logging it switches to the main dispatcher,
 * restarts the screen-rendering monitor, and navigates the controller to a route built from the
 * destination. Each input pairs a controller with its navigation arguments.
 */
package com.weather.corgikit.navigation

import androidx.navigation.NavHostController
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainNavigation.NavigationArguments
import com.weather.corgikit.performance.MonitorEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PerformNavigationCollector constructor(
        private val navigation: MainNavigation)
    : FlowCollector<Pair<NavHostController, NavigationArguments>> {
    override suspend fun emit(value: Pair<NavHostController, NavigationArguments>) {
        val (controller, destination) = value
        with(navigation) {
            val tags = LoggingMetaTags.navigation
            // Checking the filters first means the message is built only when some adapter accepts
            // debug output for these tags.
            if (logger.adapters.any { it.filter.d("MainNavigation", tags) }) {
                val message = "navBarHostControllerState=${navBarHostControllerState.value?.hashCode() ?: 0}" +
                        ", processing navigation to $destination"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MainNavigation", tags)) {
                        adapter.d("MainNavigation", tags.distinct(), message)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                with(monitor) {
                    reset(MonitorEvents.screenRendering)
                    start(MonitorEvents.screenRendering)
                }
                // For a page key named Home, the route starts with main/Home? and ends with the
                // toQueryParams output; the optional builder then configures the navigate options.
                val route = "main/" + destination.pageKey.name + "?" +
                        navigation.run { destination.navigationParam.toQueryParams() }

                controller.navigate(route) { destination.builder?.invoke(this) }
            }
        }
    }
}
