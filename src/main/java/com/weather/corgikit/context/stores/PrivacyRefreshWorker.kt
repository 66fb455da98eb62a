/*
 * Fetches the privacy regime for the device's location and that regime's purposes, then merges
 * them into a persisted PrivacyState. execute logs and delegates to refreshPurposes.
 * refreshPurposes calls regimes with retry and reads geo IP headers from the response. On failure
 * it starts a background validation loop with those values and then throws. On success it fetches
 * purposes and writes everything through updateData.
 */
package com.weather.corgikit.context.stores

import androidx.datastore.core.DataStore
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PrivacyState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.PrivacyService
import com.weather.corgikit.process.ApplicationValidator
import com.weather.corgikit.resources.correctEncodedCharacters
import com.weather.corgikit.security.Keys
import com.weather.util.coroutines.DeferredValue
import com.weather.util.coroutines.cancelingJob
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.NetworkStateReader
import com.weather.util.validation.notNull
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class PrivacyRefreshWorker(
    private val privacyService: DeferredValue<PrivacyService>,
    private val applicationValidator: ApplicationValidator,
    private val logger: Logger,
    private val keys: Keys,
    private val scope: CoroutineScope,
    private val retrier: NetworkRetrier,
    private val networkStateReader: NetworkStateReader,
    private val privacyDataStore: DataStore<PrivacyState>,
) {

    /**
     * Holds the validation loop started after a failed regimes call; each failure reassigns it.
     */
    private var validationJob by cancelingJob()

    private suspend fun refreshPurposes(locale: String, appId: String): PrivacyState {
        // A failed key lookup throws here, before any network call, and the exception reaches the
        // caller of execute.
        val mewKey = keys.mew.key().getOrThrow().apiKey.notNull()
        val service = privacyService.await()

        // The connectivity wait sits inside the retried block, so every attempt waits again for
        // the device to be online.
        val response = retrier.responseWithRetry {
            logger.d(TAG, LoggingMetaTags.startup) { "PrivacyRefreshWorker, waiting for the network to be connected" }
            networkStateReader.awaitOnlineState()
            logger.d(TAG, LoggingMetaTags.startup) { "PrivacyRefreshWorker, device is connected, start call" }
            service.regimes(mewKey)
        }
        // Headers are read before the success check, so even an unsuccessful response can supply
        // geo IP values for validation.
        val twcGeoIpCountryCode = response.headers()[GEOIP_COUNTRY_HEADER]
        val twcGeoIpRegionCode = response.headers()[GEOIP_REGION_HEADER]

        if (!response.isSuccessful) {
            // Keep validating the app state with the geo IP values received so far.
            validationJob = scope.launch {
                // Twelve passes with a five-second delay each give about sixty seconds of
                // validation.
                repeat(12) {
                    applicationValidator.validate(
                        AppState(
                            geoIPCountry = twcGeoIpCountryCode ?: "",
                            geoIpRegion = twcGeoIpRegionCode ?: ""
                        )
                    )
                    delay(5.seconds)
                }
            }
            // Throws IllegalStateException while the launched loop keeps running in scope.
            error("Unsuccessful call to regimes")
        }
        val regimes = checkNotNull(response.body())
        // Unlike the regimes call, the online wait runs only once before all purposes retries.
        val purposes = networkStateReader.awaitOnlineState().run {
            retrier.withRetry {
                service.purposes(mewKey, appId, locale, regimes.code)
            }
        }
        // Copies the stored state, so fields not set here keep their values. geoIpRegion may stay
        // null, unlike geoIpCountry.
        return privacyDataStore.updateData {
            // Descriptions are fixed with correctEncodedCharacters before storing, for example
            // when a description arrives with badly encoded characters.
            it.copy(
                geoIpCountry = twcGeoIpCountryCode ?: "",
                privacyRegime = regimes.name,
                geoIpRegion = twcGeoIpRegionCode,
                privacyPurposes = purposes
                    .map { it.copy(description = it.description.correctEncodedCharacters()) }
                    .toPersistentList(),
                deviceLocale = locale,
            ).also { logger.d(TAG, LoggingMetaTags.startup) { "update data store $it" } }
        }
    }

    /**
     * Returns the state as written to the data store; any exception from refreshPurposes
     * propagates unchanged.
     */
    suspend fun execute(locale: String, appId: String): PrivacyState {
        logger.d(TAG, LoggingMetaTags.startup) {
            "PrivacyRefreshWorker started for locale: $locale and appId=$appId"
        }
        val privacyState = refreshPurposes(locale, appId)
        logger.d(TAG, LoggingMetaTags.startup) {
            "Successfully refreshed privacy data for locale: " +
                "locale=$locale, appId=$appId, state=$privacyState"
        }
        return privacyState
    }

    companion object {
        private const val TAG = "PrivacyRefreshWorker"
        private const val GEOIP_COUNTRY_HEADER = "twc-geoip-country"
        private const val GEOIP_REGION_HEADER = "twc-geoip-region"
    }
}
