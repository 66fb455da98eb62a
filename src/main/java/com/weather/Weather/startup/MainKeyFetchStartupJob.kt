/*
 * Loads the encoded API keys at startup. run() reads the first value from the context's store. On
 * a hit it decodes that value into the in-memory Keys; on a miss it fetches the keys from the
 * network before returning. Whichever path is taken, even when an exception escapes, the finally
 * block launches fetchAndSave() on this job's own scope. That refreshes the keys in the
 * background. fetchAndSave() writes keys only after a successful decode, and it catches and logs
 * every Exception.
 */
package com.weather.Weather.startup

import android.app.Application
import android.content.Context
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.diagnostics.strictMode
import com.weather.corgikit.security.Keys
import com.weather.corgikit.security.KeysDecoder
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.StaticAssetsService
import com.weather.util.coroutines.DeferredValue
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.NetworkStateReader
import com.weather.util.orDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainKeyFetchStartupJob(override val logger: Logger) : StartupJob(), KoinComponent {

    private val keysDecoder: KeysDecoder by inject()
    private val scope = createScope("MainKeyFetchStartupJob")
    private val context: Context by inject()
    private val keys: Keys by inject()
    private val application: Application by inject()
    private val host: Host by inject()
    private val staticAssetsService: DeferredValue<StaticAssetsService> by inject(
        qualifier = KoinNamed.Deferred.staticAssetsService
    )
    private val retrier: NetworkRetrier by inject()
    private val networkStateReader: NetworkStateReader by inject()

    /**
     * Holds the background refresh coroutine that run() launches.
     */
    private var job: Job by cancelingJob()

    public override suspend fun run() {
        try {
            StartupBreadcrumbTracker.drop(TAG, "start")
            logger.d(TAG, LoggingMetaTags.startup) { "run; start" }

            // Only the first emitted value is read, so run() does not keep collecting the store
            // after startup.
            val encodedKeysFromCache = context.store.data.first()

            if (encodedKeysFromCache == null) {
                StartupBreadcrumbTracker.drop(TAG, "cache:miss")
                // On a miss the network fetch runs inline here, and the finally block then starts
                // a second fetchAndSave() in the background.
                fetchAndSave()
            } else {
                StartupBreadcrumbTracker.drop(TAG, "cache:hit")
                logger.d(TAG, LoggingMetaTags.startup) { "run; fetch keys from cache" }
                // If the cached bytes fail to decode, nothing is cached in memory and no inline
                // fetch follows; only the background refresh can supply keys then.
                keysDecoder.decode(encodedKeysFromCache)?.let { keys.cacheKeys(it) }
                logger.d(TAG, LoggingMetaTags.startup) { "keys from cache" }
            }

            StartupBreadcrumbTracker.drop(TAG, "done")
        } finally {
            // Refresh the keys from the network in the background without blocking run().
            job = scope.launch {
                fetchAndSave()
            }
        }
    }

    private suspend fun fetchAndSave() {
        logger.d(TAG, LoggingMetaTags.startup) { "keys from network" }
        try {
            // run() on a cache miss does not return until this call, and the fetch after it,
            // finish.
            networkStateReader.awaitOnlineState()

            val encodedKeysFromNetwork: ByteArray? = fetchKeys()

            if (encodedKeysFromNetwork == null) {
                strictMode { "Error decoding API Keys from server" }
                logger.e(TAG, LoggingMetaTags.startup) { "run; error decoding keys: failed to fetch keys" }
                return
            }

            // A null from fetchKeys() and a failed decode are reported separately, but both return
            // before any cache is touched.
            val decodedKeys = keysDecoder.decode(encodedKeysFromNetwork)
            if (decodedKeys == null) {
                strictMode { "Error decoding API Keys from server" }
                logger.e(TAG, LoggingMetaTags.startup) { "run; error decoding keys: Unable to decode keys" }
                return
            }

            // we've successfully decoded, so cache the new key string to disk and in memory
            logger.d(TAG, LoggingMetaTags.startup) { "run; update caches with new keys=$encodedKeysFromNetwork" }
            keys.cacheKeys(decodedKeys)
            // The in-memory keys are set first, then the store is updated, so a payload that
            // cannot be decoded never overwrites the stored bytes.
            application.store.updateData { encodedKeysFromNetwork }
            logger.d(TAG, LoggingMetaTags.startup) { "successfully fetch and decode keys from network" }
        } catch (e: Exception) {
            strictMode { "Error decoding API Keys from server: ${e.message}" }
            logger.e(TAG, LoggingMetaTags.startup, t = e) { "run; error fetching keys: ${e.message}" }
        }
    }

    /**
     * Fetch the keys from the network
     *
     * @return ByteArray? encoded string representing the keys or null if they coudnt be found on
     * the network
     */
    private suspend fun fetchKeys(): ByteArray? =
        runCatching {
            // Any exception from awaiting the host, the retried request or bytes() is logged in
            // onFailure. orDefault(null) then turns it into null, which fetchAndSave() treats as a
            // failed fetch.
            val initialPath: String = host.staticAssets.await().initialPath

            // fetch the keys
            retrier.withRetry { staticAssetsService.await().secrets(initialPath, "flagship") }.bytes()
        }.onFailure { exception ->
            logger.e(TAG, LoggingMetaTags.startup, t = exception) {
                "fetchKeys, exception thrown during network calls"
            }
        }.orDefault(null)

    internal companion object {

        // Shared tag for every breadcrumb and log entry of this job.
        private const val TAG = "MainKeyFetchStartupJob"
    }
}
