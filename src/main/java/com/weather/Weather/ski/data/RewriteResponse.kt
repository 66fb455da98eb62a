package com.weather.Weather.ski.data

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor that makes every response cacheable for the given number of seconds.
 */
class RewriteResponse(private val maxCacheAgeInSec: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder()
                .header("Cache-Control", "public, max-age=" + maxCacheAgeInSec)
                .removeHeader("Pragma")
                .removeHeader("Expires")
                .build()
    }
}
