/*
 * Decides which startup screens the app shows and makes sure their server-driven pages are loaded
 * before the list goes out. The screens flow watches the onboarding flag in the app state. When
 * onboarding is unfinished, it emits the native onboarding list at once. Otherwise it stores the
 * consent pages, waits for the network if the cache cannot serve the first pages, prefetches page
 * views in two waves, and then emits the landing list. Each emitted list also publishes true on
 * hasEmittedFirstScreen, and all background work runs on one repository scope built on the default
 * dispatcher.
 */
package com.weather.corgikit

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.model.GenericScreen
import com.weather.corgikit.model.Screen
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

internal class MainStartupScreensRepository(
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    private val sduiRepository: SduiRepository,
    private val networkStateReader: NetworkStateReader,
    dispatcher: AppDispatchers
) : StartupScreensRepository {

    companion object {
        private const val BREADCRUMB_TAG = "Screens"
        private const val TAG = "MainStartupScreensRepository"
        /**
         * The one landing screen placed in every screen list built below.
         */
        private const val RUNNING_PAGE_KEY = "Landing Page | V3"
        private val RUNNING_PAGE_KEYS = listOf(
            "Today SubTab Page"
        )
        private val RUNNING_PREFETCH_PAGE_KEYS = listOf(
            "Landing Daily Tab Page",
            "Hourly Hourly Subtab Page",
            "Home Event Subtab Page",
            "Sun Moon Detail Page"
        )
        /**
         * Five keys in this order: "Today SubTab Page" first, then the four prefetch keys.
         */
        internal val LANDING_PAGE_KEYS = RUNNING_PAGE_KEYS + RUNNING_PREFETCH_PAGE_KEYS
        /**
         * Copied whole into the app state by updateConsentPages, with entries kept in insertion
         * order.
         */
        private val CONSENT_PAGES = persistentMapOf(
            AppState.ConsentPage.Location to "Location Consent Screen",
            AppState.ConsentPage.Advertising to "Advertising Consent Screen",
            AppState.ConsentPage.SaleOfData to "Sale Of Data Consent Screen"
        )
    }

    /**
     * Owns the shared screens flow and the consent update launched from the onboarding path, so
     * both live as long as this repository.
     */
    private val scope = createScope("MainStartupScreensRepository", dispatcher = dispatcher.default)

    /**
     * A replay of one lets a collector that subscribes after the first list still receive true.
     */
    private val _hasEmittedFirstScreen = MutableSharedFlow<Boolean>(replay = 1)
    override val hasEmittedFirstScreen: SharedFlow<Boolean> = _hasEmittedFirstScreen.asSharedFlow()

    /**
     * distinctUntilChanged means a list is rebuilt, and pages are prefetched, only when the
     * onboarding flag actually flips, not on every app state change. Each list sets
     * hasEmittedFirstScreen before it is passed on. With Lazily, shareIn starts the upstream on
     * the first collector and never stops it, and its replay of one hands the latest list to later
     * collectors.
     */
    override val screens: SharedFlow<List<Screen>> =
        appStateRepository.flow { isOnboardingCompleted }.distinctUntilChanged()
            .map { onboardingCompleted ->
                if (onboardingCompleted) {
                    sduiScreenList()
                } else {
                    nativeOnboardingScreenList()
                }
            }
            .map { screenList ->
                _hasEmittedFirstScreen.emit(true)
                screenList
            }
            .shareIn(scope, SharingStarted.Lazily, 1)

    /**
     * Suspends until [NetworkStateReader] reports that the network is online.
     */
    private suspend fun awaitOnline() {
        StartupBreadcrumbTracker.drop("Screens", "awaitOnline:start")
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "Waiting for network connectivity before startup screens"
        }
        // The screens flow emits nothing until this returns.
        networkStateReader.awaitOnlineState()
        StartupBreadcrumbTracker.drop("Screens", "awaitOnline:done")
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "Network online, proceeding with startup screens"
        }
    }

    /**
     * Example: false gives [Onboarding Welcome Page, Landing Page | V3], and true gives just
     * [Landing Page | V3]; only the landing screen updates on consent.
     */
    private fun buildScreenList(isOnboardingCompleted: Boolean): List<Screen> = buildList {
        if (!isOnboardingCompleted) {
            add(
                GenericScreen(
                    sduiCompatible = true,
                    pageKey = "Onboarding Welcome Page",
                    updateOnConsent = false
                )
            )
        }
        add(
            GenericScreen(
                sduiCompatible = true,
                pageKey = RUNNING_PAGE_KEY,
                updateOnConsent = true
            )
        )
    }

    /**
     * Native-onboarding path: emits the startup screens without prefetching any SDUI pages.
     */
    private fun nativeOnboardingScreenList(): List<Screen> {
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "native onboarding: emitting startup screens with no SDUI prefetch"
        }
        StartupBreadcrumbTracker.drop("Screens", "nativeOnboardingPrefetchSkipped")
        // Queue consent assignment on the repo scope without blocking screen emission.
        scope.launch { updateConsentPages() }
        // The launch above returns at once, so this list goes out before the consent pages are
        // stored.
        return buildScreenList(isOnboardingCompleted = false)
    }

    /**
     * Attempts to prefetch all startup pages using whatever cached data is already available,
     * without requiring a network connection. If that fails while offline, waits for
     * connectivity and retries once.
     */
    private suspend fun prefetchCachedPages() {
        // runCatching also catches CancellationException, so a cancelled prefetch lands here and
        // is sorted out below; a success returns straight away.
        val cachedPrefetchFailure = runCatching { prefetchPages() }.exceptionOrNull() ?: return

        val state = networkStateReader.state.value
        // Cancellation must keep propagating, and waiting would not help a failure that happened
        // while online, so both are rethrown to the caller's handler. Only an offline failure
        // reaches the retry.
        if (cachedPrefetchFailure is CancellationException || state is NetworkStateReader.State.OnLine) {
            throw cachedPrefetchFailure
        }

        logger.w(TAG, LoggingMetaTags.splashScreenIssue) {
            "Cached startup pages failed to load offline ($cachedPrefetchFailure), retrying once online"
        }
        awaitOnline()
        // If this single retry fails, the exception propagates to the caller.
        prefetchPages()
    }

    private suspend fun prefetchPages() {
        // coroutineScope makes the first failing awaitView cancel its sibling requests and
        // rethrow, and the function returns only when every request has finished.
        coroutineScope {
            RUNNING_PAGE_KEYS.map { pageKey ->
                async(Dispatchers.IO) {
                    logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                        "awaiting pageKey: $pageKey"
                    }
                    // getOrThrow turns a failed Result into an exception, so awaitAll and the
                    // callers' catch blocks see it.
                    sduiRepository.awaitView(pageKey).getOrThrow()
                }
            }.awaitAll()

            // Then prefetch the remaining landing pages.
            if (RUNNING_PREFETCH_PAGE_KEYS.isNotEmpty()) {
                logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                    "prefetch running"
                }
                // This wave starts only after every running page has loaded, because the awaitAll
                // above suspends until all of them are done.
                RUNNING_PREFETCH_PAGE_KEYS.map { pageKey ->
                    async(Dispatchers.IO) {
                        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                            "awaiting pageKey: $pageKey"
                        }
                        sduiRepository.awaitView(pageKey).getOrThrow()
                    }
                }.awaitAll()
            }
        }
    }

    /**
     * SDUI-onboarding path. If all running pages already have usable cached views, they are
     * loaded from cache (stale-while-revalidate) without waiting for the network. If any page
     * lacks a cached view, waits for connectivity before the first request.
     */
    private suspend fun sduiScreenList(): List<Screen> {
        // Awaited here, unlike on the onboarding path, so the consent pages are in the app state
        // before any prefetch starts.
        updateConsentPages()
        // Example: if "Today SubTab Page" has a usable cached view, cachedPages is true and
        // startup skips the network wait; without it, awaitOnline runs first.
        val cachedPages = RUNNING_PAGE_KEYS.all { pageKey ->
            sduiRepository.hasUsableCachedView(pageKey)
        }

        if (cachedPages) {
            logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                "Startup pages cached (SWR), not waiting for network"
            }
        } else {
            awaitOnline()
        }

        try {
            StartupBreadcrumbTracker.drop("Screens", "prefetch:start")
            if (cachedPages) {
                // This path can still wait for the network, but only after a cache-backed attempt
                // fails while offline.
                prefetchCachedPages()
            } else {
                prefetchPages()
            }
            StartupBreadcrumbTracker.drop("Screens", "prefetch:done")
            return buildScreenList(isOnboardingCompleted = true)
        } catch (e: CancellationException) {
            logger.e(TAG, LoggingMetaTags.splashScreenIssue, e) {
                "Startup screens coroutine cancelled"
            }
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and swallowed, so the landing list is still returned
            // below even if some pages did not load.
            logger.e(TAG, LoggingMetaTags.splashScreenIssue, e) {
                "Exception thrown while prefetching initial screens"
            }
        }
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "prefetchPages completed, building initial screens"
        }

        // Reached only after a logged prefetch failure, and returns the same list as the success
        // path.
        return buildScreenList(isOnboardingCompleted = true)
    }

    /**
     * Stores the consent pages to show in the app state.
     */
    private suspend fun updateConsentPages() {
        // Overwrites consentPages with the fixed three-entry map, so calling it again stores the
        // same value.
        appStateRepository.update(inspectInfo()) { copy(consentPages = CONSENT_PAGES) }
    }
}
