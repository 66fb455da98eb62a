/*
 * Routes the app's native navigation: each back stack entry's page key is mapped to a page kind,
 * and that kind picks the onboarding, landing, radar or server-driven screen to render.
 * NativeUIRouteHandler provides form factor and orientation, decides whether the tablet split
 * shell is active from the window width and whether a landing key sits anywhere in the back stack,
 * and wraps the nav host in that shell. AppNavHost reads the shell's composition locals to decide
 * per page whether it goes in the right pane. The splash screen is drawn on top and blocks touch
 * and accessibility until its flow turns false.
 */
package com.weather.corgikit.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import com.weather.corgikit.analytics.constants.MoEngageScreenContext
import com.weather.corgikit.analytics.constants.normalizePageKey
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalNewArchIsCurrentPageVisible
import com.weather.corgikit.ui.impl.PaneModalHost
import com.weather.corgikit.ui.impl.landing.LandingRoute
import com.weather.corgikit.ui.impl.landing.LocalInLandingExperience
import com.weather.corgikit.ui.impl.landing.LocalShellViewModelStoreOwner
import com.weather.corgikit.ui.impl.landing.LocalTabletSplit
import com.weather.corgikit.ui.impl.landing.TabletShell
import com.weather.corgikit.ui.impl.landing.TabletSplitState
import com.weather.corgikit.ui.impl.onboarding.ActiveScreenEffect
import com.weather.corgikit.ui.impl.onboarding.OnboardingRoute
import com.weather.corgikit.ui.impl.radar.PushedRadarRoute
import com.weather.corgikit.ui.impl.splash.Splash
import com.weather.corgikit.ui.stateless.FormFactor
import com.weather.corgikit.ui.stateless.LocalFormFactor
import com.weather.corgikit.ui.stateless.LocalScreenOrientation
import com.weather.corgikit.ui.stateless.ScreenOrientation
import com.weather.corgikit.ui.stateless.landingpage.AppScaffold
import com.weather.corgikit.ui.stateless.landingpage.hasTabletLeftPane
import com.weather.corgikit.ui.stateless.landingpage.tabletWindowWidth
import com.weather.corgikit.view.SkeletonSource
import com.weather.corgikit.view.SkeletonViewModel
import com.weather.corgikit.viewmodel.singleViewModel
import com.weather.resources.appColors
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.get

/** Page key constants for native navigation. */
const val NO_PAGE_KEY = "null"
const val ONBOARDING_WELCOME_PAGE_KEY = "Onboarding Welcome Page"
/**
 * Three keys count as landing, but this one is always reported as the landing screen name and used
 * as the skeleton source, whichever variant matched.
 */
const val LANDING_PAGE_KEY = "Landing Page | V3"
const val RADAR_PAGE_KEY = "Landing Radar Tab Page"

/**
 * Maps normalised SDUI page keys to their [MoEngageScreenContext].
 *
 * Keys are normalised via [normalizePageKey].
 */
private val SDUI_PAGE_SCREEN_CONTEXTS: Map<String, MoEngageScreenContext> =
    mapOf(
        "Health Allergy Page" to MoEngageScreenContext.HEALTH_ALLERGY,
        "Health Allergy Page V2" to MoEngageScreenContext.HEALTH_ALLERGY,
        "Breathing Detail Page" to MoEngageScreenContext.HEALTH_BREATHING,
        "Skin Health Detail Page" to MoEngageScreenContext.HEALTH_SKIN,
        "Cold And Flu Detail Page" to MoEngageScreenContext.HEALTH_COLD_FLU,
        "Sun Moon Detail Page" to MoEngageScreenContext.SUN_MOON,
        "Health Allergy Insights Subtab Page" to MoEngageScreenContext.HEALTH_ALLERGY,
        "Health Allergy Subtab Page All" to MoEngageScreenContext.HEALTH_ALLERGY,
        "Health Allergy Subtab Page Grass" to MoEngageScreenContext.HEALTH_ALLERGY,
        "Health Allergy Subtab Page Ragweed" to MoEngageScreenContext.HEALTH_ALLERGY,
        "Health Allergy Subtab Page Tree" to MoEngageScreenContext.HEALTH_ALLERGY,
        "Sun Insights Subtab Page" to MoEngageScreenContext.SUN_MOON,
        "Moon Insights Subtab Page" to MoEngageScreenContext.SUN_MOON,
        "New Moon Insights Subtab Page" to MoEngageScreenContext.SUN_MOON,
        "Hourly Hourly Subtab Page" to MoEngageScreenContext.FORECAST_HOURLY,
        "Landing Daily Tab Page" to MoEngageScreenContext.FORECAST_DAILY,
        "Landing Radar Tab Page" to MoEngageScreenContext.RADAR,
    ).mapKeys { normalizePageKey(it.key) }

