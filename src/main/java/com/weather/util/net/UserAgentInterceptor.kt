package com.weather.util.net

import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor

/**
 * OkHttp [Interceptor] that sets the `User-Agent` request header to "app/version".
 *
 * @param app     Application part of the User-Agent string.
 * @param version Version part of the User-Agent string.
 */
@Instrumented
class UserAgentInterceptor(
    private val app: String,
    private val version: String
) : Interceptor {
    /**
     * header() replaces any User-Agent already set instead of adding a second one; app "weather"
     * and version "1.2" give "weather/1.2".
     */
    override fun intercept(chain: Interceptor.Chain) =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", "$app/$version")
                .build()
        )
}
