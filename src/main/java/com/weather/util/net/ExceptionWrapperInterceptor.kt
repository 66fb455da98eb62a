/*
 * Wraps what a request throws in an HttpIOException carrying the request's url: an IOException is
 * what OkHttp passes on to the caller's callback, and the retry logic (NetworkRetrier) unwraps it
 * to the network exception and logs the url.
 */
package com.weather.util.net

import okhttp3.Interceptor
import okhttp3.Response

class ExceptionWrapperInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: HttpIOException) {
            throw e
        } catch (e: Exception) {
            throw HttpIOException(request.url.toString(), e)
        }
    }
}
