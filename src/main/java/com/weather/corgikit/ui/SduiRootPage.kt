/*
 * Renders a server-driven page for the given navigation data. While no page definition exists it
 * shows a skeleton, and once one arrives it draws it through RenderRoot inside a full-screen-state
 * provider and a tooltip host. On tablets in the landing experience the request is rewritten to
 * ask for the phone layout. rememberPageRefresh starts from the repository's cached view. After
 * that, every value from the app-state flow triggers a new load, and loadPageContent writes the
 * results into the produceState scope. Each debug log first checks that some adapter accepts the
 * tag, so the message string is only built when it will be used.
 */
package com.weather.corgikit.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.toContextParams
import com.weather.corgikit.context.uiRefreshAsContext
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.codegen.RenderRoot
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.ui.impl.landing.LocalInLandingExperience
import com.weather.corgikit.ui.stateless.FormFactor
import com.weather.corgikit.ui.stateless.LocalFormFactor
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHost
import com.weather.corgikit.view.FullScreenState
import com.weather.corgikit.view.LocalFullScreenState
import com.weather.corgikit.view.Skeleton
import com.weather.corgikit.view.SkeletonSource
import com.weather.util.logging.Logger
import com.weather.util.profiling.Profiler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import org.koin.androidx.compose.get

private const val TAG = "SduiRootPage"

/**
 * Renders page UI based on NavigationData
 */
@Composable
fun SduiRootPage(
    navigationData: MainNavigation.NavigationData,
    reportScreenName: (String?) -> Unit,
    onContentLoaded: () -> Unit,
) {
    val logger = get<Logger>()
    // On tablets in the landing experience the page is rendered as a phone page
    val isTablet = LocalFormFactor.current == FormFactor.Tablet
    val inBlurLandingExperience = isTablet && LocalInLandingExperience.current
    // Keying on both inputs means asPhonePage copies the navigation data only when one of them
    // changes, not on every recomposition.
    val updatedNavigationData =
        remember(navigationData, inBlurLandingExperience) {
            if (inBlurLandingExperience) {
                navigationData.asPhonePage()
            } else {
                navigationData
            }
        }
    // The skeleton is told the content is ready only through contentLoadedCallback, which runs
    // once a definition has been rendered.
    Skeleton(
        type = SkeletonSource(updatedNavigationData.pageKey),
    ) { contentLoadedCallback ->
        // A page key of "null" means there is no page to render
        if (updatedNavigationData.pageKey == "null") {
            return@Skeleton
        }

        val startApplicationStates = LoggingMetaTags.applicationStates
        // The any check skips building the interpolated message when no adapter's filter accepts
        // debug output for this tag. Each accepting adapter then gets the message with its tags
        // deduplicated.
        if (logger.adapters.any { it.filter.d(TAG, startApplicationStates) }) {
            val message = "starting navigation to new page=$updatedNavigationData"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, startApplicationStates)) {
                    adapter.d(TAG, startApplicationStates.distinct(), message)
                }
            }
        }

        val pageRefreshState = rememberPageRefresh(updatedNavigationData)

        // Nothing to render while the page definition is null
        val viewData = pageRefreshState.value
        // viewData is null when the repository had no cached view and nothing has been loaded yet.
        // Returning here leaves the skeleton showing, and this block recomposes once produceState
        // sets a value.
        if (viewData == null) {
            val missingApplicationStates = LoggingMetaTags.applicationStates
            if (logger.adapters.any { it.filter.d(TAG, missingApplicationStates) }) {
                val message = "module for page=$updatedNavigationData is null"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, missingApplicationStates)) {
                        adapter.d(TAG, missingApplicationStates.distinct(), message)
                    }
                }
            }
            return@Skeleton
        }

        val module = viewData.ui
        // Runs on every recomposition that has a definition, so the screen name may be reported
        // more than once for the same page.
        reportScreenName(module._name)

        val renderApplicationStates = LoggingMetaTags.applicationStates
        if (logger.adapters.any { it.filter.d(TAG, renderApplicationStates) }) {
            val message = "rendering new page=$updatedNavigationData with viewData=$viewData"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, renderApplicationStates)) {
                    adapter.d(TAG, renderApplicationStates.distinct(), message)
                }
            }
        }

        // The saver lets full-screen state survive configuration changes and saved-state
        // restoration, instead of resetting with the composition.
        val fullScreenState = rememberSaveable(saver = FullScreenState.saver) {
            FullScreenState()
        }

        CompositionLocalProvider(LocalFullScreenState provides fullScreenState) {
            TooltipHost(
                modifier = Modifier.fillMaxSize()
            ) {
                RenderRoot(sduiNode = module, pageDefinition = viewData)
            }
            // These calls run during composition, right after RenderRoot is invoked, so they fire
            // again on each recomposition of this block.
            onContentLoaded()
            contentLoadedCallback.onContentLoaded()
        }
    }
}

