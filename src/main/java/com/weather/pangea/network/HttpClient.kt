/*
 * Builds HTTP requests that share one engine and one work dispatcher, and disposing the client
 * disposes that dispatcher. It also sizes an HTTP disk cache from free space and turns an
 * HttpResponse into an HttpResult.
 */
package com.weather.pangea.network

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.UnspecifiedThread
import java.io.IOException

@InternalPangeaApi
fun calculateRecommendedHttpCacheSize(freeDiskSpace: Long): Long {
    // The size is 2% of free space, clamped to between 12 MiB and 1 GiB. With 100 MiB free, 2 MiB
    // is raised to 12 MiB; with 10 GiB free, about 205 MiB is used as is.
    return (freeDiskSpace / DISK_CACHE_DIVISOR).coerceIn(MIN_CACHE_SIZE, MAX_CACHE_SIZE)
}

@InternalPangeaApi
suspend fun <ResultT> HttpResponse.toHttpResult(processor: suspend (response: HttpResponse) -> HttpResult<ResultT>): HttpResult<ResultT> {
    return try {
        if (isSuccess) {
            processor(this)
        } else {
            HttpFailure(statusCode, message, headers)
        }
    } catch (ioEx: IOException) {
        HttpIoFailure(ioEx)
    } finally {
        dispose()
    }
}

class HttpClient(
    @property:InternalPangeaApi
    val engine: HttpEngine,
    @property:InternalPangeaApi
    val workDispatcher: WorkDispatcher,
) : Disposable {

    companion object {
        const val SUCCESS_STATUS = 200
        const val SUCCESS_NO_DATA_STATUS = 204
        const val NOT_FOUND_STATUS = 404
    }

    @UnspecifiedThread
    override fun dispose() {
        workDispatcher.dispose()
    }

    override val isDisposed: Boolean
        /**
         * This mirrors the dispatcher, so disposing the dispatcher directly also marks the client
         * as disposed.
         */
        @UnspecifiedThread
        get() = workDispatcher.isDisposed

    fun newRequest(url: String, configurer: HttpRequestOptions.() -> Unit = { }): HttpRequest {
        val options = HttpRequestOptions(url)
        // The configurer runs once, synchronously, before the request is built.
        options.configurer()
        return HttpRequest(options, workDispatcher, engine)
    }

}

private const val DISK_CACHE_DIVISOR = 50 // 1 is 100%
private const val MIN_CACHE_SIZE = 1024L * 1024L * 12 // 12 megabytes
private const val MAX_CACHE_SIZE = 1024L * 1024L * 1024 // 1 gigabyte

private const val GOOGLE_DNS = "8.8.8.8"
