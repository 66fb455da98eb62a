/*
 * Shared OkHttp settings: timeout defaults, a builder helper that applies them, and DNS-related
 * flags.
 */
package com.weather.util.net

import java.util.concurrent.TimeUnit

import kotlin.random.Random

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

const val CONNECTION_TIMEOUT = 10L
const val TIMEOUT_IN_SECONDS = 30L
fun OkHttpClient.Builder.addDefaultTimeouts(
    connection: Long = CONNECTION_TIMEOUT,
    read: Long = TIMEOUT_IN_SECONDS,
    write: Long = TIMEOUT_IN_SECONDS
) {
    // Each call installs a new Dispatcher, replacing any set earlier on this builder.
    dispatcher(
        Dispatcher()
    )

    connectTimeout(connection, TimeUnit.SECONDS)
    writeTimeout(write, TimeUnit.SECONDS)
    readTimeout(read, TimeUnit.SECONDS)
}

/**
 * Picked once when this file's class is initialized, then fixed for the rest of the process.
 */
val useCustomDns = Random.nextBoolean()
const val GOOGLE_DNS = "8.8.8.8"
