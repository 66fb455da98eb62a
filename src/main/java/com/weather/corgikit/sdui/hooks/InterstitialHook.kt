/*
 * Decides, for each new SDUI page and each tab selection, whether to ask the interstitial
 * coordinator to show an ad. The init block starts one coroutine that collects three flows:
 * background events clear all exit state, location changes clear the page exit state, and tab
 * selections may trigger a tab interstitial before recording the tab. onNewPage launches a
 * coroutine that reads ad configs and activation state, combines the results through
 * shouldShowInterstitial, and on success records the entering page as the new exit page. The
 * mutable exit fields are shared by these coroutines and feed the pure decision functions in the
 * companion.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.AbstractSduiHook
import com.weather.corgikit.sdui.codegen.PlacesLayoutAdapter
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.interstitial.InterstitialAdCoordinator
import com.weather.helios.utils.AdUtils
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * A hook that shows interstitial ads when navigating between SDUI pages and tabs,
 * and ensures that the user does not get shown an interstitial ad when navigating
 * between the same layout types.
 */
class InterstitialHook
    constructor() : AbstractSduiHook<PageDefinition>, KoinComponent {
        // Key of the last page that passed the interstitial check. Empty means there is no
        // previous page, as after launch, backgrounding or a location change.
        private var pageKeyExiting: String = ""
        // Last tab id from a tab-selected event, stored without SUBTAB_SUFFIX. It is updated on
        // every event with a non-null id, even when no ad is shown.
        private var tabPageKeyExiting: String = ""
        // UI node of the last page that passed the check. Its runtime class is compared with the
        // entering page's UI to skip ads between pages of the same layout type.
        private var uiTypeExiting: SduiNodeDefinition? = null
        private val interstitialCoordinator: InterstitialAdCoordinator by inject()
        private val logger by inject<Logger>()
        private val coroutineScope by inject<CoroutineScope>()
        // Rewritten at the end of every onNewPage whether or not an ad was considered, so it
        // always describes the most recent page, unlike pageKeyExiting.
        private var isExitingPlacesPage: Boolean = false
        private val appState by inject<AppStateRepository>()
        private val heliosCoreService by inject<HeliosCoreService>()

        private var job: Job by cancelingJob()

        init {
            // The outer launch makes the three launchIn collectors children of one coroutine held
            // in job.
            job =
                coroutineScope.launch {
                    heliosCoreService
                        .getEventFlowFor("APP_IN_BACKGROUND")
                        .onEach {
                            val event = it as HeliosEvent.AppInBackground
                            // Only a true value clears state. Coming back to the foreground leaves
                            // the fields empty, so the next page is compared against no previous
                            // page and a null uiTypeExiting counts as a different UI.
                            if (event.isAppInBackground) {
                                pageKeyExiting = ""
                                uiTypeExiting = null
                                isExitingPlacesPage = false
                                tabPageKeyExiting = ""
                            }
                        }.launchIn(this)

                    // distinctUntilChanged stops repeats of the same location from clearing state.
                    // Tab and places state are not touched here.
                    appState
                        .flow { it.viewedLocation }
                        .distinctUntilChanged()
                        .onEach {
                            // A different location starts a new page sequence
                            pageKeyExiting = ""
                            uiTypeExiting = null
                        }.launchIn(this)

                    heliosCoreService
                        .getEventFlowFor("ON_TAB_SELECTED")
                        .onEach { onEvent ->
                            with(onEvent as HeliosEvent.OnTabSelected) {
                                // Tab interstitials are only considered when either experiment
                                // flag is on.
                                val isInExperiment = heliosCoreService.inTopNavExperiment || heliosCoreService.inSubAdNav
                                logger.d(TAG, LoggingMetaTags.ads) {
                                    "OnTabSelected event: isFromTap=$isFromTap, selectedTabId=$selectedTabId, " +
                                        "tabPageKeyExiting=$tabPageKeyExiting, isInExperiment=$isInExperiment"
                                }
                                // Example: a tap on "radar" after "news" with an experiment on
                                // gives true. Reselecting "news", or a selection that is not from
                                // a tap, gives false.
                                val shouldTrigger =
                                    shouldTriggerTabInterstitial(isFromTap, isInExperiment, selectedTabId, tabPageKeyExiting)
                                if (shouldTrigger && selectedTabId != null) {
                                    logger.d(TAG, LoggingMetaTags.viewModel) {
                                        "OnTabSelected tap: exiting=$tabPageKeyExiting, entering=$selectedTabId"
                                    }
                                    val activityProvider = get<SafeActivityProvider>()
                                    // With no activity no ad is shown, but the tab is still
                                    // recorded below.
                                    activityProvider.activity?.let { activity ->
                                        val exitKey =
                                            if (tabPageKeyExiting.isEmpty()) {
                                                ""
                                            } else {
                                                // Example: an exiting "news" becomes "news-subtab".
                                                // The first tap after a reset passes an empty exit
                                                // key, because an empty tabPageKeyExiting never
                                                // equals a non-null id.
                                                tabPageKeyExiting + SUBTAB_SUFFIX
                                            }
                                        interstitialCoordinator.showInterstitialAdIfEnabled(
                                            exitKey,
                                            selectedTabId + SUBTAB_SUFFIX,
                                            activity,
                                            false,
                                            false,
                                            true,
                                        )
                                    }
                                }

                                // Always remember the last selected tab.
                                selectedTabId?.let { tabPageKeyExiting = it }
                            }
                        }.launchIn(this)
                }
        }

        override fun onNewPage(
            viewData: PageDefinition,
            isPageVisible: Boolean,
        ) {
            super.onNewPage(viewData, isPageVisible)
            // Each call launches its own coroutine, so the order in which the shared fields are
            // updated across calls depends on where each coroutine suspends.
            coroutineScope.launch {
                // The exclusion check uses the entering page's key, viewData.pageKey.
                val isExitingPageExcluded =
                    heliosCoreService
                        .getAdConfigs()
                        .let { adConfigs ->
                            AdUtils.isInterstitialExcluded(
                                viewData.pageKey,
                                adConfigs?.interstitialConfig?.config?.pageKeyExcluded,
                            )
                        }
                val isNewPageAPlacesPage = viewData.ui is PlacesLayoutAdapter
                // Compares Java classes, not instances. Example: two pages whose ui is the same
                // adapter class count as the same type, and no ad is shown.
                val isNewPageUiDifferent = uiTypeExiting == null || uiTypeExiting!!::class.java != viewData.ui::class.java

                // Suspends until activation state is available, so the decision waits on it.
                val activationState = appState.awaitActivation()

                val shouldShowInterstitial =
                    shouldShowInterstitial(
                        isOnboardingCompleted = activationState.isOnboardingCompleted,
                        isEnteringPlacesPage = isNewPageAPlacesPage,
                        isExitingPlacesPage = this@InterstitialHook.isExitingPlacesPage,
                        isSamePageUiType = !isNewPageUiDifferent,
                        isEnteringInterstitialExcluded = isExitingPageExcluded,
                    )
                if (shouldShowInterstitial) {
                    // The literal matches NEWS_SUB_TABS_SUB_TEXT. These flags tell the coordinator
                    // whether either side is a news sub-tab page.
                    val isSubTabEntryPage = viewData.pageKey.contains("News Categories")
                    val isSubTabExitPage = pageKeyExiting.contains("News Categories")
                    logger.d(TAG, LoggingMetaTags.viewModel) {
                        "Exiting: $pageKeyExiting, Entering: ${viewData.pageKey}, " +
                            "isSubTabExitPage: $isSubTabExitPage, isSubTabEntryPage: $isSubTabEntryPage"
                    }
                    val activityProvider = get<SafeActivityProvider>()
                    activityProvider.activity?.let { activity ->
                        interstitialCoordinator.showInterstitialAdIfEnabled(
                            pageKeyExiting,
                            viewData.pageKey,
                            activity,
                            isSubTabEntryPage,
                            isSubTabExitPage,
                        )
                    }
                    // The exit state only advances when the check passes. Skipped pages (places,
                    // same UI type, excluded, onboarding not finished) never become the exit page,
                    // so after a places page the next page is compared against the page shown
                    // before it.
                    pageKeyExiting = viewData.pageKey
                    uiTypeExiting = viewData.ui
                }
                // Runs on every call, so a places page blocks the ad for the page that follows it.
                isExitingPlacesPage = isNewPageAPlacesPage
            }
        }

        companion object {
            const val TAG = "InterstitialHook"
            const val NEWS_SUB_TABS_SUB_TEXT = "News Categories"

            // Appended to tab ids to form the page keys of sub-tabs
            const val SUBTAB_SUFFIX = "-subtab"

            /**
             * True only when all five conditions favor an ad. Example: onboarding is done, neither
             * side is a places page, and a different UI type moves to a non-excluded key, which
             * gives true. Any single opposing flag gives false.
             */
            internal fun shouldShowInterstitial(
                isOnboardingCompleted: Boolean,
                isEnteringPlacesPage: Boolean,
                isExitingPlacesPage: Boolean,
                isSamePageUiType: Boolean,
                isEnteringInterstitialExcluded: Boolean,
            ): Boolean =
                isOnboardingCompleted && !isEnteringPlacesPage && !isExitingPlacesPage &&
                    !isSamePageUiType && !isEnteringInterstitialExcluded

            /**
             * Requires a user tap, an experiment, a non-null id and an actual tab change. A null
             * id always gives false.
             */
            internal fun shouldTriggerTabInterstitial(
                isFromTap: Boolean,
                isInExperiment: Boolean,
                selectedTabId: String?,
                tabPageKeyExiting: String,
            ): Boolean = isFromTap && isInExperiment && selectedTabId != null && tabPageKeyExiting != selectedTabId
        }
    }
