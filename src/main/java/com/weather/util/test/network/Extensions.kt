/*
 * Lets a test register canned responses on a MockWebServer and get back its URL for host.
 */
package com.weather.util.test.network

import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockWebServer

fun MockWebServer.mockService(host: String = "/", block: TestDispatcher.() -> Unit): HttpUrl {
    val dispatcher = TestDispatcher()
    block(dispatcher)
    // The dispatcher is installed only after block has registered every endpoint.
    this.dispatcher = dispatcher
    return url(host)
}
