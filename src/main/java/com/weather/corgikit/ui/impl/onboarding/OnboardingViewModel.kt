/*
 * Runs a multi-step onboarding flow as a queue of steps still ahead and a history of steps already
 * passed, and publishes the current step and any overlay through a state flow. Startup loads the
 * config and inputs through the effects object and builds the queue from the steps that apply. It
 * then keeps listening to the registration, premium, viewed-location and experiment flows, and
 * each input change rebuilds the steps ahead through replanAhead. UI callbacks act only while a
 * step is showing, and most suspending work re-checks that the same step is still current before
 * it advances. The paywall, the notification primer and the welcome sign-in experiment each keep
 * their own small state, so that their exposures and purchase-funnel events are reported only
 * once.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.context.AppState
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStep
import com.weather.corgikit.ui.stateless.onboarding.WelcomeSignInStyle
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Timeout in milliseconds for the paywall to arrive.
 */
internal const val PAYWALL_ARRIVAL_TIMEOUT_MS = 500L

/** Maps an [OnboardingStep] to its corresponding [OnboardingScreen] for analytics instrumentation. */
internal val OnboardingStep.analyticsScreen: OnboardingScreen
	get() = when (this) {
		OnboardingStep.Welcome -> OnboardingScreen.Welcome
		// Two steps log under analytics screens with different names: the value proposition logs
		// as the registration proposal carousel, and enabling notifications logs as Notifications.
		OnboardingStep.ValueProposition -> OnboardingScreen.RegistrationProposalCarousel
		OnboardingStep.EnableLocation -> OnboardingScreen.EnableLocation
		OnboardingStep.EnableNotifications -> OnboardingScreen.Notifications
		OnboardingStep.PremiumUpsell -> OnboardingScreen.PremiumUpsell
		OnboardingStep.AdvertisingConsent -> OnboardingScreen.AdvertisingConsent
		OnboardingStep.AppCustomization -> OnboardingScreen.AppCustomization
		OnboardingStep.LocationSearch -> OnboardingScreen.LocationSearch
	}

/**
 * Drives the onboarding flow.
 *
 * Side effects go through [OnboardingEffects]; what is known about the user comes in through
 * [OnboardingInputs], and which steps apply is decided from [OnboardingConfig].
 */
