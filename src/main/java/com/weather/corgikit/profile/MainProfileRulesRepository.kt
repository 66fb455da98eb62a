package com.weather.corgikit.profile

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.ProfileRulesFeatureKey
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/**
 * Evaluates the profile rules feature against the device's geo-IP country, language and locale, and exposes
 * whether the user is registered and whether registration is supported.
 */
class MainProfileRulesRepository(
    featureProvider: FeatureProvider,
    appStateRepository: AppStateRepository,
    dispatchers: AppDispatchers,
    logger: Logger,
) : ProfileRulesRepository {

    /**
     * The flows below start eagerly in this scope on the default dispatcher, so they run from
     * construction on.
     */
    private val scope = createScope("ProfileRulesRepository", dispatcher = dispatchers.default)

    /**
     * A null flag counts as unregistered. Eager sharing with replay 1 gives late collectors the
     * current value.
     */
    override val isUserRegistered: SharedFlow<Boolean> = appStateRepository
        .flow { upsxIsRegistered == true }
        .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    /**
     * Whether the device matches the feature's device rule. Emits only once all device fields are resolved,
     * and logs each result.
     */
    private val deviceMayHaveProfile: Flow<Boolean> = featureProvider
        .feature(ProfileRulesFeatureKey)
        .map { it.config.deviceMayHaveProfile }
        .distinctUntilChanged()
        .combine(
            appStateRepository
                .flow {
                    // Only the primary subtag is kept, so "pt-BR" gives "pt"; a value without '-'
                    // is kept whole.
                    ProfileDevice(
                        geoIpCountryCode = geoIPCountry,
                        language = deviceLanguage.substringBefore('-'),
                        deviceLocale = deviceLocale,
                    )
                }
                .filter { it.isResolved },
        ) { rule, device ->
            val result = rule.matches(device)
            // Logs every combined value, repeats included, because duplicates are dropped only
            // downstream.
            logger.d(TAG, LoggingMetaTags.features) { "deviceMayHaveProfile=$result for $device" }
            result
        }

    /**
     * flatMapLatest drops the device rule once registered turns true. While unregistered, nothing
     * emits until the device fields resolve.
     */
    override val isRegistrationSupported: SharedFlow<Boolean> =
        // Registered users are always supported; otherwise the device rule decides.
        isUserRegistered.flatMapLatest { registered ->
            if (registered) flowOf(true) else deviceMayHaveProfile
        }
            .distinctUntilChanged()
            .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    private companion object {

        private const val TAG = "ProfileRulesRepository"
    }

}
