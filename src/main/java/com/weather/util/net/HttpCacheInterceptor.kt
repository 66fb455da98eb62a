/*
 * OkHttp interceptor that sends each request to the first delegate that matches it, and otherwise
 * lets the request continue unchanged.
 */
package com.weather.util.net

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HttpCacheInterceptor(private val delegates: List<ClientInterceptor>) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Delegate order sets priority, and an empty list always proceeds.
        val interceptor: ClientInterceptor = delegates.firstOrNull { it.match(request) } ?: return chain.proceed(request)
        return interceptor.intercept(chain)
    }
}