class OnboardingViewModel internal constructor(
    internal val effects: OnboardingEffects,
    internal val analytics: OnboardingAnalytics,
    private val skipCarouselExperiment: SkipCarouselExperiment = SkipCarouselExperiment.None,
    private val welcomeSignInHierarchy: WelcomeSignInHierarchyExperiment =
        WelcomeSignInHierarchyExperiment.None,
    // Falls back to the viewmodel scope when null.
    private val scope: CoroutineScope? = null,
    private val notificationPrimerExperiment: NotificationPrimerExperiment =
        NotificationPrimerExperiment.None,
) : ViewModel() {

    /**
     * This getter is read on every launch, so each coroutine this class starts runs in the
     * injected scope when one was given, and otherwise in viewModelScope.
     */
    private val coroutineScope: CoroutineScope
        get() = scope ?: viewModelScope

    /**
     * Holds Default until start replaces it. onRegistrationSupportChanged later copies it with a
     * new registrationOffered value.
     */
    private var config = OnboardingConfig.Default

    /**
     * Replaced by a copy on each change, and followed by replanAhead wherever the change can alter
     * which steps apply.
     */
    internal var inputs = OnboardingInputs()

    /** The steps the user has moved past, in order. */
    private val history = mutableListOf<OnboardingStep>()

    /** The steps still ahead of us, current one first. */
    private var queue = mutableListOf<OnboardingStep>()

    /** The location currently viewed; location search does not move on while this is null. */
    internal var viewedLocation: AppState.Location? = null

    /**
     * Once this holds a bucketed assignment, only another bucketed assignment can replace it (see
     * onWelcomeSignInChanged).
     */
    private var welcomeSignInAssignment: WelcomeSignInAssignment = WelcomeSignInAssignment.Fallback

    /** The assignment the welcome sign-in experiment was last exposed with, if any. */
    private var welcomeSignInExposed: WelcomeSignInAssignment? = null

    /** Whether the welcome screen has been on screen without an overlay. */
    private var welcomeSignInSeen = false

    /** Once set, welcome sign-in assignment changes are no longer tracked. */
    private var welcomeSignInSettled = false

    /** Whether a Google sign-in is in progress. */
    private var googleSignInInFlight = false

    /** Whether a registration was reported while this flow was showing. */
    private var registeredDuringFlow = false

    /** A sign-in has already moved the flow on. */
    private var signInAdvanced = false

    /** The overlay the sign-in overlay was opened from, restored when it is dismissed. */
    private var signInOpenedFrom: OnboardingOverlay? = null

    /**
     * Cached by decideSkipCarousel only when the carousel could show at all, so a null here means
     * no decision has been frozen yet.
     */
    private var skipCarouselDecision: SkipCarouselAssignment? = null
    /**
     * Non-null only while awaitPostPurchaseRegistration is suspended. Completing it, from
     * onPostPurchaseRegistrationDone or from clearing that overlay, resumes the paywall finish.
     */
    private var postPurchaseRegistration: CompletableDeferred<Unit>? = null

    /**
     * Equals config.registrationOffered && !inputs.isRegistered, recomputed whenever either side
     * changes. It also feeds the welcome sign-in combine in init.
     */
    private val _registrationOffered = MutableStateFlow(false)
    val registrationOffered: StateFlow<Boolean> = _registrationOffered.asStateFlow()

    /**
     * Stays Loading until start runs. ifActive ignores every UI callback until then, and again
     * once the state is Finished.
     */
    private val _state = MutableStateFlow<OnboardingUiState>(OnboardingUiState.Loading)
    val state: StateFlow<OnboardingUiState> = _state.asStateFlow()

    /** The message key of a failed social sign-in. */
    private val _socialLoginError = MutableStateFlow<String?>(null)
    val socialLoginError: StateFlow<String?> = _socialLoginError.asStateFlow()

    /**
     * Reset to Resolving on each paywall entry, then set to the resolved presentation for the
     * latest entry only.
     */
    internal val _paywall = MutableStateFlow<PremiumUpsellPresentation>(PremiumUpsellPresentation.Resolving)
    val paywall: StateFlow<PremiumUpsellPresentation> = _paywall.asStateFlow()

    /** The paywall resolved ahead of time for the configured upsell. */
    internal val prefetchedPaywall = MutableStateFlow<PremiumUpsellPresentation?>(null)

    /**
     * Holds a message key after a restore attempt, until onRestoreFeedbackShown clears it.
     */
    private val _restoreFeedback = MutableStateFlow<String?>(null)
    val restoreFeedback: StateFlow<String?> = _restoreFeedback.asStateFlow()

    /** The product ids owned when the paywall was entered, so only a new subscription is awaited. */
    private var productIdsBeforePaywall: Collection<String> = emptyList()

    /** Counts paywall entries, so a resolution for an earlier entry is ignored. */
    internal var paywallEntries = 0

    /**
     * The latest assignment from the skip-carousel experiment. It is written by the collector in
     * start and frozen by decideSkipCarousel.
     */
    internal var skipCarousel: SkipCarouselAssignment = SkipCarouselAssignment.Fallback

    /**
     * Shows Control whenever the current primer assignment has no arm.
     */
    private val _notificationPrimerArm = MutableStateFlow(NotificationPrimerArm.Control)
    val notificationPrimerArm: StateFlow<NotificationPrimerArm> = _notificationPrimerArm.asStateFlow()

    /**
     * The latest primer assignment received. It is applied to the screen only on the notifications
     * step while no permission request is running.
     */
    private var notificationPrimerAssignment: NotificationPrimerAssignment = NotificationPrimerAssignment.Unassigned

    /** The assignment last applied to the screen. */
    private var notificationPrimerDrawn: NotificationPrimerAssignment = NotificationPrimerAssignment.Unassigned

    /** Once the user has answered the primer, later assignments are ignored. */
    private var notificationPrimerLocked = false

    /**
     * Raised before each notification permission request and lowered in a finally block, so the
     * primer is re-applied only once every overlapping request has returned.
     */
    private var notificationRequestsInFlight = 0

    private val _welcomeSignInStyle = MutableStateFlow(WelcomeSignInStyle.Standard)
    val welcomeSignInStyle: StateFlow<WelcomeSignInStyle> = _welcomeSignInStyle.asStateFlow()

    /** Whether the current purchase funnel has been opened, so its close is reported once. */
    private var funnelOpen = false

    /**
     * Set by a completed purchase, a paywall purchase callback or a successful restore. It then
     * stops dismissal, back and onCleared from closing the funnel as abandoned.
     */
    private var purchaseCompleted = false

    /**
     * Blocks a second onPremiumCta while a purchase call is still running.
     */
    private var purchaseInFlight = false

    /**
     * Read from the current inputs on every access, so the text follows whatever start loaded.
     */
    val advertisingDescription: String
        get() = inputs.advertisingDescription

    val advertisingTitle: String
        get() = inputs.advertisingTitle

    /**
     * Null when the config has no upsell. In that case entering the upsell step resolves no
     * paywall and the CTA does nothing.
     */
    val premiumUpsell: PremiumUpsellConfig?
        get() = config.premiumUpsell

    /**
     * Two coroutines start here. The first loads the config and inputs and runs start; the second
     * recomputes the welcome sign-in style and exposure on every change of the assignment, the UI
     * state or the registration offer.
     */
    init {
        coroutineScope.launch { start(effects.config(), effects.inputs()) }
        coroutineScope.launch {
            // A failing experiment flow is replaced by a single Fallback, so the combine keeps
            // running on state changes.
            combine(
                welcomeSignInHierarchy.assignment.catch { emit(WelcomeSignInAssignment.Fallback) },
                _state,
                _registrationOffered,
            ) { assignment, uiState, offered ->
                onWelcomeSignInChanged(assignment, uiState, offered)
            }.collect()
        }
    }

    /**
     * Moves past the current step.
     *
     * @param recordInHistory Whether the step being left is recorded, so back returns to it.
     */
    internal fun advance(recordInHistory: Boolean = true) {
        // Location search only moves on once a location has been viewed.
        if (currentStep() == OnboardingStep.LocationSearch && viewedLocation == null) return

        // The current step is the queue head. For example, with queue [Welcome, ValueProposition],
        // advancing moves Welcome into history and shows ValueProposition. With recordInHistory
        // false, back skips the step left.
        if (queue.isNotEmpty()) {
            val resolved = queue.removeAt(0)
            if (recordInHistory) history.add(resolved)
        }

        val next = queue.firstOrNull()
        // An empty queue after the removal ends the flow and persists completion.
        if (next == null) {
            _state.value = OnboardingUiState.Finished
            persistCompletion()
        } else {
            _state.value = showing(next)
            onStepEntered(next)
        }
    }

    /** Advances only if [step] is still the current step. */
    internal fun advanceFrom(step: OnboardingStep?, interactionScreen: OnboardingScreen) {
        // Guards against stale callbacks: if the user has already moved to another step, nothing
        // is logged and the flow stays put.
        if (step != null && currentStep() == step) {
            analytics.interaction(ContinueAction, interactionScreen)
            advance()
        }
    }

    /**
     * The arm is always published, but the experiment is exposed only when the assignment differs
     * from the last one drawn, carries an arm, and the system notification prompt is still
     * pending.
     */
    private fun applyNotificationPrimer() {
        val assignment = notificationPrimerAssignment
        _notificationPrimerArm.value = assignment.arm ?: NotificationPrimerArm.Control
        if (assignment != notificationPrimerDrawn) {
            notificationPrimerDrawn = assignment
            if (assignment.arm != null && effects.isNotificationPromptPending()) {
                notificationPrimerExperiment.expose()
            }
        }
    }

    /**
     * Clearing the post-purchase registration overlay completes its deferred, so dismissing that
     * overlay by any route resumes finishPaywall.
     */
    private fun clearOverlay() {
        val showing = _state.value as? OnboardingUiState.Showing ?: return
        if (showing.overlay == null) return
        signInOpenedFrom = null
        _state.value = showing.copy(overlay = null)
        if (showing.overlay == OnboardingOverlay.LocationPicker) analytics.placesPickerClosed()
        if (showing.overlay == OnboardingOverlay.PostPurchaseRegistration) onPostPurchaseRegistrationDone()
    }

    /**
     * Paired with openFunnel. The flag makes purchaseFinished report at most once per opened
     * funnel, however many exit paths call this.
     */
    private fun closeFunnel() {
        if (!funnelOpen) return
        funnelOpen = false
        analytics.purchaseFinished()
    }

    private fun currentOverlay(): OnboardingOverlay? =
        (_state.value as? OnboardingUiState.Showing)?.overlay

    internal fun currentStep(): OnboardingStep? =
        (_state.value as? OnboardingUiState.Showing)?.step

    /**
     * A sign-in overlay opened from another overlay returns to that overlay. For example, SignUp
     * then SignIn then back shows SignUp again. Any other overlay is simply cleared.
     */
    private fun dismissOverlay() {
        val returnTo = signInOpenedFrom
        if (currentOverlay() == OnboardingOverlay.SignIn && returnTo != null) {
            signInOpenedFrom = null
            showOverlay(returnTo)
        } else {
            clearOverlay()
        }
    }

    /**
     * A registration reported while the Google sign-in was running is applied only now (see
     * onRegistered).
     */
    private fun endGoogleSignIn() {
        ifActive {
            googleSignInInFlight = false
            if (registeredDuringFlow) markRegistered()
        }
    }

    /**
     * The purchase path excludes the product ids owned on entry, so only a new subscription
     * counts. The restore path passes an empty list, so an already owned subscription is accepted.
     * A null result finishes without a purchased product.
     */
    private suspend fun finishEntitledPaywall(excludedProductIds: Collection<String>) {
        val upsell = config.premiumUpsell ?: return
        val arrived = effects.awaitActiveSubscription(excludedProductIds)
        arrived?.let(analytics::purchaseCompleted)
        finishPaywall(upsell, arrived?.product?.id, purchaseRecorded = arrived != null)
    }

    private suspend fun finishPaywall(
        upsell: PremiumUpsellConfig,
        purchasedProductId: String?,
        purchaseRecorded: Boolean,
    ) {
        // Post-purchase registration is shown only when a product id is known, registration is
        // still offered, and the effects object reports it due for this upsell and product.
        if (
            purchasedProductId != null &&
            config.registrationOffered &&
            effects.isPostPurchaseRegistrationDue(upsell, purchasedProductId)
        ) {
            awaitPostPurchaseRegistration()
        }
        // The funnel is closed when no purchase completed or when a subscription was recorded.
        // When a purchase completed without a recorded subscription, it is left open.
        if (!purchaseCompleted || purchaseRecorded) closeFunnel()
        effects.markPremiumUpsellSeen()
        // The suspensions above can outlast the step, for example after back, so the flow advances
        // only if the upsell is still current.
        if (currentStep() == OnboardingStep.PremiumUpsell) advance()
    }

    /** Runs [block] only while the flow is showing a step. */
    private inline fun ifActive(block: () -> Unit) {
        // Because this is inline, a bare return inside the block returns from the calling
        // function, as onBack relies on.
        if (_state.value is OnboardingUiState.Showing) block()
    }

    private suspend fun resolveLocationRequest(interactionScreen: OnboardingScreen) {
        // The step is captured before the request, so answers and advances from a request that
        // outlives its step are dropped.
        val forStep = currentStep()
        // Logs the permission answer once, and only while the step that asked is still current.
        var loggedAnswer = false
        // Set by the grant callback and read once the request returns, so a Declined outcome can
        // still log "granted" when that callback already ran.
        val resolved = AtomicBoolean(false)
        fun logAnswer(granted: Boolean) {
            if (loggedAnswer || currentStep() != forStep) return
            loggedAnswer = true
            analytics.interaction(
                element = LocationPermissionInteractionType,
                userSelection = listOf(if (granted) "granted" else "denied"),
            )
        }
        // The first callback logs the permission screen as viewed. The second runs on grant and
        // advances from its own coroutine, possibly before the request returns.
        val outcome = effects.requestLocationPermission(
            {
                analytics.interaction(ContinueAction, OnboardingScreen.LocationPermission)
                analytics.screenViewed(OnboardingScreen.LocationPermission)
            },
            {
                resolved.set(true)
                coroutineScope.launch {
                    logAnswer(true)
                    advanceFrom(forStep, interactionScreen)
                }
            },
        )
        // Also catches the case where the grant callback already advanced the flow, so the step is
        // not left twice.
        if (currentStep() != forStep) return
        when (outcome) {
            LocationRequestOutcome.Resolved -> {
                logAnswer(true)
                // The queue is replanned with the new location before advancing, so steps that
                // apply only without a location drop out first.
                inputs = inputs.copy(hasLocation = true)
                replanAhead()
                advanceFrom(forStep, interactionScreen)
            }
            LocationRequestOutcome.Declined -> {
                logAnswer(resolved.get())
                advanceFrom(forStep, interactionScreen)
            }
            // These outcomes leave the user on the step with nothing logged.
            LocationRequestOutcome.Cancelled,
            LocationRequestOutcome.AlreadyInFlight,
            -> Unit
        }
    }

    /**
     * Runs at most once per flow. Later calls return early because inputs already say registered.
     */
    private fun markRegistered() {
        if (inputs.isRegistered) return
        inputs = inputs.copy(isRegistered = true)
        _registrationOffered.value = offersRegistration()
        replanAhead()
    }

    private fun offersRegistration(): Boolean =
        config.registrationOffered && !inputs.isRegistered

    /**
     * The device location check runs only for the location step. Every other step shows
     * deviceLocationOff as false.
     */
    private fun showing(step: OnboardingStep) = OnboardingUiState.Showing(
        step = step,
        deviceLocationOff =
            step == OnboardingStep.EnableLocation && !effects.isDeviceLocationOn(),
    )

    /**
     * Config and inputs are stored before the prefetch, since prefetchPaywall reads inputs.premium
     * and later compares the config.
     */
    private fun start(config: OnboardingConfig, inputs: OnboardingInputs) {
        this.config = config
        this.inputs = inputs
        prefetchPaywall(config.premiumUpsell)
        queue = applicableSteps(config, inputs).toMutableList()
        _registrationOffered.value = offersRegistration()
        // UNDISPATCHED starts collecting at once, so an assignment that is already available is
        // recorded before the first step is entered and applied.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            notificationPrimerExperiment.assignment.collect(::onNotificationPrimerAssigned)
        }

        val first = queue.firstOrNull()
        if (first == null) {
            // Nothing forbids a config from having no applicable steps.
            _state.value = OnboardingUiState.Finished
            persistCompletion()
        } else {
            _state.value = showing(first)
            analytics.pageViewed()
            onStepEntered(first)
        }

        // These collectors start after the first state is set. Their handlers ignore updates
        // unless a step is showing.
        coroutineScope.launch { observeViewedLocation() }
        coroutineScope.launch {
            effects.registrationSupported().collect(::onRegistrationSupportChanged)
        }
        coroutineScope.launch {
            effects.registered().collect(::onRegistered)
        }
        coroutineScope.launch {
            effects.premiumState().collect(::onPremiumStateChanged)
        }
        coroutineScope.launch {
            skipCarouselExperiment.assignment.collect { assignment ->
                skipCarousel = assignment
            }
        }
    }

    /**
     * Decides once whether the value proposition carousel is skipped. Exposure is only logged
     * where the carousel could be shown at all.
     */
    private fun decideSkipCarousel(): SkipCarouselAssignment {
        // A frozen decision wins, so the experiment is exposed at most once.
        skipCarouselDecision?.let { return it }

        // Asks whether the carousel would show without the experiment, by forcing
        // skipsValueProposition to false.
        val shows = appliesTo(
            OnboardingStep.ValueProposition,
            config,
            inputs.copy(skipsValueProposition = false),
        )
        // Not cached, so a later call re-evaluates if the inputs change.
        if (!shows) return SkipCarouselAssignment.Fallback

        val decided = skipCarousel
        skipCarouselDecision = decided
        if (decided.isBucketed) skipCarouselExperiment.expose()
        return decided
    }

    /**
     * The first emission only records the location. A later change to a non-null location adds
     * hasLocation and replans, but only if the flow had no location yet. For example, with
     * emissions null, A, A, B: A replans, the repeated A is unchanged, and B finds hasLocation
     * already true.
     */
    private suspend fun observeViewedLocation() {
        var first = true
        var previous: AppState.Location? = null
        effects.viewedLocation().collect { location ->
            viewedLocation = location
            val changed = location != previous
            previous = location
            if (first) {
                first = false
                return@collect
            }
            if (location != null && changed && !inputs.hasLocation) {
                inputs = inputs.copy(hasLocation = true)
                replanAhead()
            }
        }
    }

    private fun onStepEntered(step: OnboardingStep) {
        // The upsell step logs no screen view here and only starts resolving the paywall.
        if (step == OnboardingStep.PremiumUpsell) {
            config.premiumUpsell?.let(::showPaywall)
            return
        }
        if (step == OnboardingStep.EnableNotifications) applyNotificationPrimer()
        analytics.screenViewed(step.analyticsScreen)
        if (step == OnboardingStep.AppCustomization) {
            // The customization step advances by itself once setup completes, but only if the user
            // is still on it.
            coroutineScope.launch {
                effects.awaitSetupComplete()
                if (currentStep() == OnboardingStep.AppCustomization) advance()
            }
        }
    }

    internal fun onWelcomeSignInChanged(
        assignment: WelcomeSignInAssignment,
        state: OnboardingUiState,
        registrationOffered: Boolean,
    ) {
        // Once settled, no assignment, state or offer change alters the style or exposure again.
        if (welcomeSignInSettled) return
        val showing = state as? OnboardingUiState.Showing
        val onWelcome = showing != null && showing.step == OnboardingStep.Welcome && showing.overlay == null
        // Leaving the welcome screen, or covering it with an overlay, after it was seen settles
        // the experiment.
        if (!onWelcome && welcomeSignInSeen) {
            welcomeSignInSettled = true
            return
        }
        if (onWelcome) welcomeSignInSeen = true
        // A bucketed assignment always replaces the current one, and a fallback replaces only
        // another fallback.
        if (assignment.isBucketed || !welcomeSignInAssignment.isBucketed) {
            welcomeSignInAssignment = assignment
            _welcomeSignInStyle.value = assignment.style
        }
        // Exposure needs the welcome screen uncovered with registration offered. It happens once
        // per distinct bucketed assignment and settles the experiment.
        val exposed = welcomeSignInAssignment.takeIf { onWelcome && registrationOffered }
        if (exposed != null && exposed.isBucketed && exposed != welcomeSignInExposed) {
            welcomeSignInExposed = exposed
            welcomeSignInSettled = true
            welcomeSignInHierarchy.expose()
        }
    }

    /**
     * Passed to effects.purchase as its callback, and paired with closeFunnel.
     */
    internal fun openFunnel() {
        funnelOpen = true
        analytics.purchaseStarted()
    }

    /**
     * Runs without waiting, so Finished is published before completion is stored.
     */
    private fun persistCompletion() {
        coroutineScope.launch { effects.completeOnboarding() }
    }

    /**
     * The step is captured before saving and compared after, so a user who has moved on is not
     * advanced a second time.
     */
    fun onAdvertisingConsentAccepted() {
        ifActive {
            analytics.interaction(ContinueAction, OnboardingScreen.LocationSearch)
            coroutineScope.launch {
                val before = currentStep()
                effects.saveAdvertisingConsent()
                if (currentStep() == before) advance()
            }
        }
    }

    fun onBack() {
        ifActive {
            // An open overlay is dismissed first, and back goes no further.
            if (currentOverlay() != null) {
                dismissOverlay()
                return
            }
            // With no history, back leaves the app.
            val previous = history.lastOrNull() ?: run {
                effects.exitApp()
                return
            }
            // Leaving the upsell by back, with no purchase completed or running, reports the
            // funnel as closed.
            if (currentStep() == OnboardingStep.PremiumUpsell && !purchaseCompleted && !purchaseInFlight) closeFunnel()
            // Moves the last history step back to the queue front. For example, history [Welcome,
            // ValueProposition] with queue [EnableLocation] becomes [Welcome] and
            // [ValueProposition, EnableLocation].
            history.removeAt(history.lastIndex)
            queue.add(0, previous)
            _state.value = showing(previous)
            onStepEntered(previous)
        }
    }

    /**
     * Shows the post-purchase registration overlay and waits until it is done, however that
     * happens.
     */
    private suspend fun awaitPostPurchaseRegistration() {
        // The deferred is completed by onPostPurchaseRegistrationDone, directly or through
        // clearOverlay.
        val done = CompletableDeferred<Unit>()
        postPurchaseRegistration = done
        showOverlay(OnboardingOverlay.PostPurchaseRegistration)
        try {
            done.await()
        } finally {
            postPurchaseRegistration = null
            clearOverlay()
        }
    }

    /**
     * The funnel counts as abandoned on clearing only when no purchase completed.
     */
    public override fun onCleared() {
        if (!purchaseCompleted) closeFunnel()
    }

    fun onCreateAccountRequested() {
        ifActive {
            analytics.interaction(SignupInteractionType, OnboardingScreen.Signup)
            showOverlay(OnboardingOverlay.SignUp)
        }
    }

    fun onDeclineNotifications() {
        ifActive {
            analytics.interaction(
                "maybe later",
                OnboardingScreen.LocationSearch,
                linkCta = "keep notifications off",
            )
            // Once the user has answered a primer arm, later assignments are ignored.
            if (notificationPrimerDrawn.arm != null) notificationPrimerLocked = true
            coroutineScope.launch {
                val before = currentStep()
                effects.declineNotifications()
                if (currentStep() == before) advance()
            }
        }
    }

    fun onDismissOverlay() {
        ifActive { dismissOverlay() }
    }

    fun onEnableLocation() {
        ifActive {
            analytics.interaction(ContinueAction, OnboardingScreen.PrivacyModal)
            analytics.screenViewed(OnboardingScreen.PrivacyModal)
            coroutineScope.launch { resolveLocationRequest(interactionScreen = OnboardingScreen.Notifications) }
        }
    }

    fun onEnableNotifications() {
        ifActive {
            // The arm is captured at the tap, so an assignment arriving mid-request does not
            // change which request runs or how a denial is handled.
            val arm = _notificationPrimerArm.value
            analytics.interaction(ContinueAction, OnboardingScreen.LocationSearch, linkCta = arm.primaryLinkCta)
            // Read before the request, so the answer is logged only when the system prompt was
            // still pending.
            val recordAnswer = effects.isNotificationPromptPending()
            if (notificationPrimerDrawn.arm != null) notificationPrimerLocked = true
            coroutineScope.launch {
                val before = currentStep()
                notificationRequestsInFlight += 1
                // An opt-out arm calls requestNotificationPermission, and any other arm calls
                // requestNotificationPermissionOnce.
                val granted = try {
                    if (arm.showsOptOut) effects.requestNotificationPermission() else effects.requestNotificationPermissionOnce()
                } finally {
                    notificationRequestsInFlight -= 1
                }

                if (recordAnswer) {
                    analytics.interaction(
                        element = SystemPermissionInteractionType,
                        userSelection = listOf(if (granted) "granted" else "denied"),
                    )
                }
                if (currentStep() != before) return@launch
                // A denial under an opt-out arm stays on the step; the primer is re-applied once no
                // request is running.
                if (!granted && arm.showsOptOut) {
                    if (notificationRequestsInFlight == 0) applyNotificationPrimer()
                } else {
                    advance()
                }
            }
        }
    }

    fun onGoogleSignInCancelled() = endGoogleSignIn()

    fun onGoogleSignInCompleted() {
        // The error is cleared and the in-flight flag is lowered before onSignedIn, which marks
        // registration itself.
        _socialLoginError.value = null
        googleSignInInFlight = false
        onSignedIn()
    }

    /**
     * The message key stays published until a later successful Google sign-in clears it.
     */
    fun onGoogleSignInFailed(messageKey: String) {
        _socialLoginError.value = messageKey
        endGoogleSignIn()
    }

    fun onGoogleSignInTapped() {
        ifActive {
            // A Google sign-in is tracked only from the welcome step, and tapping it settles the
            // welcome experiment.
            if (currentStep() == OnboardingStep.Welcome) {
                welcomeSignInSettled = true
                googleSignInInFlight = true
                analytics.interaction(ContinueWithGoogleInteractionType)
            }
        }
    }

    fun onLocationAvailable() {
        ifActive {
            // From location search this always advances. From any other step it only replans, and
            // only if no location was known.
            val mustAdvance = currentStep() == OnboardingStep.LocationSearch
            val mustReplan = !inputs.hasLocation
            if (mustReplan || mustAdvance) {
                inputs = inputs.copy(hasLocation = true)
                replanAhead()
                if (mustAdvance) {
                    clearOverlay()
                    advance()
                }
            }
        }
    }

    fun onLocationResolved() {
        ifActive {
            // The flow advances only when the location is new. A second resolution just clears the
            // overlay and replans.
            val alreadyHadLocation = inputs.hasLocation
            inputs = inputs.copy(hasLocation = true)
            clearOverlay()
            replanAhead()
            if (!alreadyHadLocation) advance()
        }
    }

    fun onOpenAdvertisingSettings() {
        ifActive {
            analytics.interaction("change advertising permissions", OnboardingScreen.LocationSearch)
            effects.openAdvertisingSettings()
        }
    }

    fun onOpenLocationSettings() {
        ifActive { effects.openDeviceLocationSettings() }
    }

    fun onPaywallDismissed() {
        // After a completed purchase, the paywall's own finish handles advancing.
        ifActive { if (!purchaseCompleted) onPremiumDismissed() }
    }

    fun onPaywallPurchaseCompleted() {
        ifActive {
            // The flag is set before waiting, so a dismissal arriving meanwhile is ignored.
            purchaseCompleted = true
            coroutineScope.launch { finishEntitledPaywall(productIdsBeforePaywall) }
        }
    }

    fun onPaywallRestoreCompleted(restoredActiveEntitlement: Boolean) {
        ifActive {
            if (!restoredActiveEntitlement) {
                // These strings are message keys for restoreFeedback.
                _restoreFeedback.value = "Premium:noPurchasesToRestore"
                return@ifActive
            }
            _restoreFeedback.value = "Premium:purchasesRestoredCompleted"
            purchaseCompleted = true
            coroutineScope.launch { finishEntitledPaywall(emptyList()) }
        }
    }

    fun onPostPurchaseRegistrationDone() {
        // This does nothing when no post-purchase registration is awaited.
        postPurchaseRegistration?.complete(Unit)
    }

    fun onPremiumCta() {
        ifActive {
            val upsell = config.premiumUpsell
            // Without an upsell, or while a purchase is running, a tap does nothing.
            if (upsell == null || purchaseInFlight) return@ifActive
            purchaseInFlight = true
            analytics.interaction(StartFreeTrialInteractionType)
            coroutineScope.launch {
                val result = effects.purchase(upsell) { openFunnel() }
                purchaseInFlight = false
                if (result.completed) purchaseCompleted = true
                result.subscription?.let(analytics::purchaseCompleted)
                finishPaywall(
                    upsell,
                    if (result.completed) result.productId else null,
                    purchaseRecorded = result.subscription != null,
                )
            }
        }
    }

    fun onPremiumDismissed() {
        ifActive {
            analytics.interaction(NoThanksInteractionType)
            closeFunnel()
            // Seen is stored in the background while the flow advances at once.
            coroutineScope.launch { effects.markPremiumUpsellSeen() }
            advance()
        }
    }

    fun onRestoreFeedbackShown() {
        _restoreFeedback.value = null
    }

    fun onResumed() {
        ifActive {
            refreshDeviceLocationOff()
            // Re-requests the current location on return to location search, only when no location
            // is known and nothing covers the screen.
            if (currentStep() == OnboardingStep.LocationSearch && !inputs.hasLocation && currentOverlay() == null) {
                coroutineScope.launch { effects.viewCurrentLocationIfAllowed() }
            }
        }
    }

    fun onSearchForLocation() {
        ifActive {
            analytics.interaction("search for location", OnboardingScreen.Confirmation)
            showOverlay(OnboardingOverlay.LocationPicker)
        }
    }

    fun onSignInRequested() {
        ifActive {
            // May store null, and dismissing the sign-in overlay then simply clears it.
            signInOpenedFrom = currentOverlay()
            showOverlay(OnboardingOverlay.SignIn)
        }
    }

    internal fun onRegistered(registered: Boolean) {
        ifActive {
            // Only a new registration during an active flow counts. A false value changes nothing.
            if (registered && !inputs.isRegistered) {
                registeredDuringFlow = true
                // A Google sign-in in progress marks the registration when it ends.
                if (!googleSignInInFlight) markRegistered()
            }
        }
    }

    internal fun onNotificationPrimerAssigned(assignment: NotificationPrimerAssignment) {
        // Locked when the user answered a drawn primer arm.
        if (notificationPrimerLocked) return
        notificationPrimerAssignment = assignment
        // Not applied while a permission request is running.
        if (currentStep() == OnboardingStep.EnableNotifications && notificationRequestsInFlight == 0) applyNotificationPrimer()
    }

    internal fun onPremiumStateChanged(premium: OnboardingPremiumState) {
        // Updates arriving before the first step, or after the flow finished, are dropped, and an
        // unchanged state skips replanning.
        if (_state.value is OnboardingUiState.Showing && inputs.premium != premium) {
            inputs = inputs.copy(premium = premium)
            replanAhead()
        }
    }

    internal fun onRegistrationSupportChanged(supported: Boolean) {
        // Like premium updates, this acts only while showing and only on an actual change.
        if (_state.value is OnboardingUiState.Showing && config.registrationOffered != supported) {
            config = config.copy(registrationOffered = supported)
            _registrationOffered.value = offersRegistration()
            replanAhead()
        }
    }

    fun onSignedIn() {
        ifActive {
            clearOverlay()
            // Moves the flow on at most once, and only for a user who was not registered when the
            // flow started or who registered during it.
            if (!signInAdvanced && (!inputs.isRegistered || registeredDuringFlow)) {
                signInAdvanced = true
                markRegistered()
                advance()
            }
        }
    }

    fun onSkipLocation() {
        ifActive { advance() }
    }

    fun onSkipWelcome() {
        ifActive {
            // Freezes the carousel decision on the first skip. The next line checks whether the
            // carousel will show, for analytics only.
            val skipsCarousel = decideSkipCarousel().skipsCarousel
            val showsCarousel = appliesTo(
                OnboardingStep.ValueProposition,
                config,
                inputs.copy(skipsValueProposition = skipsCarousel),
            )
            val offered = _registrationOffered.value
            analytics.interaction(
                if (offered) "welcome-skip-button" else ContinueAction,
                if (showsCarousel) OnboardingScreen.RegistrationProposalCarousel else OnboardingScreen.Location,
                linkCta = if (offered) SkipForNowInteractionMessage else null,
            )
            // The queue is replanned only when the decision changes the skip input, and before
            // advancing, so the next step is right.
            if (skipsCarousel != inputs.skipsValueProposition) {
                inputs = inputs.copy(skipsValueProposition = skipsCarousel)
                replanAhead()
            }
            advance()
        }
    }

    fun onSubscriptionHelpShown() {
        ifActive { analytics.subscriptionHelpViewed() }
    }

    fun onUseCurrentLocation() {
        ifActive {
            analytics.interaction(UseCurrentLocationInteractionType, OnboardingScreen.PrivacyModal)
            analytics.screenViewed(OnboardingScreen.PrivacyModal)
            coroutineScope.launch { resolveLocationRequest(interactionScreen = OnboardingScreen.Confirmation) }
        }
    }

    fun onValuePropCreateAccount() {
        ifActive {
            analytics.interaction(SignupInteractionType, OnboardingScreen.Signup)
            showOverlay(OnboardingOverlay.SignUpWithSocial)
        }
    }

    fun onValuePropDeclined() {
        ifActive {
            analytics.interaction(ContinueAction, OnboardingScreen.Location)
            advance()
        }
    }

    private fun showOverlay(overlay: OnboardingOverlay) {
        ifActive {
            // Re-reads the state to copy it with the overlay, keeping the step and
            // deviceLocationOff.
            val showing = _state.value as? OnboardingUiState.Showing
            if (showing != null) _state.value = showing.copy(overlay = overlay)
        }
    }

    private fun showPaywall(upsell: PremiumUpsellConfig) {
        // Each entry gets a number. If entry 1 resolves slowly and the user re-enters as entry 2,
        // entry 1's result is dropped.
        val entry = ++paywallEntries
        _paywall.value = PremiumUpsellPresentation.Resolving
        // Snapshot of owned products, excluded later when awaiting a new subscription.
        productIdsBeforePaywall = inputs.premium.productIds
        coroutineScope.launch {
            // A finished prefetch is used directly. Otherwise the paywall is resolved now.
            val presentation = prefetchedPaywall.value ?: effects.resolvePaywall(upsell)
            // A later entry to the paywall supersedes this one.
            if (paywallEntries == entry) _paywall.value = presentation
        }
    }

    /** Resolves the paywall for [upsell] ahead of time, when a subscription can be purchased. */
    private fun prefetchPaywall(upsell: PremiumUpsellConfig?) {
        prefetchedPaywall.value = null
        // There is no prefetch without an upsell or when inputs say subscriptions cannot be
        // purchased.
        if (upsell == null || !inputs.premium.canPurchaseSubscriptions) return
        coroutineScope.launch {
            val presentation = effects.resolvePaywall(upsell)
            // The config can have moved on while the paywall resolved.
            if (config.premiumUpsell == upsell) prefetchedPaywall.value = presentation
        }
    }

    /** Re-reads whether device location is off while the location step is showing. */
    private fun refreshDeviceLocationOff() {
        val showing = _state.value as? OnboardingUiState.Showing ?: return
        if (showing.step != OnboardingStep.EnableLocation) return
        val now = !effects.isDeviceLocationOn()
        // The state is republished only when the value actually changed.
        if (now != showing.deviceLocationOff) {
            _state.value = showing.copy(deviceLocationOff = now)
        }
    }

    /** Rebuilds the queue: the current step, then every later step that applies and was not seen. */
    internal fun replanAhead() {
        // When no step is showing, current is null and indexOf returns -1, so the whole order is
        // filtered and no head is kept.
        val current = (_state.value as? OnboardingUiState.Showing)?.step
        val stepOrder = config.stepOrder
        val head = listOfNotNull(current)
        // The tail takes the steps after the current one in config order, skipping history and
        // steps that no longer apply. For example, with order [Welcome, ValueProposition,
        // EnableLocation], current ValueProposition and location known, the tail is empty if
        // EnableLocation needs no location.
        val tail = stepOrder.drop(stepOrder.indexOf(current) + 1)
            .filter { it !in history && appliesTo(it, config, inputs) }

        queue = (head + tail).toMutableList()
    }
}

/**
 * Analytics interaction labels. The notification permission answer is logged under
 * SystemPermissionInteractionType.
 */
private const val ContinueAction = "continue"

private const val ContinueWithGoogleInteractionType = "continue with google"

private const val LocationPermissionInteractionType = "location permission"

private const val NoThanksInteractionType = "no thanks"

private const val SignupInteractionType = "signup"

private const val StartFreeTrialInteractionType = "start free trial"

private const val SystemPermissionInteractionType = "notification permission"

private const val SkipForNowInteractionMessage = "skip for now"

private const val UseCurrentLocationInteractionType = "use current location"