/**
 * Returns a copy whose navigation parameters also carry a device-class override set to the phone
 * key. The receiver is left unchanged.
 */
fun MainNavigation.NavigationData.asPhonePage(): MainNavigation.NavigationData {
    return copy(
        navigationParam = this.navigationParam +
            (LocalNavigationParam.DeviceClassOverride to AppState.DeviceClass.Phone.key),
    )
}

/**
 * Returns page state that begins with the repository's cached view, if it has one, and is then
 * refreshed by reloading the page each time the app-state flow emits. The producer restarts
 * whenever navigationData changes.
 */
@Composable
private fun rememberPageRefresh(navigationData: MainNavigation.NavigationData): State<PageDefinition?> {
    val logger = get<Logger>()
    val repository = get<SduiRepository>()
    val profiler = get<Profiler>()
    val startup = LoggingMetaTags.startup
    if (logger.adapters.any { it.filter.d(TAG, startup) }) {
        val message = "rememberPageRefresh with NavigationData=$navigationData"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, startup)) {
                adapter.d(TAG, startup.distinct(), message)
            }
        }
    }
    val appStateRepository = get<AppStateRepository>()

    // Initial definition from the repository, if it already has the view
    val initialDefinition =
        repository.getView(navigationData.pageKey, navigationData.navigationParam)?.pageDefinition

    // initialDefinition only seeds the state; after that, the value changes only when the producer
    // block, through loadPageContent, writes to it.
    return produceState(initialValue = initialDefinition, key1 = navigationData) {
        appStateRepository
            .flow { state -> state.toContextParams() + state.uiRefreshAsContext() }
            .collect {
                val requestStartup = LoggingMetaTags.startup
                if (logger.adapters.any { adapter -> adapter.filter.d(TAG, requestStartup) }) {
                    val message =
                        "requesting page=${navigationData.pageKey} on thread=${Thread.currentThread().name}"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, requestStartup)) {
                            adapter.d(TAG, requestStartup.distinct(), message)
                        }
                    }
                }

                // Do not load page if ID is set to null
                if (navigationData.pageKey == "null") {
                    return@collect
                }

                // A fresh deferred is made for each reload and is completed by the first result
                // emitted for that load.
                val contentOnFirstGiven = CompletableDeferred<Unit>()

                // coroutineScope does not return until loadPageContent and any children it starts
                // have finished, so the next app-state value is collected only after this load
                // ends.
                coroutineScope {
                    loadPageContent(
                        sduiRepository = repository,
                        navigationData = navigationData,
                        contentOnFirstGiven = contentOnFirstGiven,
                        profiler = profiler,
                        emitScope = this@produceState
                    )
                }
            }
    }
}

/**
 * Loads the page of [navigationData] from [sduiRepository] and writes each definition it yields
 * into [emitScope]; [contentOnFirstGiven] completes with the first result, failed or not.
 */
private suspend fun loadPageContent(
    sduiRepository: SduiRepository,
    navigationData: MainNavigation.NavigationData,
    contentOnFirstGiven: CompletableDeferred<Unit>,
    profiler: Profiler,
    emitScope: ProduceStateScope<PageDefinition?>,
) {
    profiler.suspendMeasure("loadPageContent") {
        sduiRepository.viewStream(navigationData.pageKey, navigationData.navigationParam)
            .collect { result ->
                result.getOrNull()?.let { emitScope.value = it.pageDefinition }
                contentOnFirstGiven.complete(Unit)
            }
    }
}
