package com.weather.Weather.ski.data

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Interceptor that takes the query parameter and its value for the api key.
 */
class ApiKeyInterceptor(private val queryParameterForApiKey : String, private val apiKey: String) : Interceptor {

    /** Construct an ApiKeyInterceptor which adds v3ApiKey with key "apiKey".*/
    constructor(v3ApiKey: String) : this("apiKey", v3ApiKey)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addQueryParameter appends rather than replaces, so a request that already carries this
        // parameter is sent with two values.
        val url = request.url.newBuilder()
                .addQueryParameter(queryParameterForApiKey, apiKey)
                .build()
        // The rebuilt request keeps the original method, headers and body; only the URL changes.
        val response = chain.proceed(
                request.newBuilder()
                        .url(url)
                        .build()
        )
        return response
    }

}
