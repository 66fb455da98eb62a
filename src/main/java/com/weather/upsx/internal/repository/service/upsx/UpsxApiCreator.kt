package com.weather.upsx.internal.repository.service.upsx

import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * Creates and caches a single [UpsxApi] instance.
 *
 * The [urlProvider] lambda is suspendable, allowing the UPSX base URL to be fetched asynchronously.
 */
internal class UpsxApiCreator(
    private val urlProvider: suspend () -> HttpUrl,
    scope: CoroutineScope,
    private val logger: Logger,
    private val okHttpClient: OkHttpClient,
) {
    /**
     * Every create() call awaits this one holder, so urlProvider and UpsxApi.create are not
     * repeated for each caller.
     */
    private val instance = DeferredValue(logger, scope) {
        UpsxApi.create(urlProvider(), logger, okHttpClient)
    }

    suspend fun create(): UpsxApi = instance.await()

}
