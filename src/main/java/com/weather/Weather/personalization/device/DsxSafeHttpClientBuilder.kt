/*
 * Builds the HttpClient for personalization requests. It pairs an OkHttpClient that has 15-second
 * connect and read timeouts with a RequestFactory tied to the cookie keeper and base domain.
 * build() fills both lateinit fields before wrapping them, and each call creates a fresh
 * OkHttpClient.
 */
package com.weather.Weather.personalization.device

import com.weather.commons.http.HttpClient
import com.weather.commons.http.request.RequestFactory
import com.weather.personalization.PersonalizationDependencies

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class DsxSafeHttpClientBuilder {

    private lateinit var okHttpClient: OkHttpClient
    private lateinit var requestFactory: RequestFactory

    fun build(): HttpClient {
        prepareOkHttpClient()
        prepareClientRequestFactory()
        // Both prepare steps must run first, because reading an unassigned lateinit field throws.
        return SafeHttpClient(
            okHttpClient,
            requestFactory
        )
    }

    private fun prepareOkHttpClient() {
        val okHttpClientBuilder = OkHttpClient.Builder()
        val connectionTimeout = API_TIMEOUT.toLong()
        val socketTimeout = API_TIMEOUT.toLong()

        okHttpClientBuilder.connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS)
        okHttpClientBuilder.readTimeout(socketTimeout, TimeUnit.MILLISECONDS)
        okHttpClient = okHttpClientBuilder.build()
    }

    private fun prepareClientRequestFactory() {
        // Reads dsxCookieKeeper when build() runs, so it must already be assigned by then.
        requestFactory = RequestFactory(PersonalizationDependencies.dsxCookieKeeper, BASE_DOMAIN)
    }

    companion object {
        // Timeout in milliseconds for connecting and reading
        private const val API_TIMEOUT = 15000
        private const val BASE_DOMAIN = "https://personalization-api.example"
    }
}