/**
 * Returns true when [entryId] is the topmost back stack entry, or when there
 * is no top entry ([topEntryId] is null).
 */
fun isTopDestination(entryId: String, topEntryId: String?): Boolean = topEntryId == null || topEntryId == entryId

/**
 * Maps a pageKey string to NativePage enum value.
 */
fun nativePageFor(pageKey: String): NativePage = when (pageKey) {
    // Matching runs top to bottom. An entry with no pageKey argument is given this literal "null"
    // key by the caller, so it resolves to Splash. Unknown keys such as "Sun Moon Detail Page"
    // fall through to SduiPage.
    NO_PAGE_KEY -> NativePage.Splash
    ONBOARDING_WELCOME_PAGE_KEY -> NativePage.Onboarding
    in LANDING_PAGE_KEYS -> NativePage.Landing
    RADAR_PAGE_KEY -> NativePage.Radar
    else -> NativePage.SduiPage
}

/**
 * All landing page keys that navigate to the native LandingRoute.
 */
val LANDING_PAGE_KEYS: Set<String> = setOf(LANDING_PAGE_KEY, "Landing Page | V2", "Landing Page")

/**
 * Pops the back stack up to the first key of [LANDING_PAGE_KEYS] (in set
 * order) that can be popped to. Returns `true` if any was found, `false`
 * otherwise so the caller can decide on a fallback.
 */
fun Navigation.popUpToLanding(): Boolean = LANDING_PAGE_KEYS.any { key -> popUpTo(key) }

/**
 * Main navigation handler for Native App Navigation.
 *
 * Provides the form factor and screen orientation, hosts the navigation graph
 * inside the tablet shell and overlays the splash screen while [showSplash]
 * is true.
 */
