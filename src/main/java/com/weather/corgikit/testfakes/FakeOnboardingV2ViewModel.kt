/*
 * Keeps the onboarding position in one mutable state flow that every user-action method reads and
 * replaces, with no I/O or timing involved. Forward actions all go through advance(), back actions
 * use onBack or onBackFromValueProp, and the remaining no-op callbacks leave the state untouched.
 * currentScreen is a derived flow that follows flowState through an eagerly started collection.
 * The repository is read only by advance(), and only as a snapshot at the moment it is called.
 */
package com.weather.corgikit.testfakes

import android.app.Activity
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingFlowState
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingScreen
import com.weather.corgikit.sdui.rendernodes.onboardingv2.OnboardingV2ViewModelInterface
import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumUpsellPresentation
import com.weather.corgikit.sdui.rendernodes.onboardingv2.RegistrationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * In-process [OnboardingV2ViewModelInterface] fake that drives an [OnboardingFlowState] starting at
 * Welcome, followed by ValueProposition, EnableLocation and EnableNotifications.
 *
 * Most user actions simply advance to the next remaining screen ([onAdvertisingConsentContinue],
 * [onPaywallPurchaseCompleted], etc.). [onBack] and [onBackFromValueProp] move back using a
 * simplified reverse mapping.
 *
 * Defaults to a [FakeAppStateRepository] holding an [AppState] in which the user is not registered.
 */
