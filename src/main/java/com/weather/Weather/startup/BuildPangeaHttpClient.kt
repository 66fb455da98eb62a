/*
 * Builds the OkHttpClient for Pangea requests: Pangea setup with default options, an
 * exception-wrapping interceptor, default timeouts, and a custom dispatcher.
 */
package com.weather.Weather.startup

import android.app.Application
import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.configurePangea
import com.weather.util.net.ExceptionWrapperInterceptor
import com.weather.util.net.addDefaultTimeouts
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

internal fun buildPangeaHttpClient(
    applicationInstance: Application,
): OkHttpClient {
    return OkHttpClient.Builder().apply {
        configurePangea(applicationInstance, HttpClientOptions())
        // Wraps exceptions thrown during requests
        addInterceptor(ExceptionWrapperInterceptor())
        addDefaultTimeouts()
        val dispatcher = Dispatcher()
        // Allows up to 15 concurrent calls to one host; further calls to that host queue.
        dispatcher.maxRequestsPerHost = 15
        dispatcher(dispatcher)
    }.build()
}
