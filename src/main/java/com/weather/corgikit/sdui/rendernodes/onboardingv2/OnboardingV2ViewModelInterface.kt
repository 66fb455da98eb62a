package com.weather.corgikit.sdui.rendernodes.onboardingv2

import android.app.Activity
import com.weather.corgikit.context.AppState
import com.weather.corgikit.privacy.Purpose
import kotlinx.coroutines.flow.StateFlow

interface OnboardingV2ViewModelInterface {
    val currentScreen: StateFlow<OnboardingScreen>
    val flowState: StateFlow<OnboardingFlowState>
    val registrationState: StateFlow<RegistrationState>
    val advertisingPurpose: Purpose?
    /** The premium upsell the screen should present (see [PremiumUpsellPresentation]). */
    val premiumUpsellPresentation: StateFlow<PremiumUpsellPresentation>
    /** Feedback message from the most recent paywall restore. */
    val restoreFeedbackMessage: StateFlow<String?>
    /**
     * When true, PostPurchaseRegistrationEffect shows the signup modal. It is read through State
     * by that effect.
     */
    val showPostPurchaseRegistrationModal: StateFlow<Boolean>

    fun onSkip()
    fun onAdvertisingConsentContinue()
    fun onUseCurrentLocation(
        onUserConfirmedConsent: () -> Unit,
        onHasViewedLocation: (AppState.Location) -> Unit,
    )
    fun onSearchForLocation()
    fun onSkipLocation()
    fun onAllowNotifications()
    fun onNotRightNow()
    fun onKeepNotificationsOff()
    fun onCreateAccount()
    fun onBack()
    fun onBackFromValueProp()
    /** Resolves the value of [premiumUpsellPresentation]. */
    fun resolvePremiumUpsellPresentation()
    /** Handles the premium upsell call to action; [activity] is the host Activity. */
    fun onPremiumUpsellCta(activity: Activity)
    /** Dismisses the pending premium upsell. */
    fun onPremiumUpsellDismiss()
    fun onPaywallPurchaseCompleted()
    /**
     * Called when the premium paywall's restore completes. [restoredActiveEntitlement]
     * tells whether an active entitlement was restored.
     */
    fun onPaywallRestoreCompleted(restoredActiveEntitlement: Boolean)
    /** Called once the screen has shown [restoreFeedbackMessage]. */
    fun onRestoreFeedbackShown()
    /**
     * Cancelling a purchase and dismissing the paywall are reported as separate events.
     */
    fun onPaywallPurchaseCancelled()
    fun onPaywallDismissed()
    fun onEmailSignIn()
    fun onGoogleSignIn()
    /**
     * The caller supplies both callbacks: one for confirmed consent and one for finishing the
     * location screen.
     */
    fun onEnableLocation(
        onUserConfirmedConsent: () -> Unit,
        onCompleteLocationScreen: () -> Unit,
    )
    /**
     * PostPurchaseRegistrationEffect calls this when the sub-config is missing, from the form's
     * pushSetupAction, and when the form navigates to another screen.
     */
    fun onPostPurchaseRegistrationDone()
}
