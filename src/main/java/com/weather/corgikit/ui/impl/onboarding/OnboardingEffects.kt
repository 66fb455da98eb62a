package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.context.AppState
import com.weather.purchases.api.Subscription
import kotlinx.coroutines.flow.Flow

/**
 * Side effects the onboarding view hands to the host.
 *
 * The view renders from [OnboardingInputs]/[inputs] and decides the flow; the host performs these
 * operations and produces the data the view waits for or reacts to.
 */
interface OnboardingEffects {
    // Waits for an active subscription whose product is not in [excludedProductIds].
    suspend fun awaitActiveSubscription(excludedProductIds: Collection<String>): Subscription?

    suspend fun awaitSetupComplete()

    suspend fun completeOnboarding()

    suspend fun config(): OnboardingConfig

    suspend fun declineNotifications()

    fun exitApp()

    /**
     * This returns a single value; the Flow-returning members are the ones that report later
     * changes.
     */
    fun inputs(): OnboardingInputs

    fun isDeviceLocationOn(): Boolean

    fun isNotificationPromptPending(): Boolean

    suspend fun isPostPurchaseRegistrationDue(upsell: PremiumUpsellConfig, productId: String): Boolean

    suspend fun markPremiumUpsellSeen()

    fun openAdvertisingSettings()

    fun openDeviceLocationSettings()

    fun prefetchLandingPages()

    fun premiumState(): Flow<OnboardingPremiumState>

    /**
     * onStarted fires while the purchase is still in progress, so the view can react before this
     * call returns its result.
     */
    suspend fun purchase(upsell: PremiumUpsellConfig, onStarted: () -> Unit): PurchaseResult

    fun registered(): Flow<Boolean>

    fun registrationSupported(): Flow<Boolean>

    /**
     * The callbacks report intermediate steps while the request is still suspended; the returned
     * outcome arrives only when the whole request ends.
     */
    suspend fun requestLocationPermission(
        onConsentConfirmed: () -> Unit,
        onPermissionGranted: () -> Unit,
    ): LocationRequestOutcome

    suspend fun requestNotificationPermission(): Boolean

    suspend fun requestNotificationPermissionOnce(): Boolean

    suspend fun resolvePaywall(upsell: PremiumUpsellConfig): PremiumUpsellPresentation

    suspend fun saveAdvertisingConsent()

    suspend fun viewCurrentLocationIfAllowed()

    fun viewedLocation(): Flow<AppState.Location?>
}
