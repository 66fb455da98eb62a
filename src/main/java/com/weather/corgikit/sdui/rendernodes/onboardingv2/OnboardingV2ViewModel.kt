/*
 * Runs a multi-screen onboarding flow as a state machine held in one MutableStateFlow, which is
 * either InProgress (current, completed and remaining screens) or Completed. UI callbacks and
 * three observers started in onDataChanged move the flow forward through completeCurrentScreen,
 * which marks the current screen done, drops upcoming screens that no longer apply, and launches
 * the completion use case once nothing remains. The premium upsell step first resolves whether to
 * show a custom upsell or a RevenueCat paywall. Purchase and restore callbacks then wait for an
 * active subscription and, when eligible, suspend on a post-purchase registration modal until
 * onPostPurchaseRegistrationDone resumes them. Several StateFlows mirror AppStateRepository
 * fields, and the observers only run after onDataChanged has been called.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.Offering
import com.weather.corgikit.analytics.util.PurchaseAnalyticsHandler
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.isAtLeastSubscribedTo
import com.weather.corgikit.context.usecases.location.CurrentLocationFailure
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.context.usecases.notification.NotificationUseCaseInterface
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.notification.MarketingAlertType
import com.weather.corgikit.sdui.rendernodes.onboarding.CompleteOnboardingUseCaseInterface
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModelBehavior
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.staticassets.features.repository.PageKeysFeatureRepositoryInterface
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.permissions.AdsPermissionReaderInterface
import com.weather.permissions.PermissionLevelReader
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.Subscription
import com.weather.resources.LightColors
import com.weather.upsx.UpsxLib
import com.weather.util.Result
import com.weather.util.coroutines.cancelingJob
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import java.util.Locale
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * screenOrder sets the default sequence and must not be empty, because the initial state calls
 * first() on it. requestCurrentLocation can be injected; the default runs the location use case
 * and returns false when the use case is null or shouldAdvanceAfterLocationRequest rejects its
 * result. The caller's callbacks are forwarded as onConsentConfirmed and onPermissionGranted.
 */
