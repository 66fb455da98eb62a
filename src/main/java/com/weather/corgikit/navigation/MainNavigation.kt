/*
 * Turns page-key navigation requests into Compose navigation on a NavHostController. navigateTo
 * first sends pages hidden by the feature filter to filteredNavigations. On the main dispatcher it
 * then runs the interceptors, rewrites the key and params through the conditional transforms, and
 * either returns to landing, refreshes the params of the current route, or emits the request into
 * a replaying shared flow. performNavigation starts once setNavBarHostController installs a
 * controller; it collects that flow against the latest controller and builds a
 * "main/<pageKey>?query" route. Both graph builders register a single route template whose
 * optional string arguments cover every DynamicContextParam and LocalNavigationParam key.
 */
package com.weather.corgikit.navigation

import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.metrics.performance.PerformanceMetricsState
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.weather.corgikit.StartupScreensRepository
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.staticassets.features.repository.SduiFeatureFilterRepository
import com.weather.corgikit.ui.popUpToLanding
import com.weather.corgikit.view.CorgiActivity
import com.weather.corgikit.view.NavEntryRenderer
import com.weather.experiments.Experiments
import com.weather.performance.utils.Monitor
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

/**
 * [MainNavigation] represents the navigation graph within the application. It defines the various screens (or page keys)
 * which are managed by the application's navigation system.
 *
 * @constructor Constructs a new [MainNavigation] object.
 */
