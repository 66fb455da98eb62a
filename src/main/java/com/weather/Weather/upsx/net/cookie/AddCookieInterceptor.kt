package com.weather.Weather.upsx.net.cookie

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This interceptor loads all [CookieStore] cookies into the headers of the outgoing [okhttp3.Request]
 */
class AddCookieInterceptor(val cookieStore: CookieStore) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        for (cookie in cookieStore) {
            // addHeader appends one Cookie header per stored cookie, keeping any the request
            // already had.
            builder.addHeader("Cookie", cookie)
        }

        return chain.proceed(builder.build())
    }
}
