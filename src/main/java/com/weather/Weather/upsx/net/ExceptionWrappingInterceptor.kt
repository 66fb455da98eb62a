/*
 * OkHttp interceptor that passes each request down the chain and rethrows any exception from it
 * wrapped in a new IOException.
 */
package com.weather.Weather.upsx.net

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ExceptionWrappingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            throw IOException(e)
        }
    }
}
