/*
 * Serves queued mock responses by request path and answers 404 once a path has none left.
 */
package com.weather.util.test.network

import java.net.HttpURLConnection
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class TestDispatcher : Dispatcher() {

    private val responses: MutableMap<String, MutableList<MockResponse>> = mutableMapOf()

    override fun dispatch(request: RecordedRequest): MockResponse {
        // Each response is used once, in the order it was registered. For example, two endpoint
        // calls for "/a" answer two requests, and a third request gets 404.
        return responses[request.path]?.removeFirstOrNull() ?: MockResponse().setResponseCode(HttpURLConnection.HTTP_NOT_FOUND)
    }

    fun endpoint(path: String, response: MockResponse.() -> Unit) {
        val mockedResponse = MockResponse().apply { response() }
        val responses = responses[path] ?: mutableListOf()
        responses.add(mockedResponse)
        this.responses[path] = responses
    }
}
