package com.weather.corgikit.navigation

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.RevCatPaywallRoutingFeature
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Presents the RevenueCat paywall in place of a pageKey-backed navigation destination.
 *
 * Configurable via [com.weather.corgikit.staticassets.features.RevCatPaywallRoutingFeature]:
 * disable the feature to bypass the interceptor, or add/remove pageKeys to the feature config to
 * route different entry points through the modal. Eligibility is gated by the in-app
 * purchases feature-flag, the user's geo-IP location (US only), and whether the user currently holds a
 * subscription (see [com.weather.corgikit.context.hasSubscriptions]).
 *
 * Presentation is delegated to [presentPaywall]. The default wiring shows a wrapped modal
 * with content composed from `RevCatPaywallModalContent`.
 */
class RevCatPaywallRouter(
    featuresRepository: FeaturesRepository,
    featureFlagsRepository: FeatureFlagsRepository,
    appStateRepository: AppStateRepository,
    private val applicationModal: ApplicationModal,
    private val logger: Logger,
    scope: CoroutineScope,
    private val presentPaywall: ApplicationModal.(sourcePageKey: String) -> Unit = { sourcePageKey ->
        // Shown as a wrapped modal sheet.
        show(ModalVariant.Wrap(dismissible = true)) {
            it.RevCatPaywallModalContent(sourcePageKey)
        }
    },
) : PageKeyInterceptor {

    data class Eligibility(
        val interceptPageKeys: Set<String>,
        val eligible: Boolean,
    ) {
        companion object {
            /**
             * An empty key set with eligible false makes intercept return false for every pageKey.
             */
            val FAIL_SAFE = Eligibility(emptySet(), false)
        }
    }

    // A missing RevCatPaywallRoutingFeature entry counts as disabled. distinctUntilChanged skips
    // repeats of an equal result, so downstream only sees real changes.
    private val featureConfigFlow: Flow<Set<String>> = featuresRepository
        .featureFlow<RevCatPaywallRoutingFeature, RevCatPaywallRoutingFeature.Config>()
        .map { result ->
            if (result.isEnabled) {
                // Without a config, the default Config's interceptPageKeys are used.
                result
                    .getConfigOrDefault { RevCatPaywallRoutingFeature.Config() }
                    .interceptPageKeys
                    .toSet()
            } else {
                emptySet()
            }
        }

    // Started eagerly so the value is already current when intercept runs. combine emits only
    // after all four sources have produced a value, so until then FAIL_SAFE applies and nothing is
    // intercepted.
    private val eligibilityState: StateFlow<Eligibility> = combine(
        featureConfigFlow,
        featureFlagsRepository.config.map { it.isRevCatInAppPurchasesEnabled },
        appStateRepository.flow { it.geoIPCountry },
        appStateRepository.flow { it.hasSubscriptions() },
    ) { interceptPageKeys, isEnabled, geoIPCountry, hasSubscriptions ->
        Eligibility(
            interceptPageKeys = interceptPageKeys,
            eligible = isEnabled && geoIPCountry == US_GEO_IP && !hasSubscriptions,
        )
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = Eligibility.FAIL_SAFE,
    )

    override fun intercept(pageKey: String): Boolean {
        // Reads the latest cached snapshot without suspending, so intercept can stay
        // non-suspending.
        val (interceptPageKeys, isEligible) = eligibilityState.value
        // Returning false leaves normal navigation to proceed. Both the key match and eligibility
        // are required.
        if (pageKey !in interceptPageKeys || !isEligible) return false

        logger.d(TAG, LoggingMetaTags.navigation) {
            "Intercepting '$pageKey' -> presenting RevenueCat paywall"
        }
        // presentPaywall is an extension on ApplicationModal, so the modal is passed as its
        // receiver.
        presentPaywall(applicationModal, pageKey)
        return true
    }

    companion object {
        private const val TAG = "RevCatPaywallRouter"
        /**
         * Exact match only. A null or any other country code is not eligible.
         */
        private const val US_GEO_IP = "US"
    }
}
