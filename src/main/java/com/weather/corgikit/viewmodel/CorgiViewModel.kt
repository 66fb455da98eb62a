/*
 * Drives app startup and first navigation for the main screen. init starts loading the startup
 * screens. Each onStart waits for app startup to activate (foregrounding it again on later
 * starts), then opens either the widget configuration page or the root screen. onStop records that
 * the app went to the background so the next start can reset to the landing page. Intents become
 * deep links held in one state flow, which are either passed as landing parameters to the root or
 * navigated to on top of it. Mutable fields such as currentScreen, hasPushedPage and
 * shouldReactivate are read and written both by lifecycle calls and by coroutines launched on the
 * given dispatcher, which is Main by default.
 */
package com.weather.corgikit.viewmodel

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.StartupScreensRepository
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.MainAppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.model.AppStartup
import com.weather.corgikit.model.Screen
import com.weather.corgikit.navigation.DeepLinkConverter
import com.weather.corgikit.navigation.DeepLinkViewedLocationGate
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.navigation.navigateToDeepLink
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingCompletion
import com.weather.corgikit.ui.LANDING_PAGE_KEYS
import com.weather.corgikit.view.LaunchSplash
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.coroutines.cancelingJob
import com.weather.util.net.NetworkStateReader
import com.weather.util.profiling.Profiler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import com.weather.util.logging.Logger

/**
 * Most dependencies are passed as lambdas, so each one is resolved when it is used rather than
 * when the ViewModel is built.
 */
