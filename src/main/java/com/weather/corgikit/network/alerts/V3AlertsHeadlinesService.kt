/*
 * Fetches one page of US alert headlines through a Retrofit API that is created lazily on first
 * use. The API is built inside a coroutine because the base URL comes from a suspending supplier.
 * fetchPage awaits it inside the retrier and requests the page at the given offset with a
 * dash-formatted locale. It returns the alerts, or an empty list if there are none, along with the
 * next offset from the metadata.
 */
package com.weather.corgikit.network.alerts

import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.security.KeyProvider
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/** Fetches the raw headlines page for a single API offset. */
class V3AlertsHeadlinesService internal constructor(
    private val config: Config,
    private val logger: Logger,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val retrier: NetworkRetrier,
) {
    /**
     * The Deferred is shared, so the Retrofit instance is built once per service; a build that
     * failed is started again on the next use.
     */
    private var apiBuild: Deferred<V3AlertsHeadlinesApi>? = null
    private val api: Deferred<V3AlertsHeadlinesApi>
        @Synchronized get() = apiBuild?.takeUnless { it.isCancelled } ?: MainScope().async {
            V3AlertsHeadlinesApi.build(
                config.cacheDir,
                config.baseUrl(),
                config.apiKey.key().getOrDefault(""),
                logger,
                okHttpClientBuilder,
            )
        }.also { apiBuild = it }

    suspend fun fetchPage(offset: Long?): AlertsPage {
        // Awaiting the API inside the retry block means that building it and calling it are
        // retried together.
        val response = retrier.withRetry {
            api.await().headlines(
                COUNTRY_CODE_US,
                config.localeProvider.getFormattedLocale(LocaleFormat.Dash),
                offset,
            )
        }
        return AlertsPage(
            response.alerts.orEmpty(),
            response.metadata?.next,
        )
    }

    /**
     * cacheDir, baseUrl and apiKey build the API; localeProvider gives each request's language.
     */
    class Config(
        val cacheDir: File,
        val baseUrl: suspend () -> HttpUrl,
        val apiKey: KeyProvider<String>,
        val localeProvider: LocaleProvider,
    )

    companion object {
        private const val TAG = "V3AlertsHeadlinesService"
        private const val COUNTRY_CODE_US = "US"
    }
}