class OnboardingV2ViewModel(
    data: OnboardingV2ViewModelData,
    private val screenOrder: List<OnboardingScreen> = listOf(
        OnboardingScreen.Welcome,
        OnboardingScreen.ValueProposition,
        OnboardingScreen.EnableLocation,
        OnboardingScreen.EnableNotifications,
        OnboardingScreen.PremiumUpsell,
        OnboardingScreen.AdvertisingConsent,
        OnboardingScreen.AppCustomization,
        OnboardingScreen.LocationSearch,
    ),
    private val appStateRepository: AppStateRepository,
    private val registrationViewModel: RegistrationViewModelBehavior,
    private val contextDataRepository: ContextDataRepository,
    private val currentLocationUseCase: CurrentLocationUseCase? = null,
    private val notificationUseCase: NotificationUseCaseInterface,
    private val adsPermissionReader: AdsPermissionReaderInterface,
    private val locationPermissionReader: PermissionLevelReader,
    private val notificationPermissionReader: PermissionLevelReader,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val sduiRepository: SduiRepository,
    private val pageKeysFeatureRepository: PageKeysFeatureRepositoryInterface,
    private val completeOnboardingUseCase: CompleteOnboardingUseCaseInterface,
    private val bottomSheetModal: ApplicationModal,
    private val purchaseAnalyticsHandler: PurchaseAnalyticsHandler,
    private val purchasesLib: PurchasesLib,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val requestCurrentLocation: suspend (() -> Unit, () -> Unit) -> Boolean =
        { onUserConfirmedConsent, onRequestFinished ->
            val result = currentLocationUseCase?.invoke(onConsentConfirmed = onUserConfirmedConsent, onPermissionGranted = onRequestFinished)
            result != null && shouldAdvanceAfterLocationRequest(result)
        },
) : SduiViewModel<OnboardingV2ViewModelData>(data), OnboardingV2ViewModelInterface {

    // The flow starts InProgress on the first screen of screenOrder, with every other screen
    // remaining in order and nothing completed.
    private val _flowState = MutableStateFlow<OnboardingFlowState>(
        OnboardingFlowState.InProgress(
            currentScreen = screenOrder.first(),
            completedScreens = emptySet(),
            remainingScreens = screenOrder.drop(1),
        )
    )
    override val flowState: StateFlow<OnboardingFlowState> = _flowState.asStateFlow()

    // When the flow is Completed, this reports the first screen again. WhileSubscribed(5000) keeps
    // the upstream mapping alive for 5 s after the last collector leaves.
    override val currentScreen: StateFlow<OnboardingScreen> =
        flowState
            .map { state ->
                when (state) {
                    is OnboardingFlowState.InProgress -> state.currentScreen
                    is OnboardingFlowState.Completed -> screenOrder.first()
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = screenOrder.first(),
            )

    // Registration is supported in a region only when contextParams.deviceMayHaveProfile is
    // exactly the string "true". A null contextParams counts as unsupported. The initial value is
    // computed from the current repository values, so a read made before any collection already
    // matches them.
    override val registrationState: StateFlow<RegistrationState> =
        combine(
            contextDataRepository.contextParams,
            appStateRepository.flow { upsxIsRegistered }
        ) { contextParams, upsxIsRegistered ->
            val regionSupportsRegistration = contextParams?.deviceMayHaveProfile == "true"
            // A null upsxIsRegistered counts as not registered.
            val isUserRegistered = upsxIsRegistered == true
            logger.d(TAG, LoggingMetaTags.module) {
                "RegistrationState - " +
                    "deviceMayHaveProfile=${contextParams?.deviceMayHaveProfile}, " +
                    "upsxIsRegistered=$upsxIsRegistered, " +
                    "regionSupportsRegistration=$regionSupportsRegistration, " +
                    "isUserRegistered=$isUserRegistered"
            }
            RegistrationState(
                regionSupportsRegistration = regionSupportsRegistration,
                isUserRegistered = isUserRegistered,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = RegistrationState(
                regionSupportsRegistration = contextDataRepository.contextParams.value?.deviceMayHaveProfile == "true",
                isUserRegistered = appStateRepository.snapshot().upsxIsRegistered == true,
            )
        )

    // The screen observes this to show the post-purchase registration modal. It is true only while
    // awaitPostPurchaseRegistration is suspended.
    private val _showPostPurchaseRegistrationModal = MutableStateFlow(false)
    override val showPostPurchaseRegistrationModal: StateFlow<Boolean> =
        _showPostPurchaseRegistrationModal.asStateFlow()

    // Non-null only while awaitPostPurchaseRegistration is waiting. At any other time
    // onPostPurchaseRegistrationDone has nothing to complete.
    private var postPurchaseRegistrationDeferred: CompletableDeferred<Unit>? = null

    // Makes sure purchaseAnalyticsHandler.started runs at most once per ViewModel for the
    // RevenueCat presentation, even if resolvePremiumUpsellPresentation is called several times.
    private var paywallAnalyticsStarted: Boolean = false
    // Set by a RevenueCat purchase or a successful restore. Once set, onPaywallDismissed does
    // nothing and onCleanup skips finished().
    private var paywallPurchaseCompleted: Boolean = false
    // Set when the user declines ValueProposition; completeCurrentScreen then skips that screen.
    private var valuePropositionDismissed: Boolean = false
    // Set once the onboarding completion use case has been launched.
    private var onboardingCompletionStarted: Boolean = false

    // Shared eagerly, so .value follows the repository for the life of this ViewModel.
    private val privacyPurposesState =
        appStateRepository.flow { privacyPurposes }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = appStateRepository.snapshot().privacyPurposes,
            )

    // Returns the first purpose whose permission matches the Android advertising key, or null when
    // the current regime has none. It reads the eagerly shared state, so the value is current even
    // with no collectors.
    override val advertisingPurpose: Purpose?
        get() = privacyPurposesState.value.firstOrNull {
            it.permission == Purpose.Permission.ADVERTISING_ANDROID.key
        }

    // completeCurrentScreen and handleAppCustomizationComplete read .value synchronously. Because
    // sharing is WhileSubscribed, the value follows the repository while a collector is active,
    // such as locationSearchObservationJob. Otherwise it holds the last seen value.
    private val viewedLocationState =
        appStateRepository.flow { viewedLocation }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = appStateRepository.snapshot().viewedLocation,
            )

    // Starts from the snapshot value and follows the repository only while collected, the same as
    // viewedLocationState.
    private val geoIPCountryState =
        appStateRepository.flow { geoIPCountry }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = appStateRepository.snapshot().geoIPCountry,
            )

    private val deviceLanguageState =
        appStateRepository.flow { deviceLanguage }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = appStateRepository.snapshot().deviceLanguage,
            )

    // Captured once at construction. registrationObservationJob compares against it, so a user who
    // was already registered before onboarding never triggers the automatic advance.
    private val wasRegisteredAtStart = appStateRepository.snapshot().upsxIsRegistered == true

    // Reassigned on every onDataChanged call, the same as the two observation jobs below.
    private var registrationObservationJob by cancelingJob()

    private var mainExperienceObservationJob by cancelingJob()

    private var locationSearchObservationJob by cancelingJob()

    // Refreshes both permission readers and sets up purchase analytics for the configured product.
    // It then (re)starts the three observers that advance the flow without a user tap. Those
    // observers exist only after this method has run at least once.
    override fun onDataChanged(data: OnboardingV2ViewModelData) {
        locationPermissionReader.read()
        notificationPermissionReader.read()
        // A null or empty productId skips analytics initialisation.
        data.premiumUpsellConfig?.productId
            ?.takeIf { it.isNotEmpty() }
            ?.let { purchaseAnalyticsHandler.init(listOf(it)) }
        // combine emits whenever either registration or flow state changes, so a registration that
        // completes during Welcome or ValueProposition advances past that screen.
        registrationObservationJob =
            combine(
                appStateRepository.flow { upsxIsRegistered },
                flowState,
            ) { upsxIsRegistered, state -> upsxIsRegistered to state }
                .onEach { (upsxIsRegistered, state) ->
                    val justRegistered = upsxIsRegistered == true && !wasRegisteredAtStart
                    // completedScreens can already contain the current screen after onBack, which
                    // keeps completedScreens unchanged. In that case a revisited Welcome or
                    // ValueProposition is not auto-completed.
                    if (justRegistered && state is OnboardingFlowState.InProgress) {
                        if (
                            (state.currentScreen == OnboardingScreen.Welcome ||
                                state.currentScreen == OnboardingScreen.ValueProposition) &&
                            !state.completedScreens.contains(state.currentScreen)
                        ) {
                            completeCurrentScreen()
                        }
                    }
                }.launchIn(viewModelScope)

        // Handles entry into AppCustomization. It waits for a viewed location, then prefetches the
        // landing pages, and always ends in handleAppCustomizationComplete so the user is not held
        // on this screen. flowState is conflated, so any states emitted while this block is
        // suspended are skipped, and only the latest state is seen afterwards.
        mainExperienceObservationJob =
            flowState.onEach { state ->
                if (state !is OnboardingFlowState.InProgress) return@onEach

                when {
                    // The completed check stops a re-entered AppCustomization screen (reached by
                    // onBack) from prefetching and auto-completing again.
                    state.currentScreen == OnboardingScreen.AppCustomization &&
                        !state.completedScreens.contains(OnboardingScreen.AppCustomization) -> {
                        // AppCustomization screen is active - await main experience data
                        logger.d(TAG, LoggingMetaTags.module) { "AppCustomization screen active, awaiting main experience data..." }

                        // Wait for viewedLocation before prefetching main experience data.
                        val shouldProceed = awaitViewedLocationIfPermissionGranted()
                        // false means either no location permission or no location within
                        // LOCATION_FETCH_WAIT_MS. The prefetch is skipped and
                        // handleAppCustomizationComplete decides whether LocationSearch is needed.
                        if (!shouldProceed) {
                            logger.d(TAG, LoggingMetaTags.module) { "Skipping main experience prefetch - no viewedLocation available" }
                            logger.d(TAG, LoggingMetaTags.module) { "Main experience data not prefetched, proceeding to avoid blocking user" }
                            handleAppCustomizationComplete()
                            return@onEach
                        }

                        // Takes the current page-keys config once. Its landingPage keys are
                        // awaited one after another.
                        val landingPages = pageKeysFeatureRepository.pageKeysConfigFlow.first().landingPage
                        try {
                            // The 10000 ms limit covers all landing pages together, not each one.
                            // If three pages take 4 s each, the third is cut off at 10 s.
                            withTimeout(10000) {
                                landingPages.forEach { sduiRepository.awaitView(it) }
                            }
                            logger.d(TAG, LoggingMetaTags.module) { "Main experience data ready, handling AppCustomization completion" }
                            handleAppCustomizationComplete()
                        } catch (e: TimeoutCancellationException) {
                            logger.e(TAG, LoggingMetaTags.module, e) { "Timeout waiting for main experience data, proceeding anyway" }
                            logger.d(TAG, LoggingMetaTags.module) { "Main experience data not prefetched, proceeding to avoid blocking user" }
                            handleAppCustomizationComplete()
                        }
                    }
                }
            }.launchIn(viewModelScope)

        // Advances past LocationSearch as soon as a viewed location appears while that screen is
        // current, whatever sets it. This is the only way LocationSearch completes on its own.
        locationSearchObservationJob =
            combine(
                viewedLocationState,
                flowState,
            ) { location, state -> location to state }
                .onEach { (location, state) ->
                    if (location != null && state is OnboardingFlowState.InProgress) {
                        if (state.currentScreen == OnboardingScreen.LocationSearch &&
                            !state.completedScreens.contains(OnboardingScreen.LocationSearch)) {
                            logger.d(TAG, LoggingMetaTags.module) { "LocationSearch: viewedLocation set, advancing to next screen" }
                            completeCurrentScreen()
                        }
                    }
                }.launchIn(viewModelScope)
    }

    // Shared ending for a RevenueCat purchase or restore. A null subscription (the wait timed out)
    // skips both purchased() and finished() analytics and makes productAllowed false, so
    // registration is never offered. The premium upsell is still marked seen and the flow still
    // advances. Example: triggerProducts ["p1"] and a subscription for "p1" give productAllowed
    // true, so the modal is awaited when shouldShowPostPurchaseRegistration agrees.
    private suspend fun advanceAfterEntitlement(subscription: Subscription?) {
        subscription?.let { purchaseAnalyticsHandler.purchased(it) }
        val purchasedProductId = subscription?.product?.id
        // A missing postPurchaseRegistration config becomes an empty list, so no product matches.
        val productAllowed = purchasedProductId != null &&
            purchasedProductId in
            (data.premiumUpsellConfig?.postPurchaseRegistration?.triggerProducts ?: emptyList())
        logger.d(TAG, LoggingMetaTags.module) {
            "advanceAfterEntitlement: purchasedProductId=$purchasedProductId, " +
                "productAllowed=$productAllowed"
        }
        if (productAllowed) {
            if (shouldShowPostPurchaseRegistration()) {
                awaitPostPurchaseRegistration()
            }
        }
        subscription?.let { purchaseAnalyticsHandler.finished() }
        markPremiumUpsellSeen()
        completeCurrentScreen()
    }

    // Suspends until onPostPurchaseRegistrationDone completes the deferred. The finally block
    // hides the modal and clears the field even when the coroutine is cancelled, for example when
    // viewModelScope is cleared.
    private suspend fun awaitPostPurchaseRegistration() {
        val deferred = CompletableDeferred<Unit>()
        postPurchaseRegistrationDeferred = deferred
        _showPostPurchaseRegistrationModal.value = true
        try {
            deferred.await()
        } finally {
            _showPostPurchaseRegistrationModal.value = false
            postPurchaseRegistrationDeferred = null
        }
    }

    /**
     * Waits up to [LOCATION_FETCH_WAIT_MS] for viewedLocation when location permission is granted.
     *
     * @return true if a viewedLocation is available, false otherwise
     */
    private suspend fun awaitViewedLocationIfPermissionGranted(): Boolean {
        val hasPermission = locationPermissionReader.isAnyLevelAllowed()
        if (!hasPermission) {
            logger.d(TAG, LoggingMetaTags.module) { "awaitViewedLocationIfPermissionGranted: No location permission, returning false" }
            return false
        }

        logger.d(TAG, LoggingMetaTags.module) { "awaitViewedLocationIfPermissionGranted: Permission granted, awaiting viewedLocation" }
        // filterNotNull().first() returns immediately if a location is already present. Otherwise
        // it waits up to LOCATION_FETCH_WAIT_MS, and withTimeoutOrNull turns a timeout into null.
        val viewedLocation = withTimeoutOrNull(LOCATION_FETCH_WAIT_MS) {
            viewedLocationState.filterNotNull().first()
        }
        return if (viewedLocation != null) {
            logger.d(TAG, LoggingMetaTags.module) { "awaitViewedLocationIfPermissionGranted: viewedLocation found" }
            true
        } else {
            logger.d(TAG, LoggingMetaTags.module) { "awaitViewedLocationIfPermissionGranted: Timeout waiting for viewedLocation, returning false" }
            false
        }
    }

    // Does nothing once the flow is Completed. Each skip check below looks only at the head of
    // remaining, after the earlier checks have run, in the fixed order ValueProposition,
    // LocationSearch, PremiumUpsell, AdvertisingConsent. Example: leaving EnableNotifications with
    // remaining [PremiumUpsell, AdvertisingConsent, AppCustomization, LocationSearch], where the
    // upsell is skipped and no advertising purpose exists, drops both screens and makes
    // AppCustomization current.
    private fun completeCurrentScreen() {
        val state = _flowState.value
        if (state !is OnboardingFlowState.InProgress) return

        // completedScreens is a set, so completing a screen again after onBack adds no duplicate.
        val completed = state.completedScreens + state.currentScreen
        var remaining = state.remainingScreens

        // Skip ValueProposition when the user is already registered, the region doesn't support
        // registration, there is no carousel content, or the user already declined it.
        val isRegistered = appStateRepository.snapshot().upsxIsRegistered == true
        // Registration state is read from current values at call time, not from the
        // registrationState flow, so the result does not depend on that flow having collectors.
        val regionSupportsRegistration = contextDataRepository.contextParams.value?.deviceMayHaveProfile == "true"
        val hasCarouselContent = data.hasCarouselContent
        if ((isRegistered || !regionSupportsRegistration || !hasCarouselContent || valuePropositionDismissed) &&
            remaining.firstOrNull() == OnboardingScreen.ValueProposition
        ) {
            remaining = remaining.drop(1)
        }

        // If location is already available, no need to show the LocationSearch fallback screen.
        if (viewedLocationState.value != null &&
            remaining.firstOrNull() == OnboardingScreen.LocationSearch
        ) {
            remaining = remaining.drop(1)
        }

        if (shouldSkipPremiumUpsell() &&
            remaining.firstOrNull() == OnboardingScreen.PremiumUpsell
        ) {
            remaining = remaining.drop(1)
        }

        if (!isAdvertisingConsentRequired() &&
            remaining.firstOrNull() == OnboardingScreen.AdvertisingConsent
        ) {
            remaining = remaining.drop(1)
        }

        // The last screen stays current until completeOnboardingUseCase returns. During that time,
        // repeated taps reach the guard and do not launch the use case twice. The Completed state
        // is published only after the use case finishes.
        if (remaining.isEmpty()) {
            if (onboardingCompletionStarted) return
            onboardingCompletionStarted = true
            viewModelScope.launch {
                logger.d(TAG, LoggingMetaTags.module) { "completeCurrentScreen: All screens completed, invoking CompleteOnboardingUseCase" }
                completeOnboardingUseCase()
                _flowState.value = OnboardingFlowState.Completed(completed)
            }
        } else {
            // The next remaining screen becomes current, and the rest stay queued in order.
            _flowState.value = OnboardingFlowState.InProgress(
                currentScreen = remaining.first(),
                completedScreens = completed,
                remainingScreens = remaining.drop(1),
            )
        }
    }

    // Read from data on every access, so it follows the latest onDataChanged.
    val premiumUpsellConfig: PremiumUpsellConfig? get() = data.premiumUpsellConfig

    // Returns CustomUpsell when the config is null, when the in-app purchase flag is off, or when
    // appType is "flagshipSamsung". No offering is fetched in any of these cases. Otherwise it
    // fetches the configured offering and uses the RevenueCat paywall only when the offering
    // exists and its metadata allows it for the current locale.
    private suspend fun computePremiumUpsellPresentation(): PremiumUpsellPresentation {
        val config = data.premiumUpsellConfig
        val iapEnabled = featureFlagsRepository.config.first().isRevCatInAppPurchasesEnabled
        val isSamsung = appStateRepository.snapshot().appType == "flagshipSamsung"

        if (config == null) {
            return PremiumUpsellPresentation.CustomUpsell
        }

        if (!iapEnabled || isSamsung) {
            logger.d(TAG, LoggingMetaTags.module) {
                "computePremiumUpsellPresentation: custom (flagEnabled=$iapEnabled, isSamsung=$isSamsung)"
            }
            return PremiumUpsellPresentation.CustomUpsell
        }

        val offering = purchasesLib.getPaywallOffering(config.offeringIdentifier)
        val presentation = if (offering != null && shouldRenderRevenueCatPaywall(offering)) {
            PremiumUpsellPresentation.RevenueCatPaywall(offering)
        } else {
            PremiumUpsellPresentation.CustomUpsell
        }
        logger.d(TAG, LoggingMetaTags.module) {
            "computePremiumUpsellPresentation: offeringId=${config.offeringIdentifier}, offering=${offering?.identifier}, presentation=$presentation"
        }
        return presentation
    }

    // Stays Resolving until the first resolvePremiumUpsellPresentation call finishes.
    private val _premiumUpsellPresentation =
        MutableStateFlow<PremiumUpsellPresentation>(PremiumUpsellPresentation.Resolving)
    override val premiumUpsellPresentation: StateFlow<PremiumUpsellPresentation> =
        _premiumUpsellPresentation.asStateFlow()

    private var premiumUpsellPresentationJob by cancelingJob()

    override fun resolvePremiumUpsellPresentation() {
        // Each call replaces the job. Started analytics fire only on the first RevenueCat result.
        premiumUpsellPresentationJob = viewModelScope.launch {
            val presentation = computePremiumUpsellPresentation()
            if (presentation is PremiumUpsellPresentation.RevenueCatPaywall && !paywallAnalyticsStarted) {
                paywallAnalyticsStarted = true
                purchaseAnalyticsHandler.started("onboarding", "onboarding-notifications")
            }
            _premiumUpsellPresentation.value = presentation
        }
    }

    /** Resumes the onboarding flow waiting on the post-purchase registration modal. */
    override fun onPostPurchaseRegistrationDone() {
        logger.d(TAG, LoggingMetaTags.module) { "onPostPurchaseRegistrationDone: resuming onboarding flow" }
        // The ?. call makes this a no-op when no registration wait is active. Completing an
        // already completed deferred has no effect.
        postPurchaseRegistrationDeferred?.complete(Unit)
    }

    /** RevenueCat paywall dismissed - ignored after a completed purchase, otherwise advance */
    override fun onPaywallDismissed() {
        // The purchase and restore paths already advance through advanceAfterEntitlement.
        // Advancing here as well would complete the next screen too.
        if (paywallPurchaseCompleted) {
            logger.d(TAG, LoggingMetaTags.module) { "onPaywallDismissed: ignoring post-purchase auto-dismiss" }
            return
        }
        logger.d(TAG, LoggingMetaTags.module) { "onPaywallDismissed: user dismissed the RevenueCat paywall" }
        purchaseAnalyticsHandler.finished()
        markPremiumUpsellSeen()
        completeCurrentScreen()
    }

    // Holds a resource key string, or null when there is nothing to show.
    private val _restoreFeedbackMessage = MutableStateFlow<String?>(null)
    override val restoreFeedbackMessage: StateFlow<String?> = _restoreFeedbackMessage.asStateFlow()

    // The screen has shown the message: clear it, so the same text shown again later is a new value.
    override fun onRestoreFeedbackShown() {
        _restoreFeedbackMessage.value = null
    }

    /** Restore completed - false means no active entitlement was restored */
    override fun onPaywallRestoreCompleted(restoredActiveEntitlement: Boolean) {
        if (!restoredActiveEntitlement) {
            logger.d(TAG, LoggingMetaTags.module) { "onPaywallRestoreCompleted: no active entitlement — staying on paywall (instant)" }
            _restoreFeedbackMessage.value = "Premium:noPurchasesToRestore"
            return
        }
        _restoreFeedbackMessage.value = "Premium:purchasesRestoredCompleted"

        paywallPurchaseCompleted = true
        viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.module) { "onPaywallRestoreCompleted: active entitlement restored" }
            purchasesLib.refreshSubscription()
            val subscription = withTimeoutOrNull(PAYWALL_SUBSCRIPTION_TIMEOUT_MS) {
                purchasesLib.activeDeviceSubscription.filterNotNull().first()
            }
            advanceAfterEntitlement(subscription)
        }
    }

    // The offering's metadata must hold a "paywall" map whose "usePaywall" is the Boolean true; a
    // string "true" fails the cast. A missing or empty locale list allows every locale, and
    // non-String entries are dropped. Example: a listed "en-US" and a device locale "en_US" both
    // normalise to "en_us" and match.
    private fun shouldRenderRevenueCatPaywall(offering: Offering): Boolean {
        val paywall = offering.metadata["paywall"] as? Map<*, *>
        if (paywall?.get("usePaywall") as? Boolean != true) return false

        val paywallLocales = (paywall["locales"] as? List<*>)
            ?.mapNotNull { it as? String }
        if (paywallLocales.isNullOrEmpty()) return true

        val currentLocale = normalizeLocale(
            LocaleProvider.getFormattedLocale(LocaleFormat.UnderScore),
        )
        return paywallLocales.any { normalizeLocale(it) == currentLocale }
    }

    // Locale.ROOT keeps lowercasing independent of the device language. Without it, a Turkish
    // device, for example, would map "I" to a dotless i.
    private fun normalizeLocale(value: String): String = value.replace('-', '_').lowercase(Locale.ROOT)

    // coroutineScope returns only after launchBilling and any coroutines it starts have finished.
    // The result is true whenever launchBilling returns normally, and a thrown exception reaches
    // the caller's catch.
    private suspend fun launchAndAwaitBillingResult(launchBilling: suspend () -> Unit): Boolean =
        coroutineScope {
            launchBilling()
            true
        }

    // Runs in the background. The stored flag makes shouldSkipPremiumUpsell drop the upsell on
    // later passes through completeCurrentScreen.
    private fun markPremiumUpsellSeen() {
        viewModelScope.launch {
            appStateRepository.update(inspectInfo()) { copy(hasSeenPremiumUpsell = true) }
        }
    }

    // Advances only after the notification helper returns, so the permission request comes before
    // the next screen.
    override fun onAllowNotifications() {
        viewModelScope.launch {
            NotificationScreenHelper(notificationUseCase, logger, TAG)
                .allowNotifications("onAllowNotifications: Requesting push permission")
            completeCurrentScreen()
        }
    }

    // Same order as onAllowNotifications: the helper finishes, then the flow advances.
    override fun onKeepNotificationsOff() {
        viewModelScope.launch {
            NotificationScreenHelper(notificationUseCase, logger, TAG)
                .keepNotificationsOff("onKeepNotificationsOff: User keeping push notifications off", "onSkipNotifications")
            completeCurrentScreen()
        }
    }

    // Without any location permission, the request runs, and a cancelled consent modal or a
    // request already in progress keeps the user on this screen. With permission already granted,
    // the callback runs directly and the flow advances.
    override fun onEnableLocation(onUserConfirmedConsent: () -> Unit, onCompleteLocationScreen: () -> Unit) {
        viewModelScope.launch {
            if (!locationPermissionReader.isAnyLevelAllowed()) {
                val shouldAdvance = requestCurrentLocation(onUserConfirmedConsent, onCompleteLocationScreen)
                if (!shouldAdvance) return@launch
            } else {
                onCompleteLocationScreen()
            }
            completeCurrentScreen()
        }
    }

    // Only opens the places modal. The flow advances through locationSearchObservationJob once a
    // viewed location is set.
    override fun onSearchForLocation() {
        logger.d(TAG, LoggingMetaTags.module) { "onSearchForLocation: Opening location search modal" }
        bottomSheetModal.show(
            variant = ModalVariant.FullStack,
            backgroundColor = LightColors.dove,
            pageKey = PageKey("Places Page"),
        )
    }

    // Ignored on any screen other than ValueProposition, so a late tap cannot complete a different
    // screen.
    override fun onCreateAccount() {
        val state = _flowState.value
        if (state is OnboardingFlowState.InProgress && state.currentScreen == OnboardingScreen.ValueProposition) {
            completeCurrentScreen()
        }
    }

    // Passes the sign-up type to the registration behaviour. Any advance after registration comes
    // from registrationObservationJob, not from here.
    override fun onEmailSignIn() {
        viewModelScope.launch { registrationViewModel.onSignUpComplete("regular") }
    }

    // Same as onEmailSignIn, with the "google" type.
    override fun onGoogleSignIn() {
        viewModelScope.launch { registrationViewModel.onSignUpComplete("google") }
    }

    /** User tapped "Not right now" on ValueProposition — remember it so the screen is skipped. */
    override fun onNotRightNow() {
        val state = _flowState.value
        if (state is OnboardingFlowState.InProgress && state.currentScreen == OnboardingScreen.ValueProposition) {
            valuePropositionDismissed = true
            completeCurrentScreen()
        }
    }

    // An empty lambda is passed as the finish callback. The flow advances only when
    // requestCurrentLocation returns true.
    override fun onUseCurrentLocation(onUserConfirmedConsent: () -> Unit, onHasViewedLocation: (location: AppState.Location) -> Unit) {
        viewModelScope.launch {
            val shouldAdvance = requestCurrentLocation(onUserConfirmedConsent, {})
            if (!shouldAdvance) return@launch
            completeCurrentScreen()
        }
    }

    // Completes whichever screen is current, with the usual skip checks.
    override fun onSkip() {
        completeCurrentScreen()
    }

    override fun onSkipLocation() {
        logger.d(TAG, LoggingMetaTags.module) { "onSkipLocation: User skipping location screen" }
        completeCurrentScreen()
    }

    // Acts only on AdvertisingConsent. The tracking read runs on the IO dispatcher and must finish
    // before the flow advances.
    override fun onAdvertisingConsentContinue() {
        val state = _flowState.value
        if (state is OnboardingFlowState.InProgress &&
            state.currentScreen == OnboardingScreen.AdvertisingConsent
        ) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) { adsPermissionReader.isTrackingEnabled() }
                completeCurrentScreen()
            }
        }
    }

    // Welcome has no predecessor. Every other screen goes back to Welcome, except
    // EnableNotifications, which goes back to EnableLocation. The current screen is pushed back
    // onto the front of remaining, and completedScreens is left as it was. Example: on
    // EnableNotifications with remaining [PremiumUpsell, AppCustomization] the result is current
    // EnableLocation with remaining [EnableNotifications, PremiumUpsell, AppCustomization].
    override fun onBack() {
        val state = _flowState.value
        if (state !is OnboardingFlowState.InProgress) return

        val current = state.currentScreen
        if (current == OnboardingScreen.Welcome) return

        val (previousScreen, restoredRemaining) = when (current) {
            OnboardingScreen.ValueProposition -> OnboardingScreen.Welcome to
                (listOf(OnboardingScreen.ValueProposition) + state.remainingScreens)
            OnboardingScreen.EnableLocation -> OnboardingScreen.Welcome to
                (listOf(OnboardingScreen.EnableLocation) + state.remainingScreens)
            OnboardingScreen.EnableNotifications -> OnboardingScreen.EnableLocation to
                (listOf(OnboardingScreen.EnableNotifications) + state.remainingScreens)
            OnboardingScreen.Welcome,
            OnboardingScreen.PremiumUpsell,
            OnboardingScreen.AdvertisingConsent,
            OnboardingScreen.AppCustomization,
            OnboardingScreen.LocationSearch -> OnboardingScreen.Welcome to
                (listOf(current) + state.remainingScreens)
        }

        _flowState.value = state.copy(
            currentScreen = previousScreen,
            remainingScreens = restoredRemaining,
        )
    }

    // Same result as onBack for ValueProposition, but it acts only when that screen is current.
    override fun onBackFromValueProp() {
        val state = _flowState.value
        if (state is OnboardingFlowState.InProgress && state.currentScreen == OnboardingScreen.ValueProposition) {
            _flowState.value = state.copy(
                currentScreen = OnboardingScreen.Welcome,
                remainingScreens = listOf(OnboardingScreen.ValueProposition) + state.remainingScreens,
            )
        }
    }

    // Ending for the custom upsell without a purchase. It closes analytics, records the upsell as
    // seen and advances.
    override fun onPremiumUpsellDismiss() {
        logger.d(TAG, LoggingMetaTags.module) { "onPremiumUpsellDismiss: User dismissed upsell" }
        purchaseAnalyticsHandler.finished()
        markPremiumUpsellSeen()
        completeCurrentScreen()
    }

    // No state change, so the paywall stays current and the user can try again or dismiss it.
    override fun onPaywallPurchaseCancelled() {
        logger.d(TAG, LoggingMetaTags.module) { "onPaywallPurchaseCancelled: purchase cancelled, staying on paywall" }
    }

    /** RevenueCat purchase completed successfully - attempt post-purchase registration, then advance */
    override fun onPaywallPurchaseCompleted() {
        // Set before the coroutine starts, so a paywall dismissal that arrives during the
        // subscription wait is already ignored.
        paywallPurchaseCompleted = true
        viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.module) { "onPaywallPurchaseCompleted: RevenueCat purchase completed" }
            purchasesLib.refreshSubscription()
            val subscription = withTimeoutOrNull(PAYWALL_SUBSCRIPTION_TIMEOUT_MS) {
                purchasesLib.activeDeviceSubscription.filterNotNull().first()
            }
            // A timeout is only logged. advanceAfterEntitlement still marks the upsell seen and
            // advances.
            if (subscription == null) {
                logger.w(TAG, LoggingMetaTags.module) {
                    "onPaywallPurchaseCompleted: no active subscription within $PAYWALL_SUBSCRIPTION_TIMEOUT_MS" +
                        "ms of a completed RevenueCat purchase — purchased() and post-purchase " +
                        "registration skipped for this session"
                }
            }
            advanceAfterEntitlement(subscription)
        }
    }

    // Purchase path for the custom upsell. It looks up the configured product, starts the billing
    // flow, and reports purchased() when a subscription appears within
    // PAYWALL_SUBSCRIPTION_TIMEOUT_MS. Every outcome ends with finished(), the seen flag and an
    // advance. Only a completed purchase of a trigger product may stop first for the registration
    // modal.
    override fun onPremiumUpsellCta(activity: Activity) {
        viewModelScope.launch {
            logger.d(TAG, LoggingMetaTags.module) { "onPremiumUpsellCta: Launching purchase flow" }

            // A missing config becomes an empty id, which is then looked up like any other id.
            val productId = data.premiumUpsellConfig?.productId ?: ""
            val product = purchasesLib.availableProducts.first().find { it.id == productId }

            // Stays false when the product is not found or the billing call throws.
            var purchaseCompleted = false
            if (product != null) {
                purchaseAnalyticsHandler.started("onboarding", "onboarding-notifications")
                purchaseAnalyticsHandler.selected(product)
                try {
                    purchaseCompleted = launchAndAwaitBillingResult {
                        purchasesLib.launchPurchaseFlow(product.id, product.offerToken, activity)
                    }
                    if (purchaseCompleted) {
                        withTimeoutOrNull(PAYWALL_SUBSCRIPTION_TIMEOUT_MS) {
                            purchasesLib.activeDeviceSubscription.filterNotNull().first()
                        }?.let { purchaseAnalyticsHandler.purchased(it) }
                    }
                } catch (e: Exception) {
                    logger.e(TAG, LoggingMetaTags.module) { "onPremiumUpsellCta: Purchase flow failed: ${e.message}" }
                }
            } else {
                logger.e(TAG, LoggingMetaTags.module) { "onPremiumUpsellCta: Product not found for productId=$productId" }
            }

            // Example: triggerProducts ["p1"] and a completed purchase of "p1" give productAllowed
            // true. A product "p2" gives false, and the upsell is dismissed normally.
            val triggerProducts = data.premiumUpsellConfig?.postPurchaseRegistration?.triggerProducts ?: emptyList()
            val productAllowed = product != null && triggerProducts.contains(product.id)
            logger.d(TAG, LoggingMetaTags.module) { "onPremiumUpsellCta: purchaseCompleted=$purchaseCompleted, productId=${product?.id}, productAllowed=$productAllowed" }

            // If the purchase failed, was cancelled, or completed with a product outside
            // triggerProducts, dismiss normally.
            if (!purchaseCompleted || !productAllowed) {
                purchaseAnalyticsHandler.finished()
                markPremiumUpsellSeen()
                completeCurrentScreen()
                return@launch
            }

            if (shouldShowPostPurchaseRegistration()) {
                awaitPostPurchaseRegistration()
            }
            purchaseAnalyticsHandler.finished()
            markPremiumUpsellSeen()
            completeCurrentScreen()
        }
    }

    // When a purchase or restore has completed, the purchase path calls finished() itself. It is
    // skipped here so it is not reported twice.
    override fun onCleanup() {
        if (!paywallPurchaseCompleted) {
            purchaseAnalyticsHandler.finished()
        }
    }

    // All five conditions must hold: registration config present, the feature flag on, appType not
    // "flagshipSamsung", the user not registered, and the region supporting registration. The
    // check reads current values, so a registration that finishes during the purchase counts.
    private suspend fun shouldShowPostPurchaseRegistration(): Boolean {
        val hasConfig = data.premiumUpsellConfig?.postPurchaseRegistration != null
        val flagEnabled = featureFlagsRepository.config.first().isPostOnboardingPremiumRegistrationEnabled
        val state = appStateRepository.snapshot()
        val isSamsung = state.appType == "flagshipSamsung"
        val isRegistered = state.upsxIsRegistered == true
        val regionSupportsRegistration = contextDataRepository.contextParams.value?.deviceMayHaveProfile == "true"
        val eligible = hasConfig && flagEnabled && !isSamsung && !isRegistered && regionSupportsRegistration
        logger.d(TAG, LoggingMetaTags.module) {
            "shouldShowPostPurchaseRegistration: hasConfig=$hasConfig, flagEnabled=$flagEnabled, " +
                "isSamsung=$isSamsung, isRegistered=$isRegistered, " +
                "regionSupportsRegistration=$regionSupportsRegistration, eligible=$eligible"
        }
        return eligible
    }

    // The upsell is skipped when the user already has at least Premium, has seen it before, or
    // there is no config or the config lists no entitlements.
    private fun shouldSkipPremiumUpsell(): Boolean {
        val state = appStateRepository.snapshot()
        // Fully qualified because the imported Subscription is the purchases-library type, not
        // this context enum.
        val isPremium = state.isAtLeastSubscribedTo(com.weather.corgikit.context.Subscription.Premium)
        val hasSeenUpsell = state.hasSeenPremiumUpsell
        val config = data.premiumUpsellConfig
        val hasConfig = config != null && config.entitlements.isNotEmpty()
        val skip = isPremium || hasSeenUpsell || !hasConfig
        logger.d(TAG, LoggingMetaTags.module) {
            "shouldSkipPremiumUpsell: isPremium=$isPremium, hasSeenUpsell=$hasSeenUpsell, " +
                "hasConfig=$hasConfig, skip=$skip"
        }
        return skip
    }

    // Builds default notification toggles. breakingNews needs the formatted locale to equal
    // exactly "en_US", governmentAlerts needs geoIPCountry exactly "US", and dailyForecast needs a
    // deviceLanguage starting with "en"; each exclude flag forces its entry false. Example:
    // country "CA", language "en-CA" and locale "en_CA" give breakingNews false, governmentAlerts
    // false and dailyForecast true.
    private fun getDefaultNotificationSelections(
        geoIPCountry: String,
        deviceLanguage: String,
        excludeGovernment: Boolean = false,
        excludeDailyForecast: Boolean = false,
        excludeBreakingNews: Boolean = false,
    ): PersistentMap<String, Boolean> =
        persistentMapOf(
            "Onboarding:breakingNews" to (!excludeBreakingNews &&
                LocaleProvider.getFormattedLocale(LocaleFormat.UnderScore) == "en_US"),
            "Onboarding:topStories" to MarketingAlertType.TOP_STORIES.isAvailable(LocaleProvider.country),
            "Onboarding:appNewsAndMarketing" to true,
            "Onboarding:governmentAlerts" to (!excludeGovernment && geoIPCountry == "US"),
            "Onboarding:dailyForecast" to (!excludeDailyForecast && deviceLanguage.startsWith("en")),
        )

    /**
     * Handle AppCustomization screen completion.
     * If location exists: complete normally.
     * If permission granted but no location: wait briefly for a location, then navigate to LocationSearch.
     * If no permission: navigate directly to LocationSearch.
     */
    private fun handleAppCustomizationComplete() {
        // Calls that arrive after the flow has left AppCustomization are ignored.
        val state = _flowState.value as? OnboardingFlowState.InProgress ?: return
        if (state.currentScreen != OnboardingScreen.AppCustomization) return

        when {
            // Location exists - complete normally
            viewedLocationState.value != null -> {
                logger.d(TAG, LoggingMetaTags.module) { "handleAppCustomizationComplete: viewedLocation exists, completing normally" }
                completeCurrentScreen()
            }

            // Permission granted but no location yet - wait briefly, then navigate to LocationSearch
            locationPermissionReader.isAnyLevelAllowed() -> {
                logger.d(TAG, LoggingMetaTags.module) { "handleAppCustomizationComplete: Permission granted but no viewedLocation, waiting up to 1s for background fetch" }
                // State is re-read after the wait because the user may have moved on. When
                // permission is granted and no location ever arrives, the observer's wait and this
                // one can add up to 3000 ms plus 3000 ms before LocationSearch appears.
                viewModelScope.launch {
                    val location = withTimeoutOrNull(LOCATION_FETCH_WAIT_MS) {
                        viewedLocationState.filterNotNull().first()
                    }
                    val currentState = _flowState.value
                    if (currentState is OnboardingFlowState.InProgress &&
                        currentState.currentScreen == OnboardingScreen.AppCustomization
                    ) {
                        if (location != null) {
                            // Location arrived during wait - complete normally
                            logger.d(TAG, LoggingMetaTags.module) { "handleAppCustomizationComplete: Location fetched successfully, completing normally" }
                            completeCurrentScreen()
                        } else {
                            // Timeout - navigate to LocationSearch to ensure we advance
                            logger.d(TAG, LoggingMetaTags.module) { "handleAppCustomizationComplete: Location fetch timed out, navigating to LocationSearch" }
                            navigateToLocationSearch(currentState)
                        }
                    }
                }
            }

            // No permission - navigate directly to LocationSearch
            else -> {
                logger.d(TAG, LoggingMetaTags.module) { "handleAppCustomizationComplete: No viewedLocation and no permission, navigating to LocationSearch" }
                navigateToLocationSearch(state)
            }
        }
    }

    /**
     * Navigate to LocationSearch screen.
     * If LocationSearch is next in remaining, just complete current screen.
     * Otherwise, manually set the flow state to LocationSearch.
     */
    private fun navigateToLocationSearch(currentState: OnboardingFlowState.InProgress) {
        when {
            // LocationSearch is next - complete current screen to reach it
            currentState.remainingScreens.firstOrNull() == OnboardingScreen.LocationSearch -> {
                // Going through completeCurrentScreen runs the usual skip checks and marks
                // AppCustomization completed.
                completeCurrentScreen()
            }

            // LocationSearch is in remaining but not next - jump to it
            currentState.remainingScreens.contains(OnboardingScreen.LocationSearch) -> {
                // Screens between AppCustomization and LocationSearch are skipped. Example:
                // remaining [PremiumUpsell, LocationSearch, X] gives index 1, so PremiumUpsell is
                // dropped and remaining becomes [X].
                val locationSearchIndex = currentState.remainingScreens.indexOf(OnboardingScreen.LocationSearch)
                _flowState.value = OnboardingFlowState.InProgress(
                    currentScreen = OnboardingScreen.LocationSearch,
                    completedScreens = currentState.completedScreens + OnboardingScreen.AppCustomization,
                    remainingScreens = currentState.remainingScreens.drop(locationSearchIndex + 1),
                )
            }

            // LocationSearch wasn't in screen order - manually add it
            else -> {
                // LocationSearch becomes current without being in remaining, so completing it
                // resumes the untouched remaining list.
                _flowState.value = OnboardingFlowState.InProgress(
                    currentScreen = OnboardingScreen.LocationSearch,
                    completedScreens = currentState.completedScreens + OnboardingScreen.AppCustomization,
                    remainingScreens = currentState.remainingScreens,
                )
            }
        }
    }

    /** Whether the advertising consent screen should be shown (purpose exists in regime) */
    private fun isAdvertisingConsentRequired(): Boolean {
        // Reads the eagerly shared purposes, so the result reflects the repository even when
        // nothing else collects it.
        val purpose = privacyPurposesState.value.any {
            it.permission == Purpose.Permission.ADVERTISING_ANDROID.key
        }
        logger.d(TAG, LoggingMetaTags.module) { "AdvertisingConsent screen required: $purpose (purpose exists in regime)" }
        return purpose
    }

    // Both timeouts are in milliseconds and are passed to withTimeoutOrNull.
    companion object {
        private const val TAG = "OnboardingV2ViewModel"
        private const val PAYWALL_SUBSCRIPTION_TIMEOUT_MS = 15000L
        private const val LOCATION_FETCH_WAIT_MS = 3000L

        /**
         * A success, or any failure other than ConsentModalCancelled or RequestInProgress, returns
         * true. Example: Failure(ConsentModalCancelled) returns false and the screen stays, while
         * any other failure value still advances the flow.
         */
        internal fun <T> shouldAdvanceAfterLocationRequest(
            result: Result<T, CurrentLocationFailure>,
        ): Boolean =
            result !is Result.Failure ||
                (result.value != CurrentLocationFailure.ConsentModalCancelled &&
                    result.value != CurrentLocationFailure.RequestInProgress)
    }
}