class FakeOnboardingV2ViewModel(
    private val appStateRepository: AppStateRepository =
        FakeAppStateRepository(MutableStateFlow(AppState(upsxIsRegistered = false))),
) : OnboardingV2ViewModelInterface {

    /**
     * The Unconfined dispatcher runs the eager stateIn collection in the constructing thread until
     * its first suspension, so currentScreen already matches the initial state once construction
     * returns.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    /**
     * Invariant kept by advance and the back methods: currentScreen never appears in
     * remainingScreens, which lists the screens still ahead in order.
     */
    private val _flowState = MutableStateFlow<OnboardingFlowState>(
        OnboardingFlowState.InProgress(
            currentScreen = OnboardingScreen.Welcome,
            completedScreens = emptySet(),
            remainingScreens = listOf(
                OnboardingScreen.ValueProposition,
                OnboardingScreen.EnableLocation,
                OnboardingScreen.EnableNotifications,
            ),
        ),
    )
    override val flowState: StateFlow<OnboardingFlowState> = _flowState.asStateFlow()

    /**
     * Completed has no current screen, so it is shown as EnableNotifications, the last screen of
     * the default flow; Welcome is only the seed value before the first emission.
     */
    override val currentScreen: StateFlow<OnboardingScreen> =
        flowState
            .map { state ->
                when (state) {
                    is OnboardingFlowState.InProgress -> state.currentScreen
                    is OnboardingFlowState.Completed -> OnboardingScreen.EnableNotifications
                }
            }
            .stateIn(scope, SharingStarted.Eagerly, OnboardingScreen.Welcome)

    /**
     * These flows are created with fixed values and are never written afterwards, so collectors
     * see a single constant value.
     */
    override val registrationState: StateFlow<RegistrationState> =
        MutableStateFlow(RegistrationState(true, false))

    override val showPostPurchaseRegistrationModal: StateFlow<Boolean> =
        MutableStateFlow(false)

    override val premiumUpsellPresentation: StateFlow<PremiumUpsellPresentation> =
        MutableStateFlow(PremiumUpsellPresentation.CustomUpsell)

    override val restoreFeedbackMessage: StateFlow<String?> =
        MutableStateFlow(null)

    override val advertisingPurpose: Purpose? = null

    override fun onSearchForLocation() = advance()
    override fun onUseCurrentLocation(
        onUserConfirmedConsent: () -> Unit,
        onHasViewedLocation: (AppState.Location) -> Unit,
    ) = advance()

    override fun onEnableLocation(
        onUserConfirmedConsent: () -> Unit,
        onCompleteLocationScreen: () -> Unit,
    ) = advance()

    override fun onSkipLocation() = advance()
    override fun onAllowNotifications() = advance()
    override fun onKeepNotificationsOff() = advance()
    override fun onAdvertisingConsentContinue() = advance()

    override fun onPremiumUpsellCta(activity: Activity) = advance()
    override fun onPremiumUpsellDismiss() = advance()

    override fun resolvePremiumUpsellPresentation() { /* no-op */ }

    /**
     * Only acts on ValueProposition; the screen is pushed back to the front of the queue, e.g.
     * current VP with remaining [EL, EN] becomes current Welcome with remaining [VP, EL, EN], and
     * completedScreens is left as it is.
     */
    override fun onBackFromValueProp() {
        val state = _flowState.value as? OnboardingFlowState.InProgress ?: return
        if (state.currentScreen == OnboardingScreen.ValueProposition) {
            _flowState.value = state.copy(
                currentScreen = OnboardingScreen.Welcome,
                remainingScreens = listOf(OnboardingScreen.ValueProposition) + state.remainingScreens,
            )
        }
    }

    override fun onBack() {
        // Simplified reverse mapping: the current screen goes back to the front of the remaining
        // screens and the target below becomes current. Nothing happens on Welcome.
        val state = _flowState.value as? OnboardingFlowState.InProgress ?: return
        // EnableLocation goes to Welcome rather than ValueProposition, matching the path a
        // registered user takes when advance() skips ValueProposition.
        val target = when (state.currentScreen) {
            OnboardingScreen.Welcome -> return
            OnboardingScreen.ValueProposition -> OnboardingScreen.Welcome
            OnboardingScreen.EnableLocation -> OnboardingScreen.Welcome
            OnboardingScreen.EnableNotifications -> OnboardingScreen.EnableLocation
            // Screens outside the default flow all return to Welcome.
            OnboardingScreen.AppCustomization,
            OnboardingScreen.LocationSearch,
            OnboardingScreen.PremiumUpsell,
            OnboardingScreen.AdvertisingConsent,
            -> OnboardingScreen.Welcome
        }
        // completedScreens is not changed here, so a screen reached again by going back stays in
        // the completed set.
        _flowState.value = state.copy(
            currentScreen = target,
            remainingScreens = listOf(state.currentScreen) + state.remainingScreens,
        )
    }

    override fun onCreateAccount() = advance()
    override fun onEmailSignIn() = advance()
    override fun onGoogleSignIn() = advance()
    override fun onRestoreFeedbackShown() { /* no-op */ }
    override fun onPostPurchaseRegistrationDone() { /* no-op */ }
    override fun onNotRightNow() = advance()
    override fun onSkip() = advance()
    override fun onPaywallPurchaseCompleted() = advance()
    override fun onPaywallPurchaseCancelled() { /* no-op */ }
    override fun onPaywallDismissed() = advance()
    /**
     * A restore without an active entitlement leaves the user on the current screen.
     */
    override fun onPaywallRestoreCompleted(restoredActiveEntitlement: Boolean) {
        if (restoredActiveEntitlement) advance()
    }

    /**
     * Moves the current screen into completedScreens and takes the head of the queue; e.g. Welcome
     * with remaining [VP, EL, EN] becomes VP with remaining [EL, EN]. Calls after Completed do
     * nothing.
     */
    private fun advance() {
        val state = _flowState.value as? OnboardingFlowState.InProgress ?: return
        var remaining = state.remainingScreens
        // If the user is already registered and the next remaining screen is ValueProposition,
        // skip it on forward progression.
        if (appStateRepository.snapshot().upsxIsRegistered == true &&
            remaining.firstOrNull() == OnboardingScreen.ValueProposition
        ) {
            // For a registered user on Welcome, remaining [VP, EL, EN] becomes [EL, EN], so
            // EnableLocation is next and ValueProposition never enters completedScreens.
            remaining = remaining.drop(1)
        }
        // On EnableNotifications with an empty queue, the flow finishes as Completed and includes
        // the last screen in completedScreens.
        if (remaining.isEmpty()) {
            _flowState.value = OnboardingFlowState.Completed(
                completedScreens = state.completedScreens + state.currentScreen,
            )
            return
        }
        _flowState.value = state.copy(
            currentScreen = remaining.first(),
            completedScreens = state.completedScreens + state.currentScreen,
            remainingScreens = remaining.drop(1),
        )
    }
}