internal class CorgiViewModel(
    private val startupScreensRepository: () -> StartupScreensRepository,
    private val appStartup: () -> AppStartup,
    private val appStateRepository: () -> AppStateRepository,
    private val navigation: () -> MainNavigation,
    private val deepLinkConverter: () -> DeepLinkConverter,
    private val deepLinkViewedLocationGate: () -> DeepLinkViewedLocationGate,
    private val networkStateReader: () -> NetworkStateReader,
    private val analyticsNodesLogger: () -> AnalyticsNodesLogger,
    private val logger: Logger,
    private val profiler: Profiler = Profiler.Default,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val reopenResetPolicy: ReopenResetPolicy,
    private val onboardingCompletion: () -> OnboardingCompletion,
) : ViewModel(), DefaultLifecycleObserver, KoinComponent {
    companion object {
        /**
         * Upper bound that awaitDeepLinkResolution waits for a deep link to finish resolving
         * before setRunning sets the root.
         */
        const val DEEP_LINK_WAIT_MS = 2000L
        private const val BREADCRUMB_TAG = "CorgiVM"
        private const val NETWORK_OFFLINE_DEBOUNCE_MS = 5000L
        private const val TAG = "CorgiViewModel"
        private const val WIDGET_SCREEN = "Widget Configuration Page"
    }

    /**
     * Starts true and is set to false only by setContentLoaded; nothing here sets it back to true.
     */
    private val _showLoading = MutableStateFlow(true)
    val showLoading: StateFlow<Boolean> = _showLoading.asStateFlow()

    /**
     * Cleared on onStop and whenever the network observer sees a state come through; nothing here
     * sets it to true.
     */
    private val _initializationError = MutableStateFlow(false)
    val initializationError: StateFlow<Boolean> = _initializationError.asStateFlow()

    /**
     * Index into the startup screens list. Only nextScreen changes it, setting it to the last
     * index, and rootScreen limits it to the list bounds.
     */
    private var currentScreen: Int = 0
    private var fromWidgetConfiguration: Boolean = false
    /**
     * Stays false until the first runOnStart job runs, so the first start skips reactivate() and
     * only later starts call it.
     */
    private var shouldReactivate: Boolean = false
    private var hasBackgroundedAtLeastOnce: Boolean = false

    /**
     * Holds at most one pending deep link. A newer link replaces one that was not yet consumed,
     * and the value is set back to null once it is used as landing parameters or navigated to.
     */
    private val deepLinks = MutableStateFlow<MainNavigation.NavigationData?>(null)

    /**
     * Set to true when a non-command intent arrives and back to false once the converter has
     * answered; awaitDeepLinkResolution waits for it to be false.
     */
    private val isResolvingDeepLink = MutableStateFlow(false)

    /**
     * Counts runOnStart jobs and nextScreen calls still in flight. Every increment is matched by a
     * decrement on job completion or in a finally block, so cancellation also brings the count
     * back down.
     */
    private val pendingResets = MutableStateFlow(0)

    /**
     * Shared eagerly in viewModelScope and false until the repository emits; isOnboardingCompleted
     * falls back to a snapshot for that early window.
     */
    private val isOnboardingCompletedState: StateFlow<Boolean> by lazy {
        appStateRepository().flow { it.isOnboardingCompleted }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    }

    /**
     * Starts as true, so resetting to the landing page is enabled until the repository emits the
     * real setting.
     */
    private val shouldResetToLandingPageWhenBackgrounded: StateFlow<Boolean> by lazy {
        appStateRepository().flow { it.enableLandingPageReset }
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    }

    /**
     * Each of these jobs is stored through the cancelingJob delegate whenever it is assigned
     * again.
     */
    private var unitJob: Job by cancelingJob()
    private var networkObserverJob: Job by cancelingJob()
    private var runOnStartJob: Job by cancelingJob()

    private var deepLinkJob: Job by cancelingJob()
    private var startDeepLinkConsumptionJob: Job by cancelingJob()
    /**
     * Guard that makes startDeepLinkConsumption launch its job only once for the life of this
     * ViewModel.
     */
    private var isDeepLinksConsumptionStarted = false

    /**
     * Returns true if either the eagerly collected state or a fresh snapshot reports onboarding as
     * completed. A snapshot that throws AppStateInitializationError counts as not completed
     * instead of failing.
     */
    private fun isOnboardingCompleted() =
        isOnboardingCompletedState.value ||
                try {
                    appStateRepository().snapshot().isOnboardingCompleted
                } catch (e: MainAppStateRepository.AppStateInitializationError) {
                    false
                }

    /**
     * The widget flag stored here is read by runOnStart only after activation, and onStop clears
     * it again.
     */
    fun init(isFromWidget: Boolean) {
        fromWidgetConfiguration = isFromWidget
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "init - isFromWidget: $isFromWidget, corgiViewModelHashcode=${hashCode()}"
        }
        unitJob = viewModelScope.launch(dispatcher) {
            startupScreensRepository().init()
        }
        // The ads start-up (HeliosAdsSdkStartupRun) waits for this before its activity-created steps.
        viewModelScope.launch(dispatcher) { appStateRepository().update(inspectInfo()) { copy(activityCreated = true) } }
    }

    fun onStart() {
        StartupBreadcrumbTracker.drop(BREADCRUMB_TAG, "onStart")
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "onStart(); fromWidgetConfiguration=$fromWidgetConfiguration, hasBackgroundedAtLeastOnce=$hasBackgroundedAtLeastOnce"
        }
        // From the second start onward, with resets enabled, nextScreen jumps to the last screen
        // and calls setRunning without reopen grace. This runs alongside the runOnStart job
        // launched just below, which may call setRunning as well.
        if (hasBackgroundedAtLeastOnce && shouldResetToLandingPageWhenBackgrounded.value) {
            // reset to landing page ASAP
            viewModelScope.launch { nextScreen() }
        }
        startNetworkObserver()
        runOnStart()
    }

    /**
     * Lifecycle observer callback, separate from the onStop() overload below. It only moves app
     * startup into the background, while the overload updates this ViewModel's own state.
     */
    override fun onStop(owner: LifecycleOwner) {
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "onStop" }
        appStartup().background()
    }

    fun onStop() {
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "onStop(); fromWidgetConfiguration=$fromWidgetConfiguration" }
        // Enables the reset-to-landing path in the next onStart.
        hasBackgroundedAtLeastOnce = true

        // A widget launch applies only to the first start after init; later starts go through
        // setRunning.
        fromWidgetConfiguration = false

        // onStart starts a new network observer.
        networkObserverJob.cancel()

        // reset the observed initialization error
        _initializationError.value = false
        // The policy's shouldReset answer is consulted by setRunning on the next start.
        reopenResetPolicy.markBackgrounded()
    }

    fun setDeepLinkUriFromIntent(deepLinkIntent: Intent) = setDeepLinkUri(deepLinkIntent)

    fun setContentLoaded() {
        StartupBreadcrumbTracker.drop(BREADCRUMB_TAG, "contentLoaded")
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "scheduleClearLoading" }
        // The flag change and LaunchSplash.clear run on the dispatcher (Main by default) rather
        // than on the caller's thread.
        viewModelScope.launch(dispatcher) {
            _showLoading.value = false
            LaunchSplash.clear()
        }
    }

    private fun runOnStart() {
        // The count is raised before launching so that it covers the job even if the job is
        // cancelled before its body runs; invokeOnCompletion lowers it again.
        pendingResets.update { it + 1 }

        runOnStartJob =
            viewModelScope
                .launch(dispatcher) {
                    StartupBreadcrumbTracker.drop(BREADCRUMB_TAG, "runOnStart:launch")
                    logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "runOnStart - fromWidgetConfiguration: $fromWidgetConfiguration, shouldReactivate=$shouldReactivate" }
                    if (shouldReactivate) {
                        profiler.suspendMeasure("CorgiViewModel runOnStart.reactivate measure") {
                            appStartup().reactivate().join()
                        }
                    }
                    shouldReactivate = true
                    StartupBreadcrumbTracker.drop(BREADCRUMB_TAG, "awaitActivation:start")
                    // Every start waits here for activation, so neither branch below runs before
                    // app startup is active.
                    profiler.suspendMeasure("CorgiViewModel runOnStart.awaitActivation measure") { appStateRepository().awaitActivation() }
                    StartupBreadcrumbTracker.drop(BREADCRUMB_TAG, "awaitActivation:done")

                    if (fromWidgetConfiguration) {
                        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "runOnStart.startFromWidget" }
                        startFromWidget()
                    } else {
                        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "runOnStart.setRunning" }
                        StartupBreadcrumbTracker.drop(BREADCRUMB_TAG, "setRunning:start")
                        setRunning()
                        StartupBreadcrumbTracker.drop(BREADCRUMB_TAG, "setRunning:done")
                    }
                }.apply {
                    invokeOnCompletion {
                        pendingResets.update { current -> current - 1 }
                    }
                }
    }

    private fun setDeepLinkUri(intent: Intent?) {
        if (intent != null) {
            // Intents that handleCommand recognises as commands end here. Any other intent marks
            // the viewed-location gate as pending and is converted asynchronously.
            val foundCommand = deepLinkConverter().handleCommand(intent)
            // action intents are processed immediately
            if (!foundCommand) {
                // delay processing other deep links until after the app is running
                deepLinkViewedLocationGate().markPending()
                isResolvingDeepLink.value = true
                // A later intent assigns a new job here while the earlier conversion may still be
                // running.
                deepLinkJob =
                    viewModelScope.launch(dispatcher) {
                        deepLinkConverter().parse(intent, isOnboardingCompleted())?.also {
                            logger.d("CorgiViewModel", LoggingMetaTags.splashScreenIssue) {
                                "Deep link data set: $it"
                            }
                            // Nothing is navigated here; the stored link is picked up by
                            // setRunning or by the consumption job.
                            deepLinks.value = it
                        }
                        isResolvingDeepLink.value = false
                    }
            }
        }
    }

    /**
     * Navigates to the root screen for [current] unless resetting from background is prevented.
     * [honorReopenGrace] lets the [ReopenResetPolicy] keep the user on the current page.
     */
    private suspend fun setRunning(
        current: Int = currentScreen,
        honorReopenGrace: Boolean = true,
    ) {
        // wait for a non-empty list of screens
        val screens =
            profiler.suspendMeasure("CorgiViewModel setRunning.startupScreensRepository().screens.first { it.isNotEmpty() } measure") {
                // Suspends until the repository emits a non-empty list, so rootScreen never
                // indexes into an empty list.
                startupScreensRepository()
                    .screens
                    .first { it.isNotEmpty() }
            }
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "setRunning with current=$current, screens=$screens, shouldResetToLandingPageWhenBackgrounded.value=${shouldResetToLandingPageWhenBackgrounded.value}" }

        // Decide whether this reopen should reset to the landing root; a non-null cause
        // tells why the reset is prevented.
        val cause =
            when {
                // The first matching case wins. For example, with the reset setting turned off,
                // the app never navigates here once a page has been pushed, whatever the grace
                // policy or stack would allow; the first start always pushes its root.
                hasPushedPage && !shouldResetToLandingPageWhenBackgrounded.value -> {
                    "prevent resetting from background - shouldResetToLandingPageWhenBackgrounded"
                }

                // Only applies after some page has been pushed. nextScreen passes honorReopenGrace
                // as false, so this case is skipped when the landing page reset is forced.
                honorReopenGrace &&
                    hasPushedPage &&
                    !reopenResetPolicy.shouldReset() -> {
                    // skip navigation because a reset is not allowed by ReopenResetPolicy
                    analyticsNodesLogger().repeatLastPageViewed()
                    "prevent nav reset - within reopen grace"
                }

                // not on the root and the root screen doesn't reset from background
                !navigation().isRoot() &&
                    !rootScreen(screens, current).resetFromBackground -> {
                    "prevent resetting from background - !navigation().isRoot() && !rootScreen.resetFromBackground)"
                }

                else -> {
                    null
                }
            }

        // A null cause means a reset is allowed: the code pops back to the root or pushes it as a
        // new root, then handles deep links.
        if (cause == null) {
            // Pop back to the root screen if it is on the stack, else push it as the new root.
            val root = rootScreen(screens, current)
            // Waiting here lets a link that arrives just after activation be used as landing
            // parameters instead of being pushed on top.
            awaitDeepLinkResolution()
            val navSize = navigation().size()
            logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                "setRunning pre-pop: navSize=$navSize, rootScreen=${root.pageKey}"
            }
            // For example, with the stack [Home, Details] and a root of Home, the navigation pops
            // back to Home. In any other case, the else branch pushes the root.
            if (navigation().popUpTo(root.pageKey, inclusive = false) && navSize > 1) {
                logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                    "pop up ${root.pageKey}, navSize was $navSize"
                }
            } else {
                // There may be a landing page based on the deep link data
                // which we only want if we are launching the landing page
                val landingPageDeeplink =
                    deepLinks.value?.let {
                        // Deep link data is only used here when the root is one of the landing
                        // page keys.
                        if (LANDING_PAGE_KEYS.contains(root.pageKey)) it else null
                    }

                // get any launch data for a landing page and if we used that deep link,
                // clear it from the flow.
                val landingParameters =
                    landingPageDeeplink?.let {
                        // If landingParameters returns null, the link stays in deepLinks and
                        // navigateToPendingDeepLink opens it after the root is pushed.
                        navigation()
                            .landingParameters(it.pageKey, it.navigationParam)
                            ?.also {
                                deepLinks.value = null
                            }
                    }

                logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                    "pushing new root = ${root.pageKey}, isOnboardingCompletedState.value=${isOnboardingCompletedState.value}, landingParameters=$landingParameters"
                }
                navigation().navigateTo(
                    PageKey(root.pageKey),
                    landingParameters.orEmpty(),
                    {
                        // The stack is cleared only for users who have completed onboarding, so
                        // the onboarding screens beneath are kept until then.
                        if (isOnboardingCompleted()) {
                            with(navigation()) { clearStack() }
                        }
                    },
                )
            }
            // Any link not used as landing parameters is opened on top of the root here.
            navigateToPendingDeepLink()
            // Setting this lets the reopen-grace case apply on later starts.
            hasPushedPage = true

            startDeepLinkConsumption()
        } else {
            logger.d(TAG, LoggingMetaTags.splashScreenIssue) { cause }
        }
    }

    private fun startDeepLinkConsumption() {
        if (isDeepLinksConsumptionStarted) {
            return
        }

        isDeepLinksConsumptionStarted = true

        // Launched only once. Once onboarding finishes it moves to the last start-up screen; after
        // onboarding resolves, it navigates to each link that is pending while no start
        // (runOnStart, nextScreen) is in flight.
        startDeepLinkConsumptionJob = viewModelScope.launch(dispatcher) {
            //delay resolving first deep link until next event cycle
            //for opportunity to receive an initial deep link
            delay(10)

            if (!isOnboardingCompleted()) {
                onboardingCompletion().finished.first()
                nextScreen()
            }
            deepLinks.combine(pendingResets) { navData, resets -> StartDeepLinkConsumptionFilter(navData, resets, true) }
                .filterNotNull()
                .collect { navigateToPendingDeepLink() }
        }
    }

    /**
     * Returns the last screen once onboarding is completed, else the screen at [current]
     * limited to the last index.
     */
    private fun rootScreen(
        screens: List<Screen>,
        current: Int,
    ): Screen =
        if (isOnboardingCompleted()) {
            // For example, with screens [A, B, C] and onboarding not completed, current 0 gives A
            // and current 5 is limited to index 2, giving C.
            screens.last()
        } else {
            screens[minOf(screens.lastIndex, current)]
        }

    private suspend fun nextScreen() {
        val screens =
            profiler.suspendMeasure("CorgiViewModel nextScreen.startupScreensRepository().screens.first { it.isNotEmpty() } measure") {
                startupScreensRepository()
                    .screens
                    .first { it.isNotEmpty() }
            }
        logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
            "nextScreen - advancing to screens.lastIndex=${screens.lastIndex} from currentScreen=$currentScreen, screens=$screens"
        }
        // Moving to the last index makes setRunning treat this as a jump to the final startup
        // screen.
        currentScreen = screens.lastIndex
        pendingResets.update { current -> current + 1 }
        try {
            setRunning(currentScreen, false)
        } finally {
            pendingResets.update { current -> current - 1 }
        }
    }

    /**
     * Waits up to [DEEP_LINK_WAIT_MS] for a pending deep link to resolve once onboarding is completed.
     */
    private suspend fun awaitDeepLinkResolution() {
        // Before onboarding is completed there is no wait; a pending link is handled by the
        // consumption job instead.
        if (!isOnboardingCompleted()) return

        // A timeout returns null, which is ignored; setRunning carries on with whatever deepLinks
        // holds at that point.
        withTimeoutOrNull(DEEP_LINK_WAIT_MS) {
            isResolvingDeepLink.first { !it }
        }
    }

    private fun navigateToPendingDeepLink() {
        // consume the pending deep link, if any
        deepLinks.value?.also { deepLink ->
            deepLinks.value = null
            // The link is cleared before navigating so that setRunning and the consumption job
            // cannot open it twice.
            logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "navigateToPendingDeepLink - data=$deepLink" }
            navigation().navigateToDeepLink(deepLink)
        }
    }

    private fun startFromWidget() {
        // Opens the widget configuration page directly, without the root-screen logic in
        // setRunning.
        navigation().navigateTo(PageKey(WIDGET_SCREEN))
        hasPushedPage = true
    }

    /**
     * Read by the grace case in setRunning and set after the first page is pushed by setRunning or
     * startFromWidget.
     */
    private var hasPushedPage = false

    private fun startNetworkObserver() {
        // Logs every network state before filtering. transformLatest cancels a transform that is
        // still running when a newer state arrives.
        networkObserverJob =
            viewModelScope.launch(dispatcher) {
                networkStateReader()
                    .state
                    .onEach { state ->
                        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "startNetworkObserver- network state: $state" }
                    }.filter { it !is NetworkStateReader.State.OffLine } // Filter is placed after onEach because we still want to see all network states in logs
                    .transformLatest { state ->
                        when (state) {
                            is NetworkStateReader.State.OnLine -> {
                                emit(state)
                            }

                            NetworkStateReader.State.OffLine, NetworkStateReader.State.Unknown -> {
                                delay(NETWORK_OFFLINE_DEBOUNCE_MS)
                            }
                        }
                    }.collect { state ->
                        logger.d(TAG, LoggingMetaTags.splashScreenIssue) { "startNetworkObserver- collecting network state: $state" }
                        // Each Online state that comes through brings app startup back to the
                        // foreground and waits for it to finish before clearing the initialization
                        // error.
                        appStartup().reactivate().join()
                        // a restored connection clears the observed initialization error
                        _initializationError.value = false
                    }
            }
    }
}
