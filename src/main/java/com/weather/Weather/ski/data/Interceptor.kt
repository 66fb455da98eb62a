/*
 * Prints a timing log around each HTTP exchange: request URL, connection and headers before
 * proceeding, then response URL, elapsed milliseconds and headers, with any apiKey query value
 * masked first.
 */
package com.weather.Weather.ski.data

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/** Masks the api key query parameter so it does not end up in the log output. */
private fun redactApiKey(url: HttpUrl): HttpUrl =
        if (url.queryParameter("apiKey") != null) {
            url.newBuilder().setQueryParameter("apiKey", "REDACTED").build()
        } else {
            url
        }

val LOGGING = object : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val t1 = System.nanoTime()
        println(String.format(Locale.US, "Sending request %s on %s%n%s",
                redactApiKey(request.url), chain.connection(), request.headers))

        val response = chain.proceed(request)

        val t2 = System.nanoTime()
        // Dividing the nanosecond difference by 1e6 gives milliseconds, so 2,500,000 ns prints as
        // 2.5ms with one decimal.
        println(String.format(Locale.US, "Received response for %s in %.1fms%n%s",
                redactApiKey(response.request.url), (t2 - t1) / 1e6, response.headers))
        return response
    }
}
