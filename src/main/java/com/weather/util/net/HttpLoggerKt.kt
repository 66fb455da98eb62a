/*
 * Builds OkHttp logging interceptors that log at BODY level in debug and NONE otherwise, and can
 * write through an HttpLogger.
 */
package com.weather.util.net

import okhttp3.logging.HttpLoggingInterceptor

fun HttpLogger.createInterceptor(debug: Boolean): HttpLoggingInterceptor = HttpLoggingInterceptor(this).addLevel(debug)
fun createHttpLoggingInterceptor(debug: Boolean): HttpLoggingInterceptor = HttpLoggingInterceptor().addLevel(debug)

private fun HttpLoggingInterceptor.addLevel(debug: Boolean): HttpLoggingInterceptor {
    level = when (debug) {
        true -> HttpLoggingInterceptor.Level.BODY
        false -> HttpLoggingInterceptor.Level.NONE
    }

    // Returns the receiver so the call chains straight from the constructor.
    return this
}
