/*
 * Keeps a persisted InterceptorRetryConfig in step with the exception-based interceptor feature.
 * At construction it starts collecting the features flow in the given scope and picks out this
 * feature's result. It then folds the result's configs into one exception-to-URLs map, takes retry
 * settings from the first config and writes each distinct result to the interceptor DataStore.
 * getRetryConfig reads back whatever that store currently holds.
 */
package com.weather.corgikit.staticassets.features.repository

import android.content.Context
import com.weather.corgikit.staticassets.features.ExceptionBasedInterceptorControlFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.util.net.InterceptorRetryConfig
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal data class ExceptionBasedInterceptorControlFeatureRepository(
    private val context: Context,
    private val scope: CoroutineScope,
    private val featureRepository: FeaturesRepository
) {

    init {
        featureRepository.features
            .filterNotNull()
            .map {
                // The features map is keyed by class with untyped values, so the entry is cast.
                // When the feature is absent, a default-constructed FeatureResult is used so the
                // pipeline still emits.
                @Suppress("UNCHECKED_CAST")
                (it[ExceptionBasedInterceptorControlFeature::class.java]
                    ?: FeaturesRepository.FeatureResult<ExceptionBasedInterceptorControlFeature, ExceptionBasedInterceptorControlFeature.Config>())
                    as FeaturesRepository.FeatureResult<ExceptionBasedInterceptorControlFeature, ExceptionBasedInterceptorControlFeature.Config>
            }
            .distinctUntilChanged()
            .map { featureResult ->
                // Merge all configs with lowercased exception names and URLs; fall back to defaults when nothing is configured.
                val mergedErrorConfig = featureResult.allConfigs.fold(mapOf<String, List<String>>()) { acc, config ->
                    val urlsMap = config.config
                    // Exception names are lowercased, so keys differing only in case merge into
                    // one entry.
                    val lowercasedKeysMap = urlsMap.mapKeys { (exceptionClass, _) -> exceptionClass.lowercase() }
                    val lowercasedValuesMap = lowercasedKeysMap.mapValues { (_, urls) -> urls.map(String::lowercase) }
                    // Map addition replaces existing keys, so a later config wins; for example
                    // {"A":["u"]} then {"a":["v"]} yields {"a":["v"]}.
                    acc + lowercasedValuesMap
                }.takeIf { it.isNotEmpty() } ?: DEFAULT_URLS

                // Retry settings come only from the first config; without one, the defaults are 50
                // retries at 3-second intervals.
                val rootConfig = featureResult.allConfigs.firstOrNull()

                InterceptorRetryConfig(
                    urlsForExceptionsMap = mergedErrorConfig,
                    retryStrategy = parseRetryStrategy(rootConfig?.retryStrategy),
                    maxRetries = rootConfig?.maxRetries ?: 50,
                    retryIntervalSeconds = rootConfig?.retryIntervalSeconds ?: 3,
                    retryOnErrorCodes = rootConfig?.retryOnErrorCodes ?: InterceptorRetryConfig.DEFAULT_RETRY_ON_ERROR_CODES
                )
            }.onEach {
                val interceptorDataStore = getInterceptorDataStore(context)
                // The previous stored value is ignored and replaced wholesale by the newest
                // config.
                interceptorDataStore.updateData { _ ->
                    it
                }
            }.launchIn(scope)
    }

    /**
     * Matching ignores case, and only "exponential" selects Exponential; null or any other text
     * gives Aggressive.
     */
    internal fun parseRetryStrategy(value: String?): InterceptorRetryConfig.RetryStrategy {
        return when (value?.lowercase(Locale.ROOT)) {
            "exponential" -> InterceptorRetryConfig.RetryStrategy.Exponential
            else -> InterceptorRetryConfig.RetryStrategy.Aggressive
        }
    }

    /**
     * The read may run before the collector's first write, so the value returned can lag the
     * latest feature update.
     */
    suspend fun getRetryConfig(): InterceptorRetryConfig {
        val interceptorDataStore = getInterceptorDataStore(context)
        return interceptorDataStore.data.first()
    }

    companion object {
        /**
         * Used only when the merged configs are empty; every listed exception maps to an empty URL
         * list.
         */
        val DEFAULT_URLS: Map<String, List<String>> = mapOf(
            "UnknownHostException" to listOf(),
            "java.net.ConnectException" to listOf(),
            "java.net.SocketTimeoutException" to listOf(),
            "java.net.SocketException" to listOf(),
            "javax.net.ssl.SSLHandshakeException" to listOf(),
            "okhttp3.internal.http2.StreamResetException" to listOf()
        )
    }
}
