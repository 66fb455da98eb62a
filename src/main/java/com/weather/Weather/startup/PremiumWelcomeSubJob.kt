/*
 * Shows a welcome modal when premium subscription products are added while the app runs. onStart
 * checks the feature flag, then watches subscription readiness. Each time readiness becomes true,
 * transformLatest restarts a collector over the product IDs. That collector's first emission
 * becomes a baseline, and later emissions yield the products missing from it. Those go to
 * handleNewSubscription, which under the mutex rechecks the flag, skips products already shown,
 * picks the Pro or ad-free action, closes open modals and runs the action.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.flow
import com.weather.corgikit.context.adFree
import com.weather.corgikit.context.premiumPro
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.dismissAllModals
import com.weather.corgikit.staticassets.features.ActionsFeatures
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class PremiumWelcomeSubJob(
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val actionsFeatures: StateFlow<ActionsFeatures>,
    private val featureFlagsConfig: Flow<FeatureFlagsConfig>,
    private val applicationModal: ApplicationModal,
    dispatchers: AppDispatchers
) : LifeCycleSubJob {
    private val coroutineScope = createScope(TAG, dispatcher = dispatchers.default)
    /**
     * Holds the collector launched by onStart, which onStop cancels.
     */
    private var subscriptionJob: Job by cancelingJob()
    private val mutex = Mutex()
    /**
     * Guarded by the mutex. It is never cleared, so it persists across onStop/onStart for this
     * object's lifetime.
     */
    private val shownProductIds = mutableSetOf<String>()

    private suspend fun handleNewSubscription(newProducts: List<String>) {
        mutex.withLock {
            // The flag is read again on every call, so turning it off after onStart stops new
            // modals while the collector keeps running.
            val config = featureFlagsConfig.first()
            if (!config.isPremiumWelcomeSubJobEnabled) {
                logger.d(TAG, LoggingMetaTags.upsx) { "Feature flag disabled, skipping" }
                return
            }
            // Skips only when every product was already shown. If a was shown and [a, b] arrives,
            // the modal shows again and b is recorded.
            if (newProducts.all { it in shownProductIds }) {
                logger.d(TAG, LoggingMetaTags.upsx) { "Welcome modal already shown for productIds=$newProducts, skipping" }
                return
            }
            appStateRepository.snapshot().let { appState ->
                val action = when {
                    appState.premiumPro() -> actionsFeatures.value.postSubscriptionModelPro
                    appState.adFree() -> actionsFeatures.value.postSubscriptionModelAdFree
                    else -> null
                }
                if (action == null) {
                    logger.d(TAG, LoggingMetaTags.upsx) { "No matching action for productIds=$newProducts, skipping" }
                    return
                }
                logger.d(TAG, LoggingMetaTags.upsx) { "Showing premium welcome modal for productIds=$newProducts" }
                // Products are recorded before the modal steps run, so they count as shown even if
                // those steps fail.
                shownProductIds.addAll(newProducts)
                applicationModal.dismissAllModals(logger)
                // Waiting here means the action starts only after the dismissed modals report
                // closed.
                waitForModalsToClose()
                action.invoke()
                return
            }
        }
    }

    private suspend fun waitForModalsToClose() {
        // If isModalOpen stays true for 2,000 ms, the timeout yields null and the code continues
        // anyway. The delay adds 1,000 ms, so the action can wait about 3 s.
        withTimeoutOrNull(MODAL_CLOSE_TIMEOUT_MS) {
            applicationModal.isModalOpen.first { !it }
        }
        delay(UI_STABILITY_DELAY_MS)
        logger.d(TAG, LoggingMetaTags.upsx) { "Modals closed, UI stable" }
    }

    override suspend fun onCreate() {
        super.onCreate()
    }

    override suspend fun onStart() {
        // Checked once per start. If the flag is off, nothing is collected until the next onStart.
        if (!featureFlagsConfig.first().isPremiumWelcomeSubJobEnabled) {
            logger.d(TAG, LoggingMetaTags.upsx) { "Disabled via feature flag, skipping" }
            return
        }

        logger.d(TAG, LoggingMetaTags.upsx) { "onStart — starting subscription monitoring" }
        subscriptionJob = appStateRepository.flow(AppState::isSubscriptionReady)
            .filter { it }
            .transformLatest {
                // The first emission records the products already owned; later emissions react only to additions.
                var baseline: Set<String>? = null
                emitAll(
                    appStateRepository.flow { premiumSubscriptionProductIds }
                        .onEach { productIds ->
                            val appState = appStateRepository.awaitActivation()
                            when (val currentBaseline = baseline) {
                                null -> {
                                    // Products owned when readiness arrives never trigger the
                                    // modal.
                                    baseline = productIds.toSet()
                                    logger.d(TAG, LoggingMetaTags.upsx) { "Subscription ready, baseline=$baseline" }
                                }

                                else -> {
                                    // The baseline never grows. With baseline {a}, [a, b] gives
                                    // [b], and later emissions keep reporting b, which the shown
                                    // set then filters out.
                                    val newProducts = productIds.filter { it !in currentBaseline }
                                    if (newProducts.isNotEmpty()) {
                                        if (!appState.isOnboardingCompleted) {
                                            logger.d(TAG, LoggingMetaTags.upsx) { "New subscription products detected but onboarding not completed, skipping: $newProducts" }
                                            // Skipped products are not added to the baseline or
                                            // the shown set. An emission after onboarding that
                                            // still lists them will show the modal.
                                            return@onEach
                                        }
                                        logger.d(TAG, LoggingMetaTags.upsx) { "New subscription products detected: $newProducts" }
                                        handleNewSubscription(newProducts)
                                    }
                                }
                            }
                        }
                )
            }
            .launchIn(coroutineScope)
    }

    override suspend fun onStop() {
        logger.d(TAG, LoggingMetaTags.upsx) { "onStop — cancelling subscription monitoring" }
        // Cancelling drops the baseline, so a later onStart rebuilds it from the products owned
        // then.
        subscriptionJob.cancel()
    }

    companion object {
        private const val TAG = "PremiumWelcomeSubJob"
        private const val MODAL_CLOSE_TIMEOUT_MS = 2_000L
        private const val UI_STABILITY_DELAY_MS = 1_000L
    }
}
