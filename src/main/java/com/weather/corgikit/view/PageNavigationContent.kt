/*
 * Renders the page for a navigation back-stack entry inside a Skeleton keyed by the entry's page
 * key. Inside the skeleton, rememberPageRefresh resolves the page module. The code then provides
 * full-screen state and a PageGraph to the composition and renders the module's UI. After that it
 * reports content as loaded to both the activity view model and the skeleton callback.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.NavBackStackEntry

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.codegen.RenderRoot

class PageNavigationContent(private val activity: CorgiActivity) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        with(activity) {
            val pageKey = navigation.getPageKey(backStackEntry)
            Skeleton(
                enabled = true,
                source = SkeletonSource(pageKey.pageKey)
            ) { contentLoadedCallback ->
                val pageKey = pageKey.takeIf { it.pageKey != "null" }
                if (pageKey != null) {
                    logger.d("CorgiActivity", LoggingMetaTags.applicationStates) { "starting navigation to new page=$pageKey" }
                    val module = rememberPageRefresh(pageKey).value
                    if (module == null) {
                        logger.d("CorgiActivity", LoggingMetaTags.applicationStates) { "module for page=$pageKey is null" }
                        // Returning here means the skeleton's loaded callback is never called for
                        // this composition.
                        return@Skeleton
                    }
                    val viewData = module.ui

                    logger.d("CorgiActivity", LoggingMetaTags.applicationStates) { "rendering new page=$pageKey with viewData=$module" }
                    // The saver lets the full-screen state survive recomposition and saved-state
                    // restoration.
                    val fullScreenState = rememberSaveable(
                        saver = FullScreenState.saver,
                        init = { FullScreenState() }
                    )
                    CompositionLocalProvider(
                        LocalFullScreenState provides fullScreenState,
                        LocalPageGraph provides PageGraph(pageKey.pageKey, viewData)
                    ) {
                        RenderRoot(viewData = viewData, metadata = module)

                        // This runs each time this content composes, after RenderRoot has been
                        // emitted.
                        this@with.viewModel.setContentLoaded()
                        contentLoadedCallback.onContentLoaded()
                    }
                }
            }
        }
    }
}
