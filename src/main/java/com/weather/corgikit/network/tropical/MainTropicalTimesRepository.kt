/*
 * Fetches a storm's track or projected-path times from a tropical API and wraps them in a Result.
 * The API client is built once, lazily, by a coroutine on the main scope that reads the base URL
 * and key. Every fetch awaits that shared build, runs the call through the retrier, and converts
 * the response with toZonedTimes.
 */
package com.weather.corgikit.network.tropical

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.maps.TropicalTimesSource
import com.weather.corgikit.maps.TropicalZonedTime
import com.weather.util.Result
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.security.KeyProvider
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal class MainTropicalTimesRepository(
    private val config: Config,
    private val logger: Logger,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val retrier: NetworkRetrier,
) : TropicalTimesRepository {

    class Config(
        val cacheDir: File,
        val baseUrl: suspend () -> HttpUrl,
        val apiKey: KeyProvider<String>,
    )

    /**
     * The first access starts the build, and later callers await the same Deferred, so a failed
     * build is rethrown by every later await.
     */
    private val api by lazy {
        MainScope().async {
            V2TropicalApi.build(
                config.cacheDir,
                config.baseUrl(),
                // An unavailable key falls back to an empty one.
                config.apiKey.key().onFailure {
                    logger.w(TAG, LoggingMetaTags.pangea) { "Invalid API key for V2TropicalApi" }
                }.getOrDefault(""),
                logger,
                okHttpClientBuilder,
            )
        }
    }

    override suspend fun fetchTimes(
        stormId: String,
        source: TropicalTimesSource,
    ): Result<List<TropicalZonedTime>, Throwable> =
        try {
            // Each source maps to its own endpoint. The retrier repeats the await and the endpoint
            // call, while toZonedTimes runs once on the returned response.
            val times = when (source) {
                TropicalTimesSource.Track ->
                    retrier.withRetry { api.await().track(stormId) }.toZonedTimes()

                TropicalTimesSource.ProjectedPath ->
                    retrier.withRetry { api.await().projectedPath(stormId) }.toZonedTimes()
            }
            Result.success(times)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            logger.e(TAG, LoggingMetaTags.pangea, error) {
                "Failed to fetch tropical $source times for stormId=$stormId"
            }
            Result.failure(error)
        }

    companion object {
        private const val TAG = "MainTropicalTimesRepository"
    }
}