@Composable
fun NativeUIRouteHandler(
    navigation: MainNavigation,
    navController: NavHostController,
    reportScreenName: (String?) -> Unit,
    onContentLoaded: () -> Unit,
    showSplash: StateFlow<Boolean>,
    initializationError: StateFlow<Boolean>,
) {
    // Both values start as Unknown, and only Tablet and Landscape are checked below, so Unknown
    // renders as a phone in portrait.
    val deviceClass by rememberAppStateValue(AppState.DeviceClass.Unknown) { this.deviceClass }
    val screenOrientation by rememberAppStateValue(AppState.ScreenOrientation.Unknown) { this.screenOrientation }
    CompositionLocalProvider(
        LocalFormFactor provides if (deviceClass == AppState.DeviceClass.Tablet) FormFactor.Tablet else FormFactor.Phone,
        LocalScreenOrientation provides if (screenOrientation == AppState.ScreenOrientation.Landscape) ScreenOrientation.Landscape else ScreenOrientation.Portrait,
    ) {
        // The flow is collected with lifecycle awareness, so a change recomposes this scope and
        // toggles the overlay and the semantics clearing.
        val isSplashShowing = showSplash.collectAsStateWithLifecycle().value
        val touchExplorationEnabled = rememberTouchExplorationEnabled()

        // Always call the latest callbacks without changing the remembered content below.
        val stableReportScreenName by rememberUpdatedState(reportScreenName)
        val stableOnContentLoaded by rememberUpdatedState(onContentLoaded)

        // movableContentOf preserves the nav host composition when it moves in the tree.
        val stableAppNavHostContent = remember(navigation, navController) {
            // Keyed on navigation and navController. Swapping either builds new content and drops
            // the old nav host state. The lambdas read the updated-state holders, so new callback
            // instances never force that rebuild.
            movableContentOf {
                AppNavHost(
                    navigation = navigation,
                    navController = navController,
                    reportScreenName = { stableReportScreenName(it) },
                    onContentLoaded = { stableOnContentLoaded() },
                )
            }
        }

        // This is observed as state, so every navigation change recomposes the page kind, the
        // landing check and the shell split decision.
        val currentEntry by navController.currentBackStackEntryAsState()
        // A missing entry or a missing argument falls back to NO_PAGE_KEY, which makes currentPage
        // Splash.
        val currentPage = nativePageFor(currentEntry?.arguments?.getString("pageKey") ?: NO_PAGE_KEY)

        // The shell needs both a tablet form factor and a window wide enough for
        // hasTabletLeftPane. A tablet in a narrow window gets no shell.
        val showsTabletLandingShell = LocalFormFactor.current == FormFactor.Tablet && hasTabletLeftPane(tabletWindowWidth())
        // Recomputed whenever the current back stack entry changes.
        val isLandingInUpperBackStack =
            remember(currentEntry) {
                // This scans every back stack entry, not just the top one. For example, with
                // [splash, "Landing Page | V3", a detail page], the result stays true while the
                // detail page is on top.
                navController.currentBackStack.value.any { it.arguments?.getString("pageKey") in LANDING_PAGE_KEYS }
            }
        if (isLandingInUpperBackStack) {
            // The returned view model is unused. The call only obtains the skeleton view model for
            // the landing source while landing remains in the stack.
            singleViewModel<SkeletonViewModel>(
                SkeletonViewModel.Loader.BackgroundColorLoader(color = appColors.whale4),
                true,
                SkeletonSource(LANDING_PAGE_KEY),
            )
        }
        // Both conditions are needed. A wide tablet without landing in the stack, such as during
        // onboarding, shows no split.
        val shouldShowTabletLandingShell = showsTabletLandingShell && isLandingInUpperBackStack
        // The state is remembered unconditionally, so the same instance comes back when the shell
        // hides and later reappears. Consumers see null whenever the shell is off.
        val tabletState = remember { TabletSplitState() }.takeIf { shouldShowTabletLandingShell }

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Hide the content from accessibility services while the splash screen covers it.
            val semanticsModifier =
                if (isSplashShowing && touchExplorationEnabled) {
                    Modifier.clearAndSetSemantics {}
                } else {
                    Modifier
                }
            Box(
                modifier = Modifier.fillMaxSize().then(semanticsModifier),
                contentAlignment = Alignment.TopStart,
            ) {
                CompositionLocalProvider(
                    LocalInLandingExperience provides isLandingInUpperBackStack,
                    LocalTabletSplit provides tabletState,
                    LocalShellViewModelStoreOwner provides LocalViewModelStoreOwner.current,
                ) {
                    // The provided locals reach AppNavHost through the movable content. They are
                    // how each page later learns whether a split exists and whether landing is in
                    // the stack.
                    TabletShell(
                        split = if (tabletState != null && currentPage.isInTabletSplit) {
                            // The split is handed over only when the current page qualifies
                            // through isInTabletSplit. Otherwise the shell gets null even though
                            // the state exists.
                            tabletState
                        } else {
                            null
                        },
                        landingNavKey = currentEntry?.id,
                        onContentLoaded = onContentLoaded,
                        navHost = stableAppNavHostContent,
                    )
                }
            }

            // The splash is declared after the content Box, so it is drawn above it in the same
            // Box.
            if (isSplashShowing) {
                // The error flow is collected only while the splash is up, so later changes are
                // ignored once it is gone.
                val initError = initializationError.collectAsStateWithLifecycle().value
                Splash(
                    initError,
                    Modifier.pointerInput(Unit) {
                        // Consumes all pointer events so the content below can't be touched.
                        awaitPointerEventScope {
                            // The loop suspends on each awaitPointerEvent. It is cancelled when
                            // Splash leaves composition, and the Unit key means it never restarts
                            // while shown.
                            while (true) {
                                awaitPointerEvent().changes.forEach { it.consume() }
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Hosts the navigation graph: the splash route and the native route that
 * renders each page by its page key.
 */
@Composable
private fun AppNavHost(
    navigation: MainNavigation,
    navController: NavHostController,
    reportScreenName: (String?) -> Unit,
    onContentLoaded: () -> Unit,
    applicationModal: ApplicationModal = get(),
) {
    // This is non-null only when NativeUIRouteHandler decided the tablet shell should show.
    val hasTabletSplit = LocalTabletSplit.current != null
    // This is true whenever any landing key is in the back stack, and right-pane placement below
    // requires it.
    val inLandingExperience = LocalInLandingExperience.current

    // The graph starts at the literal "splash" route. The native route then renders every other
    // page from its page key.
    NavHost(
        navController = navController,
        startDestination = "splash",
    ) {
        // Splash route - is the start destination
        with(navigation) { splashScreenRoute {} }

        with(navigation) { nativeRoute { backStackEntry ->
            val navigationData = navigation.getPageKey(backStackEntry)
            val pageKey = navigationData.pageKey
            val page = nativePageFor(pageKey)
            val currentEntry by navController.currentBackStackEntryAsState()
            // Each composed entry compares itself with the live top entry. A page under another
            // page gets false, and a null top entry gives true.
            val isTopDestination = isTopDestination(entryId = backStackEntry.id, topEntryId = currentEntry?.id)
            // For example, an SDUI page above landing on a wide tablet goes in the right pane, but
            // the same page with no landing in the stack does not.
            val isInTabletSplit = page.isPlacedInTabletRightPane && hasTabletSplit && inLandingExperience
            CompositionLocalProvider(
                LocalNewArchIsCurrentPageVisible provides isTopDestination,
            ) {
                AppScaffold(isInTabletSplit) {
                    when (page) {
                        NativePage.Splash -> {}
                        NativePage.Onboarding -> {
                            // Both calls run during composition, so they repeat on every
                            // recomposition of this branch.
                            reportScreenName(pageKey)
                            onContentLoaded()
                            OnboardingRoute()
                        }
                        NativePage.Landing -> {
                            // This reports the canonical key rather than pageKey, so all three
                            // landing variants report alike.
                            reportScreenName(LANDING_PAGE_KEY)
                            LandingRoute(onContentLoaded)
                        }
                        NativePage.Radar -> {
                            reportScreenName(pageKey)
                            // The arguments are the entry id, the navigation parameter, a plain
                            // pop for back, a fallback exit, and the load callback.
                            PushedRadarRoute(
                                backStackEntry.id,
                                navigationData.navigationParam,
                                navigation::popPage,
                                {
                                    // popUpToLanding tries the keys in insertion order and stops
                                    // at the first success. With [splash, "Landing Page | V2",
                                    // radar], the V3 key fails, V2 succeeds, and the stack is not
                                    // cleared.
                                    if (!navigation.popUpToLanding()) {
                                        // This is reached only when no landing key can be popped
                                        // to.
                                        navigation.clearStackToRoot()
                                    }
                                },
                                onContentLoaded,
                            )
                        }
                        // The injected modal is passed only for right-pane pages. Elsewhere the
                        // host gets null.
                        NativePage.SduiPage -> PaneModalHost(if (isInTabletSplit) applicationModal else null) {
                            // Both the map keys and this lookup go through normalizePageKey, so
                            // spelling variants that normalize alike match. An unmapped key yields
                            // a null context.
                            ActiveScreenEffect(sduiPageScreenContext(pageKey))
                            // The full navigation data is passed on, not just the key, so the page
                            // also receives the navigation parameter.
                            SduiRootPage(navigationData, reportScreenName, onContentLoaded)
                        }
                    }
                }
            }
        } }
    }
}

/**
 * Returns the [MoEngageScreenContext] that corresponds to an SDUI page key,
 * or `null` when there is no mapping.
 */
fun sduiPageScreenContext(pageKey: String): MoEngageScreenContext? =
    SDUI_PAGE_SCREEN_CONTEXTS[normalizePageKey(pageKey)]
