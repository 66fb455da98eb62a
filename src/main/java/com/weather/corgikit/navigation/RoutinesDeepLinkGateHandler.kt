package com.weather.corgikit.navigation

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesRegistrationModal
import com.weather.corgikit.staticassets.features.DeepLinkGateFeature
import com.weather.corgikit.staticassets.features.repository.DeepLinkGateFeatureRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.util.logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Handles deep-link pageKeys that require routines registration.
 *
 * When a deep-link targets a gated pageKey:
 * 1. If the pageKey is NOT in the configured gated list, navigate normally.
 * 2. If routines feature flags are OFF, block navigation.
 * 3. If the user is registered, checks language (deviceLanguage).
 * 4. If the user is NOT registered, checks locale (deviceLanguage, geoIPCountry).
 * 5. If all checks pass:
 *    - If upsxIsRegistered is not true (false or null), shows the registration modal and blocks navigation.
 *    - If upsxIsRegistered == true, navigates normally.
 * 6. If any check fails, silently blocks navigation (no modal, no visible effect to the user).
 */
class RoutinesDeepLinkGateHandler(
    private val deepLinkGateFeatureRepository: DeepLinkGateFeatureRepository,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val appStateRepository: AppStateRepository,
    private val modal: ApplicationModal,
    private val navigation: Navigation,
    private val logger: Logger,
) : DeepLinkGateHandler {

    /**
     * Returns true when the deep link is consumed here (blocked, or handed to the registration
     * modal) and false when the caller should navigate normally.
     */
    override suspend fun handle(pageKey: String): Boolean {
        return when (evaluate(pageKey)) {
            is GateResult.Blocked -> {
                logger.d(TAG, LoggingMetaTags.deeplink) { "Deep-link gated: pageKey=$pageKey blocked by language/country" }
                true
            }
            is GateResult.Allowed -> false
            is GateResult.RequiresAuth -> {
                logger.d(TAG, LoggingMetaTags.deeplink) { "Deep-link gated: pageKey=$pageKey requires auth, showing registration modal" }
                // handle() suspends for MODAL_DISPLAY_DELAY_MS (300 ms) before the modal is shown,
                // so the caller does not get its true result until after that wait.
                delay(MODAL_DISPLAY_DELAY_MS)
                modal.show(ModalVariant.Wrap()) {
                    RoutinesRegistrationModal(
                        onComplete = {
                            modal.dismiss()
                            // After login/registration, navigate to the originally requested page.
                            navigation.navigateTo(PageKey(pageKey), emptyMap(), null)
                        },
                    )
                }
                true
            }
        }
    }

    private suspend fun evaluate(pageKey: String): GateResult {
        // The routines config is read once as a snapshot, and later changes to it do not affect
        // this evaluation.
        val deepLinkGateConfig = deepLinkGateFeatureRepository.routinesConfig.value

        // 1. Check if this pageKey is gated (case-sensitive exact match)
        if (pageKey !in deepLinkGateConfig.gatedPageKeys) {
            return GateResult.Allowed(pageKey)
        }

        // 2. Check if routines feature is enabled via feature flags
        val isRoutinesEnabled = featureFlagsRepository.config.first().isRoutinesEnabled
        if (!isRoutinesEnabled) {
            logger.d(TAG, LoggingMetaTags.deeplink) { "Deep-link blocked: routines feature disabled via feature flag" }
            return GateResult.Blocked
        }

        // 3. Read the user's registration status
        val isRegistered = appStateRepository.flow { upsxIsRegistered }.first()

        // A null registration status is treated the same as false, so the unregistered path
        // (language, country and modal) applies.
        if (isRegistered == true) {
            // Registered users: only check language
            return evaluateRegistered(deepLinkGateConfig, pageKey)
        }

        // Not registered: check language + country, then show modal
        return evaluateUnregistered(deepLinkGateConfig, pageKey)
    }

    private suspend fun evaluateRegistered(
        config: DeepLinkGateFeature.RoutinesGateConfig,
        pageKey: String,
    ): GateResult {
        // This takes the current deviceLanguage without waiting for a non-empty value.
        val deviceLanguage = appStateRepository
            .flow { deviceLanguage }
            .first()

        // Language can be "de-DE" or just "de", extract the primary tag
        val primaryLanguageTag = deviceLanguage
            .substringBefore("-")
            .lowercase()

        // Both sides are lowercased, so a config entry "DE" matches device language "de-DE". Only
        // "-" is split, so "en_US" stays whole and matches only a literal "en_us" entry.
        val supportedLanguages = config.supportedLanguages.map { it.lowercase() }

        if (primaryLanguageTag !in supportedLanguages) {
            logger.d(TAG, LoggingMetaTags.deeplink) { "Registered user language '$primaryLanguageTag' not in $supportedLanguages" }
            return GateResult.Blocked
        }

        // Language check passed, registered users skip modal and navigate.
        return GateResult.Allowed(pageKey)
    }

    /**
     * Unlike the registered path, this suspends until both deviceLanguage and geoIPCountry are
     * non-empty. If either value never arrives, handle() never returns.
     */
    private suspend fun evaluateUnregistered(
        config: DeepLinkGateFeature.RoutinesGateConfig,
        pageKey: String,
    ): GateResult {
        // Wait until both the device language and the GeoIP country are known
        val state = appStateRepository
            .flow { this }
            .first { it.deviceLanguage.isNotEmpty() && it.geoIPCountry.isNotEmpty() }

        // Language can be "de-DE" or just "de", extract the primary tag
        val primaryLanguageTag = state.deviceLanguage
            .substringBefore("-")
            .lowercase()

        // Both sides are uppercased, so a GeoIP value "us" matches a config entry "US".
        val countryCode = state.geoIPCountry.uppercase()

        // Validate language
        val supportedLanguages = config.supportedLanguages.map { it.lowercase() }
        if (primaryLanguageTag !in supportedLanguages) {
            logger.d(TAG, LoggingMetaTags.deeplink) { "Device language '$primaryLanguageTag' not in $supportedLanguages" }
            return GateResult.Blocked
        }

        // Validate country
        val supportedCountries = config.supportedCountries.map { it.uppercase() }
        if (countryCode !in supportedCountries) {
            logger.d(TAG, LoggingMetaTags.deeplink) { "GeoIP country '$countryCode' not in $supportedCountries" }
            return GateResult.Blocked
        }

        // All checks passed, modal should be shown.
        return GateResult.RequiresAuth(pageKey)
    }

    /**
     * Blocked carries no pageKey because nothing navigates afterwards. Allowed and RequiresAuth
     * carry the requested pageKey.
     */
    sealed class GateResult {
        data class Allowed(val pageKey: String) : GateResult()
        data object Blocked : GateResult()
        data class RequiresAuth(val pageKey: String) : GateResult()
    }

    companion object {
        private const val TAG = "RoutinesDeepLinkGateHandler"
        private const val MODAL_DISPLAY_DELAY_MS = 300L
    }
}
