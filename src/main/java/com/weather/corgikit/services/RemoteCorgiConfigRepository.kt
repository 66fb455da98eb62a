/*
 * Fetches CorgiConfig from the remote service and turns the HTTP response into a Result. Each
 * attempt awaits the deferred service, reads the API key and calls the service inside the
 * retrier's block. Coroutine cancellation is rethrown, and any other exception becomes a failed
 * Result.
 */
package com.weather.corgikit.services

import com.weather.corgikit.model.CorgiConfig
import com.weather.corgikit.security.ApiKeys
import com.weather.util.coroutines.DeferredValue
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.toResult
import com.weather.util.security.KeyProvider
import com.weather.util.validation.notNull
import kotlin.coroutines.cancellation.CancellationException

class RemoteCorgiConfigRepository(
    private val remoteCorgiConfigService: DeferredValue<RemoteCorgiConfigService>,
    private val appId: String,
    private val apiKey: KeyProvider<ApiKeys.MewKey>,
    private val retrier: NetworkRetrier
) : CorgiConfigRepository {
    override suspend fun getConfig(): kotlin.Result<CorgiConfig> {
        return try {
            retrier.responseWithRetry {
                // The service await and the key lookup sit inside the block, so a retried attempt
                // repeats them as well.
                remoteCorgiConfigService.await().getConfig(
                    appId = appId,
                    apiKey = apiKey.key().getOrThrow().apiKey.notNull()
                )
            }.toResult()
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this clause the next catch
            // would swallow cancellation as an ordinary failure.
            throw e
        } catch (e: Exception) {
            // Any other exception, including a failed key lookup, is returned as a failed Result
            // instead of propagating.
            kotlin.Result.failure(e)
        }
    }
}