@Instrumented
open class MainNavigation(
    private val sduiFeatureFilterRepository: SduiFeatureFilterRepository,
    private val scope: CoroutineScope,
    private val logger: Logger,
    private val monitor: Monitor,
    private val startupScreensRepository: StartupScreensRepository,
    private val experiments: Experiments,
    private val deepLinkMappings: DeepLinkMappings,
    private val applicationModal: ApplicationModal,
    private val pageKeyInterceptors: PageKeyInterceptors,
    private val filteredNavigations: FilteredNavigations = FilteredNavigations(),
) : Navigation, KoinComponent {
    /**
     * A queued navigation request.
     */
    data class NavigationArguments(
        val pageKey: PageKey,
        val navigationParam: Map<out NavigationParam, String>,
        val builder: ((NavOptionsBuilder) -> Unit)?
    )
    /**
     * With replay 5, a collector that starts late (or restarts for a new controller) receives up
     * to the last five requests, so requests made before setNavBarHostController are still
     * navigated.
     */
    private val navigationQueue: MutableSharedFlow<NavigationArguments> = MutableSharedFlow(replay = 5)
    /**
     * Null until setNavBarHostController runs; while null, size returns 0, isRoot is true, the
     * current-route checks return false and popUpTo returns false.
     */
    private val navBarHostControllerState: MutableStateFlow<NavHostController?> = MutableStateFlow(null)
    /**
     * Collector job launched by performNavigation and cancelled by clear.
     */
    private var job: Job by cancelingJob()
    /**
     * Fallback page key for getPageKey when a back stack entry carries no pageKey argument.
     */
    private var initialRoute: String = "null"

    /**
     * Companion object for defining static properties and methods related to navigation.
     *
     * @property TAG Logger tag for identifying log messages.
     * @property MAIN_ROUTE The main route for the navigation.
     * @property PAGE_KEY_ARG The argument for the page key in routes.
     * @property MAIN_DEFINITION_ROUTE The definition route combining [MAIN_ROUTE] and [PAGE_KEY_ARG] with navigation arguments.
     * @property SPLASH_SCREEN_ROUTE The route for the splash screen.
     */
    companion object {
        private const val TAG = "MainNavigation"
        const val MAIN_ROUTE = "main"
        const val PAGE_KEY_ARG = "pageKey"

        /**
         * For example, with one dynamic key a and one local key b this becomes
         * main/{pageKey}?a={a}&b={b}, matching the arguments declared in navArguments.
         */
        val MAIN_DEFINITION_ROUTE = "$MAIN_ROUTE/{$PAGE_KEY_ARG}?${routeNavArguments()}"
        // Both enums hold Unknown ("unknown"); a query parameter may stand only once in the route.
        private fun routeNavArguments(): String =
            (DynamicContextParam.entries.map { it.key } + LocalNavigationParam.entries.map { it.key })
                .distinct().joinToString("&") { "$it={$it}" }
        const val SPLASH_SCREEN_ROUTE = "splash"
    }

    /**
     * Applies conditional transforms to navigation parameters before landing check.
     * Iterates through configured transforms and applies param replacements when
     * the match evaluates to true.
     */
    private fun applyConditionalTransforms(
        pageKey: String,
        navigationParam: Map<out NavigationParam, String>,
    ): Pair<PageKey, Map<NavigationParam, String>> {
        val mappingsConfig = deepLinkMappings.current.value
        // Only the pageKey is matchable; transforms may add or remove further keys
        val mutableParams = mutableMapOf("pageKey" to pageKey)

        for (transform in mappingsConfig.conditionalParamTransforms) {
            // Every transform sees the changes made by the transforms before it.
            val matchedValue = mutableParams[transform.matchKey] ?: continue
            // An empty matchValues list never matches, and values compare without regard to case,
            // e.g. "radar" matches "Radar".
            val matchesCondition = transform.matchValues.isNotEmpty() &&
                transform.matchValues.any { it.equals(matchedValue, ignoreCase = true) }
            if (matchesCondition) {
                logger.d(TAG, LoggingMetaTags.navigation) {
                    "conditionalTransform matched: ${transform.matchKey}=$matchedValue"
                }
                for ((key, value) in transform.transformParams) {
                    // A null value removes the key; removing "pageKey" itself makes the resolution
                    // below fall back to the original page key.
                    if (value == null) {
                        mutableParams.remove(key)
                    } else {
                        mutableParams[key] = value
                    }
                }
            }
        }

        // For example, a transform matching pageKey "foo" with transformParams pageKey="Bar"
        // resolves the page to Bar.
        val resolvedPageKey = PageKey(mutableParams["pageKey"] ?: pageKey)
        // Transform keys that map to no known param are dropped; the rest overwrite the caller's
        // entries for the same param.
        val resolvedParams = mutableParams
            .filterKeys { it != "pageKey" }
            .mapNotNull { (key, value) ->
                val navParam = getNavigationParamKey(key)
                if (navParam != LocalNavigationParam.Unknown) navParam to value else null
            }.toMap()
            .let { mergedParams -> navigationParam.toMutableMap().also { it.putAll(mergedParams) } }
            .let(::withRetiredSubTabsResolved)

        return Pair(resolvedPageKey, resolvedParams)
    }

    /**
     * Map a ClickAction string key to the corresponding NavigationParam.
     *
     * @param key the string key to be mapped to a NavigationParam
     * @return the corresponding NavigationParam, or the default param if no match is found
     */
    private fun getNavigationParamKey(key: String?): NavigationParam {
        // Keys are compared in lowercase, and dynamic keys are tried before local ones, so a key
        // present in both resolves to the DynamicContextParam; callers treat
        // LocalNavigationParam.Unknown as no match.
        val navigationParam = DynamicContextParam.entries.firstOrNull {
            it.key.lowercase() == key?.lowercase()
        } ?: DynamicContextParam.entries.first().default
        return if (navigationParam == DynamicContextParam.Unknown) {
            LocalNavigationParam.entries.firstOrNull {
                it.key.lowercase() == key?.lowercase()
            } ?: LocalNavigationParam.entries.first().default
        } else {
            navigationParam
        }
    }

    private fun isCurrentRoute(
        pageKey: PageKey,
        navigationParam: Map<out NavigationParam, String>
    ): Boolean {
        // Matches only when the page key is equal and the whole param map equals the one decoded
        // from the current entry's bundle.
        return navBarHostControllerState.value?.currentBackStackEntry?.arguments?.let { args ->
            args.getString(PAGE_KEY_ARG) == pageKey.name && navigationParam == args.toNavigationParams()
        } ?: false
    }

    private fun isCurrentRouteNewArch(
        pageKey: PageKey,
        navigationParam: Map<out NavigationParam, String>
    ): Boolean {
        // Only the current entry's page key and article URL are read here; isSameNewArchRoute
        // decides the match from those and the requested values.
        return navBarHostControllerState.value?.currentBackStackEntry?.arguments?.let { args ->
            val currentArticleUrl = args.getString(DynamicContextParam.ArticleUrl.key)
            val currentPageKey = args.getString(PAGE_KEY_ARG)
            isSameNewArchRoute(currentPageKey, currentArticleUrl, pageKey, navigationParam)
        } ?: false
    }

    /** True when the target pageKey has been disabled by the SDUI feature filter. */
    private fun isFilteredOut(pageKey: String): Boolean =
        pageKey != "Landing Radar Tab Page" &&
            sduiFeatureFilterRepository.pages.contains(pageKey)

    /**
     * Every param argument is a nullable string, so a route may omit any query key, while pageKey
     * is a required path argument.
     */
    private fun navArguments(): List<NamedNavArgument> =
        DynamicContextParam.entries.map { navArgument(it.key) { type = NavType.StringType; nullable = true } } +
            LocalNavigationParam.entries.map { navArgument(it.key) { type = NavType.StringType; nullable = true } } +
            // Optional: the start destination has no page key, and getPageKey falls back to initialRoute.
            navArgument(PAGE_KEY_ARG) { type = NavType.StringType; nullable = true }

    /**
     * Returns the size of the navigation stack.
     */
    override fun size(): Int {
        // One less than the back queue length, e.g. a queue of three entries reports 2.
        return navBarHostControllerState.value?.run {
            currentBackStack.value.size - 1
        } ?: 0
    }

    /**
     * Indicates whether the navigation is at the root level.
     */
    override fun isRoot(): Boolean =
        navBarHostControllerState.value?.run { size() <= 1 } ?: true

    /**
     * Reads the latest entry of the replay cache, the page last navigated to; null before any
     * request is emitted.
     */
    override fun currentPageKey(): String? = navigationQueue.replayCache.lastOrNull()?.pageKey?.name

    /**
     * Sets the navigation controller for the main navigation graph.
     *
     * @receiver The CorgiActivity instance.
     */
    fun CorgiActivity.setNavBarHostController(
        initialRoute: String = "null",
        navBarHostController: CorgiActivity.() -> NavHostController
    ) {
        // The controller is stored before performNavigation starts the collector, so filterNotNull
        // passes it at once; each call relaunches the collector.
        this@MainNavigation.navBarHostControllerState.value = navBarHostController()
        this@MainNavigation.initialRoute = initialRoute
        performNavigation()
    }

    /**
     * Adds the splash screen route to the navigation graph.
     *
     * @receiver The NavGraphBuilder instance.
     */
    fun NavGraphBuilder.splashScreenRoute(content: @Composable () -> Unit) {
        composable(route = SPLASH_SCREEN_ROUTE) {
            content()
        }
    }

    fun NavOptionsBuilder.clearStack() {
        // Uses the destination id of the bottom back queue entry, or 0 with no controller or an
        // empty queue; inclusive also removes that bottom entry before the new destination is
        // added.
        val stackBottomRoute = navBarHostControllerState.value?.currentBackStack?.value?.firstOrNull()?.destination?.id ?: 0
        popUpTo(stackBottomRoute) { inclusive = true }
    }

    override fun clearStackToRoot() {
        // The root is the page key of the first screen in the latest startup-screens emission;
        // nothing happens if none has been emitted or the list is empty.
        startupScreensRepository.screens.replayCache.firstOrNull()?.firstOrNull()?.pageKey?.also { rootPageKey ->
            navigateTo(
                PageKey(rootPageKey),
                builder = {
                    clearStack()
                }
            )
        }
    }

    /**
     * Retrieves the navigation data from a navigation back stack entry.
     *
     * @param backStackEntry The NavBackStackEntry instance.
     * @return The page key and navigation parameters of the entry.
     */
    fun getPageKey(backStackEntry: NavBackStackEntry): NavigationData {
        // Besides building the result, this publishes the entry's params to NavigationParameters
        // on every call.
        return NavigationData(
            backStackEntry.arguments?.getString(PAGE_KEY_ARG) ?: initialRoute,
            backStackEntry.arguments.toNavigationParams()
        ).also { NavigationParameters.set(it.navigationParam) }
    }

    /**
     * Adds a main route to the navigation graph.
     *
     * @receiver The NavGraphBuilder instance.
     * @param content The composable content for the main route.
     */
    fun NavGraphBuilder.nativeRoute(
        content: @Composable (NavBackStackEntry) -> Unit
    ) {
        // Shares the one template route with every other page key.
        pageKeyRoute(content)
    }

    /**
     * Builds the graph of [activity]'s NavHost: the splash route, whose content the activity draws
     * itself over the pages, and the page-key route, whose entries render their page through
     * [NavEntryRenderer] and report the screen name to the window's performance metrics.
     */
    fun mainGraph(builder: NavGraphBuilder, activity: CorgiActivity) {
        val metricsStateHolder = PerformanceMetricsState.getHolderForHierarchy(activity.window.decorView)
        builder.splashScreenRoute {}
        builder.nativeRoute { backStackEntry ->
            NavEntryRenderer(activity, metricsStateHolder)(backStackEntry)
        }
    }

    /**
     * Determines if navigating to [pageKey] returns to the landing page.
     *
     * @param pageKey The destination page key.
     * @param navigationParam The nav parameters for the destination.
     * @return The resolved navigation parameters if this returns to the landing page, null otherwise.
     */
    open fun landingParameters(
        pageKey: String,
        navigationParam: Map<out NavigationParam, String>
    ): Map<NavigationParam, String>? {
        // Uses the same transforms as navigateTo so this check agrees with how a real navigation
        // would resolve; returns null when returnsToLanding is false.
        val resolved = applyConditionalTransforms(pageKey, navigationParam)
        val resolvedPageKey = resolved.first.name
        val resolvedParams = resolved.second

        return resolvedParams.takeIf { returnsToLanding(resolvedPageKey, it) }
    }

    /**
     * Navigates to the specified page key within the navigation graph.
     *
     * @param pageKey The page key to navigate to.
     * @param builder An optional builder for configuring navigation options.
     */
    override fun navigateTo(
        pageKey: PageKey,
        navigationParam: Map<out NavigationParam, String>,
        builder: (NavOptionsBuilder.() -> Unit)?
    ) {
        // Set before the filter check, so even a filtered page publishes its untransformed params.
        NavigationParameters.set(navigationParam.toMap())
        // Filtered-out pages are published instead of navigated to; this runs before the interceptor chain below.
        if (isFilteredOut(pageKey.name) || filteredNavigations.answersInPlace(pageKey.name)) {
            filteredNavigations.publish(pageKey.name, navigationParam)
            return
        }
        // Main.immediate runs the block without a dispatch when already on the main thread;
        // interceptors see the original page key, before any transform.
        scope.launch(Dispatchers.Main.immediate) {
            if (pageKeyInterceptors.intercept(pageKey.name))
                return@launch

            // Apply conditional param transforms
            val (resolvedPageKey, resolvedParams) = applyConditionalTransforms(pageKey.name, navigationParam)

            // When the stack could be popped back to the landing page, only the parameters are updated.
            if (builder == null && returnedToLanding(resolvedPageKey.name, resolvedParams)) {
                NavigationParameters.set(resolvedParams.toMap())
                return@launch
            }

            // Navigating to the route already shown would push a duplicate entry, so only the
            // params are refreshed.
            if (isCurrentRouteNewArch(resolvedPageKey, resolvedParams)) {
                // allow for processing of next link even in currentRoute
                NavigationParameters.set(resolvedParams.toMap())
            } else {
                navigationQueue.emit(
                    NavigationArguments(
                        pageKey = resolvedPageKey,
                        navigationParam = resolvedParams,
                        builder = builder,
                    )
                )
            }
        }
    }

    /**
     * Pops the current page from the navigation stack.
     */
    override fun popPage() {
        navBarHostControllerState.value?.run {
            // Pops through NavigationController.popBackStack rather than the controller directly,
            // the same path popUpTo uses.
            NavigationController.popBackStack(this@run)
        }
    }

    /**
     * Pop backstack to a destination
     */
    override fun popUpTo(pageKey: String, inclusive: Boolean): Boolean {
        // NavGraph entries are excluded so that popsToReach counts only page entries; with no
        // controller the result is false.
        return navBarHostControllerState.value?.let { controller ->
            val stack = controller.currentBackStack.value.filter { it.destination !is NavGraph }
            val stackPageKeys = stack.map { it.arguments?.getString(PAGE_KEY_ARG) }
            val pops = popsToReach(stackPageKeys, pageKey, inclusive)
            logger.d(TAG, LoggingMetaTags.navigation) {
                "popUpTo $pageKey inclusive=$inclusive: stack=$stackPageKeys pops=$pops"
            }
            // A null pop count means the target was not reached, so nothing is popped and false is
            // returned.
            if (pops != null) {
                repeat(pops) { NavigationController.popBackStack(controller) }
                true
            } else {
                false
            }
        } ?: false
    }

    /**
     * Converts a [Bundle] to a navigation parameters map.
     */
    private fun Bundle?.toNavigationParams(): Map<NavigationParam, String> = this?.run {
        // Keys that map to LocalNavigationParam.Unknown, or whose value is not a string, are
        // dropped; a null bundle gives an empty map.
        keySet().mapNotNull { key ->
            getNavigationParamKey(key ?: "").takeIf { it != LocalNavigationParam.Unknown }?.let { navParam ->
                getString(key)?.let { value ->
                    navParam to value
                }
            }
        }.toMap()
    } ?: emptyMap()

    /**
     * Converts navigation params to query string format.
     */
    private fun Map<out NavigationParam, String>.toQueryParams(): String =
        entries.map {
            "${it.key.key}=${Uri.encode(it.value)}"
        }.joinToString("&")

    /**
     * Handles navigation arguments for the main route.
     *
     * @receiver The NavGraphBuilder instance.
     * @param content The composable content to display for the main route.
     */
    private fun NavGraphBuilder.pageKeyRoute(
        content: @Composable (NavBackStackEntry) -> Unit
    ) {
        // Pages share the template, so content receives the entry and reads pageKey from its
        // arguments.
        composable(
            MAIN_DEFINITION_ROUTE, arguments = navArguments()
        ) {
            content(it)
        }
    }

    /**
     * Pops are tried only when returnsToLanding holds, and popUpTo(pageKey) is tried only when
     * popUpToLanding returns false.
     */
    private fun returnedToLanding(pageKey: String, navigationParam: Map<out NavigationParam, String>): Boolean =
        returnsToLanding(pageKey, navigationParam) &&
            (popUpToLanding() || popUpTo(pageKey))

    /**
     * Performs the main navigation operations by observing navigation requests.
     */
    private fun performNavigation() {
        // flatMapLatest drops the previous controller's subscription whenever a new controller is
        // set, and the new one receives the replayed requests again.
        job = scope.launch(Dispatchers.Main) {
            navBarHostControllerState
                .filterNotNull()
                .flatMapLatest { navHostController ->
                    navigationQueue
                        .map {
                            navHostController to it
                        }
                }.collect { (navHostController, navigationArguments) ->
                    logger.d(TAG, LoggingMetaTags.navigation) {
                        "navBarHostControllerState=${navBarHostControllerState.value.hashCode()}, " +
                            "processing navigation to $navigationArguments"
                    }
                    // Launched separately so the rendering monitor restart does not hold up
                    // navigate.
                    scope.launch {
                        monitor.reset(MonitorEvents.screenRendering)
                        monitor.start(MonitorEvents.screenRendering)
                    }
                    // For example, page key Foo with a param whose key is a and value 1 yields
                    // main/Foo?a=1; values are URI-encoded, and empty params leave a
                    // trailing "?".
                    navHostController.navigate(
                        route = "$MAIN_ROUTE/${navigationArguments.pageKey.name}?${navigationArguments.navigationParam.toQueryParams()}"
                    ) {
                        // Applies the caller's options, such as clearStack from clearStackToRoot.
                        navigationArguments.builder?.invoke(this)
                    }
                }
        }
    }

    /**
     * Result of getPageKey; getPageKey never sets isRootAction, so it stays false there.
     */
    data class NavigationData(
        val pageKey: String,
        val navigationParam: Map<NavigationParam, String>,
        val isRootAction: Boolean = false
    )

    /**
     * Cleans up resources and cancels ongoing operations related to the main navigation controller.
     */
    fun clear() {
        /**
         * Stops only the collector; later navigateTo calls still fill the replay cache and are
         * delivered if performNavigation runs again.
         */
        job.cancel()
    }
}
