package com.weather.Weather.upsx.net.cookie

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Takes incoming server cookies from [okhttp3.Response] and puts them into [CookieStore]
 */
class ReceiveCookieInterceptor(val cookieStore: CookieStore) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Cookies are stored only after the response returns, so they affect later requests, not
        // this one.
        response.headers("Set-Cookie").forEach {
            cookieStore.add(it)
        }
        return response
    }
}
