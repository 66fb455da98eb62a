/*
 * Fetches a key payload at startup, decodes it, caches the decoded keys and persists the raw
 * bytes. doWorkInternal calls fetchKeys, which waits for the host's static-assets path and the
 * deferred service, then downloads the bytes. Any fetch error is logged and becomes null. A null
 * fetch or a failed decode makes the worker report Failure; otherwise it reports Success.
 */
package com.weather.Weather.startup

import android.app.Application
import android.content.Context
import androidx.work.WorkerParameters
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.security.Keys
import com.weather.corgikit.security.KeysDecoder
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.StaticAssetsService
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import com.weather.util.net.bodyOrThrow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This job class is scheduled via WorkManager.
 * It handles the initialization of keys in the application
 */
class KeyFetchStartupWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : BaseCompletableWorker(appContext, workerParams), KoinComponent {
    private val host: Host by inject()
    /**
     * This is a DeferredValue, so the worker can be built before the service exists; fetchKeys
     * awaits it.
     */
    private val staticAssetsService: DeferredValue<StaticAssetsService> by inject(KoinNamed.Deferred.staticAssetsService)
    private val keysDecoder: KeysDecoder by inject()

    private val logger: Logger by inject()
    private val application: Application by inject()
    private val keys: Keys by inject()

    /**
     * Any Throwable from the awaits, the request or the body read is logged and swallowed, so
     * callers only ever see null.
     */
    private suspend fun fetchKeys(): ByteArray? {
        try {
            val initialPath = host.staticAssets.await().initialPath
            val staticAssetsService = staticAssetsService.await()

            return staticAssetsService.secrets(initialPath, "flagship").bodyOrThrow().bytes()
        } catch (t: Throwable) {
            logger.e(TAG, LoggingMetaTags.startup, t) { "fetchKeys, exception thrown during network calls" }
        }

        return null
    }

    override suspend fun doWorkInternal(): WorkerResult {
        return try {
            //fetchKeys is called, if we get a non-null ByteArray we store that data
            // to the data store cache.
            fetchKeys()?.let { bytes ->
                (keysDecoder.decode(bytes) ?: return WorkerResult.Failure("Unable to decode keys=$bytes")).also {
                    logger.d(TAG, LoggingMetaTags.startup) { "run; update caches with new keys=$bytes" }
                    keys.cacheKeys(it)
                    // The store receives the raw fetched bytes, not the decoded keys.
                    application.store.updateData { bytes }
                }
            } ?: return WorkerResult.Failure("failed to fetch keys")

            WorkerResult.Success
        } catch (e: Exception) {
            WorkerResult.Failure("Exception while fetching API keys=${e.message}")
        }
    }

    companion object {
        private const val TAG = "MainKeyFetchStartupJob"
    }
}
