package com.weather.corgikit.ui.impl.onboarding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.flow
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.usecases.location.CurrentLocationFailure
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.context.usecases.notification.NotificationUseCase
import com.weather.corgikit.context.usecases.notification.NotificationUseCaseInterface
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.ConsentSyncHandler
import com.weather.corgikit.privacy.jsbridge.actions.OnSettingsAction
import com.weather.corgikit.profile.ProfileRulesRepository
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.rendernodes.onboarding.CompleteOnboardingUseCaseInterface
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingCompletion
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.staticassets.features.repository.PageKeysFeatureRepositoryInterface
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.permissions.PermissionLevelReader
import com.weather.purchases.api.BillingPeriod
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.Subscription
import com.weather.util.Result
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Performs the onboarding flow's side effects with the app's own services: the [AppStateRepository]
 * for the user's state, [ProfileRulesRepository] for registration, [PurchasesLib] for the upsell,
 * the location and notification use cases and permission readers for the permission steps,
 * [ConsentSyncHandler] for the ad consent, [SduiRepository] for the landing pages, and
 * [CompleteOnboardingUseCaseInterface] and [OnboardingCompletion] for the end of the flow. Activity-bound effects go through the
 * [SafeActivityProvider]'s current activity.
 */
internal class MainOnboardingEffects(
    private val appStateRepository: AppStateRepository,
    private val profileRules: ProfileRulesRepository,
    private val purchasesLib: PurchasesLib,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val currentLocationUseCase: CurrentLocationUseCase,
    private val locationPermissionReader: PermissionLevelReader,
    private val gpsEnabler: GPSEnabler,
    private val notificationUseCase: NotificationUseCaseInterface,
    private val notificationSelections: OnboardingNotificationSelections,
    private val consentSyncHandler: ConsentSyncHandler,
    private val sduiRepository: SduiRepository,
    private val pageKeysFeatureRepository: PageKeysFeatureRepositoryInterface,
    private val completeOnboardingUseCase: CompleteOnboardingUseCaseInterface,
    private val onboardingCompletion: OnboardingCompletion,
    private val safeActivityProvider: SafeActivityProvider,
    private val scope: CoroutineScope,
    private val logger: Logger,
) : OnboardingEffects {

    override suspend fun awaitActiveSubscription(excludedProductIds: Collection<String>): Subscription? {
        purchasesLib.refreshSubscription()
        return withTimeoutOrNull(ONBOARDING_SUBSCRIPTION_TIMEOUT_MS) {
            purchasesLib.activeDeviceSubscription
                .filterNotNull()
                .first { it.isActive && it.product.id !in excludedProductIds }
        }
    }

    /**
     * Setup is complete once the landing pages are loaded: with a location permission the viewed
     * location is awaited first, as the pages are fetched for it. Neither wait blocks the flow for
     * longer than its timeout.
     */
    override suspend fun awaitSetupComplete() {
        if (locationPermissionReader.isAnyLevelAllowed()) {
            withTimeoutOrNull(LOCATION_FETCH_WAIT_MS) {
                appStateRepository.flow { viewedLocation }.filterNotNull().first()
            }
        }
        if (appStateRepository.snapshot().viewedLocation == null) return
        withTimeoutOrNull(LANDING_PAGES_WAIT_MS) {
            landingPages().forEach { sduiRepository.awaitView(it) }
        }
    }

    /** Hands the user's onboarding choices to [completeOnboardingUseCase], then marks onboarding done. */
    override suspend fun completeOnboarding() {
        completeOnboardingUseCase()
        appStateRepository.update(inspectInfo()) { copy(isOnboardingCompleted = true) }
        onboardingCompletion.notifyFinished()
    }

    override suspend fun config(): OnboardingConfig =
        OnboardingConfig(
            // The support that is known now; later changes arrive through registrationSupported().
            registrationOffered = profileRules.isRegistrationSupported.replayCache.lastOrNull() == true,
            premiumUpsell = ONBOARDING_PREMIUM_UPSELL,
        )

    override suspend fun declineNotifications() {
        notificationSelections.clear()
    }

    override fun exitApp() {
        safeActivityProvider.activity?.finish()
    }

    override fun inputs(): OnboardingInputs = onboardingInputsFrom(appStateRepository.snapshot())

    override fun isDeviceLocationOn(): Boolean = gpsEnabler.isGPSOn()

    override fun isNotificationPromptPending(): Boolean = notificationUseCase.promptsOnRequest()

    /**
     * Due when the purchased product belongs to the upsell's tier, the upsell carries a
     * registration page, the feature flag is on, the app is not the Samsung build and the user
     * is not registered yet.
     */
    override suspend fun isPostPurchaseRegistrationDue(upsell: PremiumUpsellConfig, productId: String): Boolean {
        if (upsell.postPurchaseRegistration == null || productId !in upsell.tierProducts) return false
        val flagEnabled = featureFlagsRepository.config.first().isPostOnboardingPremiumRegistrationEnabled
        val state = appStateRepository.snapshot()
        return flagEnabled && state.appType != SAMSUNG_APP_TYPE && state.upsxIsRegistered != true
    }

    override suspend fun markPremiumUpsellSeen() {
        appStateRepository.update(inspectInfo()) { copy(hasSeenPremiumUpsell = true) }
    }

    override fun openAdvertisingSettings() {
        val activity = safeActivityProvider.activity ?: return
        OnSettingsAction.advertising(activity)
    }

    override fun openDeviceLocationSettings() {
        val activity = safeActivityProvider.activity ?: return
        try {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            logger.w(TAG, LoggingMetaTags.location) { "no location settings screen: ${e.message}" }
        }
    }

    override fun prefetchLandingPages() {
        scope.launch {
            landingPages().forEach { sduiRepository.asyncFetch(it) }
        }
    }

    override fun premiumState(): Flow<OnboardingPremiumState> =
        appStateRepository.flow { onboardingPremiumState() }

    override suspend fun purchase(upsell: PremiumUpsellConfig, onStarted: () -> Unit): PurchaseResult {
        val product = withTimeoutOrNull(ONBOARDING_SUBSCRIPTION_TIMEOUT_MS) {
            purchasesLib.availableProducts.findProduct(upsell.productId)
        }
        val activity = safeActivityProvider.activity
        if (product == null || activity == null) {
            logger.e(TAG, LoggingMetaTags.module) { "purchase: product ${upsell.productId} or activity unavailable" }
            return PurchaseResult(completed = false, productId = product?.id, subscription = null)
        }
        onStarted()
        // A failed billing flow counts as a purchase that did not complete.
        val completed = try {
            purchasesLib.launchAndAwaitBillingResult {
                purchasesLib.launchPurchaseFlow(product.id, product.offerToken, activity)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.module, e) { "purchase: billing flow failed for ${product.id}" }
            false
        }
        val subscription = if (completed) awaitActiveSubscription(emptyList()) else null
        return PurchaseResult(completed = completed, productId = product.id, subscription = subscription)
    }

    override fun registered(): Flow<Boolean> = profileRules.isUserRegistered

    override fun registrationSupported(): Flow<Boolean> = profileRules.isRegistrationSupported

    override suspend fun requestLocationPermission(
        onConsentConfirmed: () -> Unit,
        onPermissionGranted: () -> Unit,
    ): LocationRequestOutcome {
        val result = currentLocationUseCase(
            onConsentConfirmed = onConsentConfirmed,
            onPermissionGranted = onPermissionGranted,
        )
        return when {
            result !is Result.Failure -> LocationRequestOutcome.Resolved
            result.value == CurrentLocationFailure.ConsentModalCancelled -> LocationRequestOutcome.Cancelled
            result.value == CurrentLocationFailure.RequestInProgress -> LocationRequestOutcome.AlreadyInFlight
            else -> LocationRequestOutcome.Declined
        }
    }

    override suspend fun requestNotificationPermission(): Boolean {
        val result = notificationUseCase() ?: NotificationUseCase.PermissionResult.DENIED
        notificationSelections.onPermissionResult(result)
        return result.isAllowed()
    }

    override suspend fun requestNotificationPermissionOnce(): Boolean {
        val result = notificationUseCase.askOnceOrDenied(logger)
        notificationSelections.onPermissionResult(result)
        return result.isAllowed()
    }

    /**
     * The RevenueCat paywall when the in-app purchase flag is on, the app is not the Samsung build
     * and the upsell's offering asks for it; otherwise the custom upsell, which mentions a trial when
     * the upsell's product offers a seven-day one.
     */
    override suspend fun resolvePaywall(upsell: PremiumUpsellConfig): PremiumUpsellPresentation {
        val iapEnabled = featureFlagsRepository.config.first().isRevCatInAppPurchasesEnabled
        if (iapEnabled && appStateRepository.snapshot().appType != SAMSUNG_APP_TYPE) {
            val offering = purchasesLib.getPaywallOffering(upsell.offeringIdentifier)
            if (offering != null && offering.shouldRenderRevenueCatPaywall()) {
                return PremiumUpsellPresentation.RevenueCatPaywall(offering)
            }
        }
        val product = withTimeoutOrNull(PAYWALL_ARRIVAL_TIMEOUT_MS) {
            purchasesLib.availableProducts.findProduct(upsell.productId)
        }
        val trial = product?.freeTrialPeriod
        return PremiumUpsellPresentation.CustomUpsell(
            hasSevenDayTrial = trial == BillingPeriod.SEVEN_DAYS || trial == BillingPeriod.ONE_WEEK,
        )
    }

    override suspend fun saveAdvertisingConsent() {
        consentSyncHandler.sync(appStateRepository.awaitActivation().privacyPurposes)
    }

    /** Views the current location when GPS is on and a location permission is granted; never prompts. */
    override suspend fun viewCurrentLocationIfAllowed() {
        if (!gpsEnabler.isGPSOn() || !locationPermissionReader.isAnyLevelAllowed()) return
        currentLocationUseCase(setAsViewed = true, showGoToSettings = false)
    }

    override fun viewedLocation(): Flow<AppState.Location?> = appStateRepository.flow { viewedLocation }

    private suspend fun landingPages(): Set<String> =
        pageKeysFeatureRepository.pageKeysConfigFlow.first().landingPage

    private companion object {
        const val SAMSUNG_APP_TYPE = "flagshipSamsung"
        /** How long the setup step waits for the viewed location once permission is granted. */
        const val LOCATION_FETCH_WAIT_MS = 3_000L
        /** How long the setup step waits for the landing pages. */
        const val LANDING_PAGES_WAIT_MS = 10_000L
    }
}

/** Asks for notification permission, but never throws: any failure is logged and treated as a denial. */
internal suspend fun NotificationUseCaseInterface.askOnceOrDenied(logger: Logger): NotificationUseCase.PermissionResult = try {
    // The CancellationException clause must stay above the Exception clause: CancellationException
    // is an Exception, so reordering would turn cancellation into DENIED.
    askOnce()
} catch (e: CancellationException) {
    // Never swallow cooperative cancellation.
    throw e
} catch (e: NotImplementedError) {
    // Unimplemented stubs are re-thrown rather than treated as a refusal.
    throw e
} catch (e: Exception) {
    // Treat a notification-request failure as a refusal, but log it.
    logger.e(TAG, LoggingMetaTags.module, e) { "notification request failed; treated as a refusal" }
    // Errors other than NotImplementedError are not caught and propagate.
    NotificationUseCase.PermissionResult.DENIED
}

private const val TAG = "MainOnboardingEffects"
