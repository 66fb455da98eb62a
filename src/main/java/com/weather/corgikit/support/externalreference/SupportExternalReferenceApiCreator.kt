/*
 * Reads the base URL from urlProvider on every create call, then hands it to
 * SupportExternalReferenceApi.create with the stored logger and OkHttp builder.
 */
package com.weather.corgikit.support.externalreference

import com.weather.util.logging.Logger
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class SupportExternalReferenceApiCreator(
    private val urlProvider: () -> HttpUrl,
    private val logger: Logger,
    private val okHttpClientBuilder: OkHttpClient.Builder,
) {
    suspend fun create(): SupportExternalReferenceApi {
        val url = urlProvider()
        return SupportExternalReferenceApi.create(url, logger, okHttpClientBuilder)
    }
}
