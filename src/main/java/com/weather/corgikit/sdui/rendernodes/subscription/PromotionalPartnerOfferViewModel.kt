/*
 * Keeps one observable state for a promotional partner offer flow that starts as Loading and
 * becomes Success on the first mutation. Every mutator either builds a fresh Success from its
 * defaults or copies the current one, so fields set earlier survive later updates. Init reads the
 * current modal variant and listens to user registration and logout events for the ViewModel's
 * lifetime. The eligibility checks read feature flags, an app-state snapshot and context params,
 * and the load methods write their results into state. getAssets is serialized by a mutex and
 * falls back to Loading on failure, while forceReset clears the phase flags and rebuilds state
 * around the modal variant.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.isEnglishUS
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.globals.dismissAllModals
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PostPurchaseRegistrationConfig
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Assets
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * bottomSheetModal supplies the variant and modal dismissal, upsxLib supplies user events and
 * assets, and the three repositories feed the eligibility gates.
 */
class PromotionalPartnerOfferViewModel(
    private val bottomSheetModal: ApplicationModal,
    private val upsxLib: UpsxLib,
    private val appState: AppStateRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val contextDataRepository: ContextDataRepository,
    private val navigation: Navigation,
    private val logger: Logger
) : ViewModel() {

    /**
     * DEEPLINK is the only value, and no method here writes registrationTriggerSource, so it stays
     * null unless state is built elsewhere.
     */
    enum class RegistrationTriggerSource { DEEPLINK }

    companion object {
        private const val TAG = "PromotionalPartnerOfferViewModel"
        /**
         * Compared for equality with the methodType of a Registered event to decide isSocialLogin.
         */
        private const val LOGIN_METHOD_GOOGLE = "google"
        private const val PREMIUM_PRO_ANNUAL = "premium.pro.annual"
    }

    /**
     * Loading carries no data; Success defaults every flag to false, every optional to null and
     * the variant to FullStack, so a transition from Loading sets only the field being changed.
     */
    sealed interface State {
        data object Loading : State
        data class Success(
            val isEligibleForPromotion: Boolean = false,
            val hasPremiumOnboardingDisplayed: Boolean = false,
            val hasTriggeredSignup: Boolean = false,
            val isNavigatedFromPromotionCard: Boolean = false,
            val modelVariant: ModalVariant = ModalVariant.FullStack,
            val isSocialLogin: Boolean = false,
            val isFlowForRegistration: Boolean = false,
            val registrationTriggerSource: RegistrationTriggerSource? = null,
            val assets: Assets? = null,
            // `null` until [loadWalkthroughEligibility] has resolved it.
            val isWalkthroughEligible: Boolean? = null,
            // Set by [loadPostPurchaseRegistrationEligibility] together with the resolved config.
            val postPurchaseRegistrationResolved: Boolean = false,
            val resolvedPostPurchaseRegistration: PostPurchaseRegistrationConfig? = null
        ) : State
    }
    /**
     * All writes go through update, except forceReset and the getAssets failure path, which assign
     * whole states.
     */
    private val _uiState = MutableStateFlow<State>(State.Loading)
    val uiState: StateFlow<State> = _uiState.asStateFlow()

    @Volatile
    private var hasInvokedPromotionModal = false

    // Lets only the first caller of [tryBeginWalkthroughPhase] start the walkthrough phase.
    @Volatile
    private var walkthroughPhaseBegun = false

    /**
     * Assigned from init and forceReset, which launch the variant-loading coroutine into it.
     */
    private var job: Job by cancelingJob()

    /**
     * Held for the whole of getAssets, so a second call waits for the first fetch and then finds
     * the stored assets.
     */
    private val mutex = Mutex()

    init {
        logger.d(TAG, LoggingMetaTags.upsx) { "init: Starting ViewModel initialization" }

        // Launched because reading the variant suspends; a Success that already exists keeps its
        // other fields and takes only the new variant.
        job = viewModelScope.launch {
            val variant = currentModalVariantOrDefault()
            _uiState.update { state ->
                when (state) {
                    is State.Loading -> State.Success(modelVariant = variant)
                    is State.Success -> state.copy(modelVariant = variant)
                }
            }
        }

        // Collected in viewModelScope, so the subscription ends when the ViewModel is cleared.
        upsxLib.userChangesFlow.onEach { event ->
            when (event) {
                is UserChangedEvent.Registered -> {
                    logger.d(TAG, LoggingMetaTags.upsx) { "Registration detected, methodType=${event.methodType}" }

                    // A Google registration counts as a social login.
                    _uiState.update { state ->
                        when (state) {
                            is State.Loading -> State.Success(
                                isSocialLogin = event.methodType == LOGIN_METHOD_GOOGLE,
                                isFlowForRegistration = true
                            )
                            is State.Success -> state.copy(
                                isSocialLogin = event.methodType == LOGIN_METHOD_GOOGLE,
                                isFlowForRegistration = true
                            )
                        }
                    }
                }
                is UserChangedEvent.LoggedOut -> {
                    // A logout while still Loading leaves the state untouched, because only
                    // Success has these fields to clear.
                    _uiState.update { state ->
                        if (state is State.Success) {
                            state.copy(
                                isSocialLogin = false,
                                isFlowForRegistration = false,
                            )
                        } else {
                            state
                        }
                    }
                }
                else -> { /* ignore other events */ }
            }
        }.launchIn(viewModelScope)
    }

    // MARK: - Internal helpers
    private suspend fun currentModalVariantOrDefault(): ModalVariant {
        // With no modal open there is no current variant to read, so FullStack is the default.
        return if (!bottomSheetModal.hasModals()) {
            ModalVariant.FullStack
        } else {
            bottomSheetModal.getCurrentVariant()
        }
    }

    // MARK: - Eligibility
    /**
     * Returns [config] when every gate passes, otherwise `null`. Gates checked in order:
     * config present, feature flag `isPostOnboardingPremiumRegistrationEnabled` on, not the
     * Samsung app, user not registered yet, `deviceMayHaveProfile == "true"`, and one of the
     * config's trigger products among the active premium subscription product ids.
     */
    suspend fun shouldShowPostPurchaseRegistration(
        config: PostPurchaseRegistrationConfig?
    ): PostPurchaseRegistrationConfig? {
        // Local helper that logs the failing gate and returns null, so each check can end the
        // function with return fail(...).
        fun fail(reason: String): PostPurchaseRegistrationConfig? {
            logger.d(TAG, LoggingMetaTags.upsx) { "gate FAIL: $reason" }
            return null
        }

        if (config == null) {
            return fail("config is null (Contentful field not populated on this entry)")
        }
        // first() suspends until the flags flow emits a value.
        val flags = featureFlagsRepository.config.first()
        if (!flags.isPostOnboardingPremiumRegistrationEnabled) {
            return fail("isPostOnboardingPremiumRegistrationEnabled=false")
        }
        val snapshot = appState.snapshot()
        if (snapshot.appType == "flagshipSamsung") {
            return fail("appType=FLAGSHIP_SAMSUNG")
        }
        // Compared with true so that a null registration status does not fail this gate.
        if (snapshot.upsxIsRegistered == true) {
            return fail("upsxIsRegistered=true (user already registered)")
        }

        val params = contextDataRepository.contextParams.value
        // A null params object or any value other than the string "true" fails here.
        if (params?.deviceMayHaveProfile != "true") {
            return fail(
                "deviceMayHaveProfile=${params?.deviceMayHaveProfile} (region does not support profile)"
            )
        }

        val activeProducts = snapshot.premiumSubscriptionProductIds
        val triggerProducts = config.triggerProducts
        // For example, active ids [a, b] and triggers [b] match; an empty trigger list never
        // matches, so the result is null.
        val hasMatchingProduct = triggerProducts.any { activeProducts.contains(it) }
        if (!hasMatchingProduct) {
            return fail(
                "SKU mismatch \u2014 activeProductIds=$activeProducts, triggerProducts=${config.triggerProducts}"
            )
        }

        logger.d(TAG, LoggingMetaTags.upsx) {
            "shouldShowPostPurchaseRegistration: eligible (activeProductIds=$activeProducts, triggerProducts=${config.triggerProducts})"
        }
        return config
    }

    /**
     * Returns `true` when the walkthrough may be shown. Gates checked in order: walkthrough
     * config and post-purchase registration config present, feature flag
     * `isPostOnboardingPremiumRegistrationEnabled` on, not the Samsung app, device language
     * en-US, `deviceMayHaveProfile == "true"`, and one of the trigger products among the
     * active premium subscription product ids.
     */
    suspend fun isWalkthroughEligible(
        walkthrough: WalkthroughConfig?,
        postPurchaseRegistration: PostPurchaseRegistrationConfig?
    ): Boolean {
        // Same early-return pattern as the registration gate, but returns false.
        fun fail(reason: String): Boolean {
            logger.d(TAG, LoggingMetaTags.upsx) { "walkthrough gate FAIL: $reason" }
            return false
        }

        if (walkthrough == null) {
            return fail("walkthrough config is null")
        }
        if (postPurchaseRegistration == null) {
            return fail(
                "postPurchaseRegistration config is null (SKU allowlist missing)"
            )
        }
        val flags = featureFlagsRepository.config.first()
        if (!flags.isPostOnboardingPremiumRegistrationEnabled) {
            return fail("isPostOnboardingPremiumRegistrationEnabled=false")
        }

        val snapshot = appState.snapshot()
        if (snapshot.appType == "flagshipSamsung") {
            return fail("appType=FLAGSHIP_SAMSUNG")
        }
        // This gate exists only for the walkthrough; unlike the registration check, the
        // walkthrough gates never look at whether the user is already registered.
        val isEnglishUS = snapshot.isEnglishUS()
        if (!isEnglishUS) {
            return fail(
                "deviceLanguage=${snapshot.deviceLanguage}, expected en-US"
            )
        }

        val params = contextDataRepository.contextParams.value
        if (params?.deviceMayHaveProfile != "true") {
            return fail(
                "deviceMayHaveProfile=${params?.deviceMayHaveProfile} (region does not support profile)"
            )
        }

        val activeProducts = snapshot.premiumSubscriptionProductIds
        val triggerProducts = postPurchaseRegistration.triggerProducts
        // For example, active ids [x] and triggers [y, z] share nothing, so this returns false.
        val hasMatchingProduct = triggerProducts.any { activeProducts.contains(it) }
        if (!hasMatchingProduct) {
            return fail(
                "SKU mismatch \u2014 activeProductIds=$activeProducts, triggerProducts=${postPurchaseRegistration.triggerProducts}"
            )
        }

        logger.d(TAG, LoggingMetaTags.upsx) {
            "isWalkthroughEligible: eligible (activeProductIds=$activeProducts)"
        }
        return true
    }

    /**
     * Evaluates [shouldShowPostPurchaseRegistration] and stores the resolved config in the state.
     */
    suspend fun loadPostPurchaseRegistrationEligibility(
        postPurchaseRegistration: PostPurchaseRegistrationConfig?
    ) {
        // Resolved before the update because the update lambda cannot suspend and may be run more
        // than once.
        val resolved = shouldShowPostPurchaseRegistration(postPurchaseRegistration)
        // The resolved flag is set even when the config comes back null, which tells "evaluated
        // and ineligible" apart from "not yet evaluated".
        _uiState.update { state ->
            when (state) {
                is State.Loading -> State.Success(
                    postPurchaseRegistrationResolved = true,
                    resolvedPostPurchaseRegistration = resolved
                )
                is State.Success -> state.copy(
                    postPurchaseRegistrationResolved = true,
                    resolvedPostPurchaseRegistration = resolved
                )
            }
        }
    }

    /**
     * Evaluates [isWalkthroughEligible] and stores the result in the state's `isWalkthroughEligible`.
     */
    suspend fun loadWalkthroughEligibility(
        walkthrough: WalkthroughConfig?,
        postPurchaseRegistration: PostPurchaseRegistrationConfig?
    ) {
        // Evaluated outside the update for the same reason as in
        // loadPostPurchaseRegistrationEligibility.
        val eligible = isWalkthroughEligible(walkthrough, postPurchaseRegistration)
        // After this runs, isWalkthroughEligible is non-null, so null in state means this method
        // has not finished yet.
        _uiState.update { state ->
            when (state) {
                is State.Loading -> State.Success(isWalkthroughEligible = eligible)
                is State.Success -> state.copy(isWalkthroughEligible = eligible)
            }
        }
    }

    // Dismisses every open modal, clears the navigation stack and resets the state.
    fun dismissModalsAndReset() {
        // Runs in order: dismiss modals, clear navigation to the root, then reset, so the reset
        // reads the variant after the modals are gone and usually gets FullStack.
        viewModelScope.launch {
            bottomSheetModal.dismissAllModals(logger)
            navigation.clearStackToRoot()
            forceReset()
        }
    }

    /**
     * The delay defaults to zero, so the state is rebuilt as soon as the coroutine runs.
     */
    fun forceReset(emulateDelayInMs: Duration = 0.toDuration(DurationUnit.MILLISECONDS)) {
        logger.d(TAG, LoggingMetaTags.upsx) { "forceReset: Called with emulateDelayInMs=$emulateDelayInMs" }
        // Both flags are cleared at once, before the delayed rebuild, so tryBeginWalkthroughPhase
        // returns true again straight after this call.
        hasInvokedPromotionModal = false
        walkthroughPhaseBegun = false
        job = viewModelScope.launch {
            delay(emulateDelayInMs)
            // Replaces the state wholesale, dropping assets, eligibility results and every flag;
            // only the freshly read variant is kept.
            _uiState.value = State.Success(modelVariant = currentModalVariantOrDefault())
        }
    }

    fun navigateFromPromotionCard() {
        logger.d(TAG, LoggingMetaTags.upsx) { "navigateFromPromotionCard: Called, currentState=${_uiState.value}" }
        // The lambda logs inside update, so a retried update may log the new state more than once.
        _uiState.update { state ->
            val newState = when (state) {
                is State.Loading -> State.Success(isNavigatedFromPromotionCard = true)
                is State.Success -> state.copy(isNavigatedFromPromotionCard = true)
            }
            logger.d(TAG, LoggingMetaTags.upsx) { "navigateFromPromotionCard: State updated to $newState" }
            newState
        }
    }

    fun triggerPremiumOnboarding() {
        logger.d(TAG, LoggingMetaTags.upsx) { "triggerPremiumOnboarding: Called, currentState=${_uiState.value}" }
        // Loading turns into a Success with only this flag set, and any other Success fields are
        // kept.
        _uiState.update { state ->
            val newState = when (state) {
                is State.Loading -> State.Success(hasPremiumOnboardingDisplayed = true)
                is State.Success -> state.copy(hasPremiumOnboardingDisplayed = true)
            }
            logger.d(TAG, LoggingMetaTags.upsx) { "triggerPremiumOnboarding: State updated to $newState" }
            newState
        }
    }

    fun triggerSignupFlow() {
        logger.d(TAG, LoggingMetaTags.upsx) { "triggerSignupFlow: Called, currentState=${_uiState.value}" }
        // Same pattern as triggerPremiumOnboarding, setting hasTriggeredSignup instead.
        _uiState.update { state ->
            val newState = when (state) {
                is State.Loading -> State.Success(hasTriggeredSignup = true)
                is State.Success -> state.copy(hasTriggeredSignup = true)
            }
            logger.d(TAG, LoggingMetaTags.upsx) { "triggerSignupFlow: State updated to $newState" }
            newState
        }
    }

    /**
     * The first call returns true and marks the phase as begun; later calls return false until
     * forceReset clears the flag.
     */
    fun tryBeginWalkthroughPhase(): Boolean {
        if (walkthroughPhaseBegun) {
            return false
        }
        walkthroughPhaseBegun = true
        return true
    }

    /**
     * After the base cleanup runs, forceReset clears the two phase flags and launches a rebuild in
     * viewModelScope.
     */
    public override fun onCleared() {
        logger.d(TAG, LoggingMetaTags.upsx) { "onCleared: ViewModel being cleared" }
        super.onCleared()
        forceReset()
    }

    // MARK: - Mutations
    /**
     * Fetches the UPSX assets; the fetch is skipped when the state already holds them.
     */
    fun getAssets() {
        logger.d(TAG, LoggingMetaTags.upsx) { "getAssets: Called" }
        viewModelScope.launch {
            // Reading and fetching under the lock keeps two overlapping calls from both seeing
            // null assets and fetching twice.
            mutex.withLock {
                val currentState = _uiState.value

                logger.d(TAG, LoggingMetaTags.upsx) { "getAssets: Current state=$currentState" }

                // Loading has no assets field, so it counts as having none and leads to a fetch.
                val existingAssets = when (currentState) {
                    is State.Loading -> null
                    is State.Success -> currentState.assets
                }
                if (existingAssets != null) {
                    logger.d(TAG, LoggingMetaTags.upsx) { "getAssets: Assets already exist, skipping fetch. existingCode=${existingAssets}" }
                    // Returning from launch still releases the mutex, because withLock unlocks in
                    // a finally block.
                    return@launch
                }

                logger.d(TAG, LoggingMetaTags.upsx) { "getAssets: Fetching assets from upsxLib..." }
                // Returns a Result, so failures come back as values instead of thrown exceptions.
                val result = upsxLib.getAssets()

                logger.d(TAG, LoggingMetaTags.upsx) { "getAssets: Result isSuccess=${result.isSuccess}, value=${result.getOrNull()}, error=${result.exceptionOrNull()}" }

                if (result.isSuccess) {
                    // Copying keeps the flags already present in Success, and a Loading state
                    // becomes a Success that holds only the assets.
                    _uiState.update { currentState ->
                        val newState = when (currentState) {
                            is State.Loading -> State.Success(
                                assets = result.getOrNull()
                            )

                            is State.Success -> currentState.copy(
                                assets = result.getOrNull()
                            )
                        }
                        logger.d(TAG, LoggingMetaTags.upsx) { "getAssets: State updated to $newState" }
                        newState
                    }
                } else {
                    // On failure: Reset to Loading to allow retry
                    logger.d(TAG, LoggingMetaTags.upsx) { "getAssets: Failed, resetting to Loading state" }
                    // Replacing the whole state with Loading also discards every Success field,
                    // and the next getAssets call sees no assets and fetches again.
                    _uiState.value = State.Loading
                }
            }
        }
    }
}
