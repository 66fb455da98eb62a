package com.weather.corgikit.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.metrics.performance.PerformanceMetricsState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainNavigation
import com.weather.util.logging.Logger

/**
 * Renders the page described by [navigationData] once its page definition is available.
 *
 * Provides [LocalFullScreenState] and [LocalPageGraph] to the rendered content.
 *
 * @param [navigationData] the [MainNavigation.NavigationData] of the page to render
 * @param [activity] the [CorgiActivity] instance to use for constructing the rendered Compose UI
 * @param [metricsStateHolder] receives the name of the rendered screen as "screen_name"
 */
internal class PageContentRenderer(
    private val navigationData: MainNavigation.NavigationData,
    private val activity: CorgiActivity,
    private val metricsStateHolder: PerformanceMetricsState.Holder?,
) {
    @Composable
    public operator fun invoke(contentLoadedCallback: SkeletonContentLoadedCompleted): Unit {
        // a page key of "null" means there is nothing to render
        val rendredModule = navigationData.takeIf {
            // Compares with the four-character text "null", so a page whose key is that text
            // renders nothing and writes no log lines.
            it.pageKey.equals(other = "null").not()
        }

        rendredModule ?: return

        // Each message goes out twice, once per meta tag list, so an adapter that accepts either
        // list gets it.
        activity.logger.logDebug(
            metaTags = LoggingMetaTags.applicationStates,
            message = { "starting navigation to new page=$rendredModule" },
        )
        activity.logger.logDebug(
            metaTags = LoggingMetaTags.splashScreenIssue,
            message = { "starting navigation to new page=$rendredModule" },
        )

        // The value is null until the page definition is available; this call recomposes when it
        // arrives.
        val viewData = activity.rememberPageRefresh(rendredModule).value

        if (viewData == null) {
            activity.logger.logDebug(
                metaTags = LoggingMetaTags.applicationStates,
                message = { "module for page=$rendredModule is null" },
            )
            activity.logger.logDebug(
                metaTags = LoggingMetaTags.splashScreenIssue,
                message = { "module for page=$rendredModule is null" },
            )
            // Returning here skips the screen name and the saved full-screen state until the page
            // data exists.
            return
        }

        val pageGraph = viewData.ui
        // Runs on every composition of a loaded page, before its content, and is skipped when no
        // holder was given.
        metricsStateHolder?.state?.putState("screen_name", pageGraph._name)

        activity.logger.logDebug(
            metaTags = LoggingMetaTags.applicationStates,
            message = { "rendering new page=$rendredModule with viewData=$viewData" },
        )
        activity.logger.logDebug(
            metaTags = LoggingMetaTags.splashScreenIssue,
            message = {
                "SplashScreen should not be visible anymore - rendering new page=$rendredModule with viewData=$viewData"
            },
        )

        // The saver lets the full-screen state survive configuration changes and restored instance
        // state.
        val fullScreenState: FullScreenState = rememberSaveable(saver = FullScreenState.saver) {
            FullScreenState()
        }

        CompositionLocalProvider(
            LocalFullScreenState provides fullScreenState,
            LocalPageGraph provides PageGraph(rendredModule.pageKey, pageGraph),
        ) {
            SduiRootContent(
                sduiNode = pageGraph,
                pageDefinition = viewData,
                activity = activity,
                contentLoadedCallback = contentLoadedCallback,
            )()
        }
    }

    /**
     * Sends a debug message, built only when needed, to every adapter whose filter accepts the
     * "CorgiActivity" tag with the given meta tags.
     */
    private inline fun Logger.logDebug(metaTags: List<String>, message: () -> String) {
        // The message lambda runs at most once, and only when some adapter accepts the tag; each
        // adapter is then checked again.
        if (adapters.any { it.filter.d("CorgiActivity", metaTags) }) {
            val text = message()
            for (adapter in adapters) {
                if (adapter.filter.d("CorgiActivity", metaTags)) {
                    // Duplicate meta tags are removed before they reach the adapter.
                    adapter.d("CorgiActivity", metaTags.distinct(), text)
                }
            }
        }
    }
}
