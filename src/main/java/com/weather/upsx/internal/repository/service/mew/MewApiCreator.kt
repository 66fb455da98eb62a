package com.weather.upsx.internal.repository.service.mew

import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * A deferred creator for the MewApi.
 *
 * Defers creation of the MewApi until the URL has been retrieved.
 *
 * @see MewApi
 */
internal class MewApiCreator(
    private val scope: CoroutineScope,
    private val urlProvider: suspend () -> HttpUrl,
    private val logger: Logger,
    private val okHttpClient: OkHttpClient,
) {
    /**
     * Each call returns a new DeferredValue, so urlProvider and the Retrofit setup run again for
     * every call. Callers should keep the result.
     */
    fun create(): DeferredValue<MewApi> {
        return DeferredValue(logger = logger, scope = scope) {
            val url: HttpUrl = urlProvider()
            MewApi.create(url, logger, okHttpClient)
        }
    }
}
