/*
 * Starts a fresh MockWebServer before each test and shuts it down after. Test parameters of type
 * MockWebServer receive that same instance.
 */
package com.weather.util.test.junit5extensions

import okhttp3.mockwebserver.MockWebServer
import org.junit.jupiter.api.extension.ExtensionContext
import org.junit.jupiter.api.extension.ParameterContext

@Suppress("Not a known Tag")
class MockWebServerExtension {
    companion object {
        const val TAG = "MockWebServerExt"
    }

    /**
     * Reassigned in every beforeEach; reading it earlier, for example through resolveParameter,
     * throws because it is lateinit.
     */
    private lateinit var mockWebServer: MockWebServer

    fun beforeEach(context: ExtensionContext?) {
        mockWebServer = MockWebServer()
        mockWebServer.start()
    }

    fun afterEach(context: ExtensionContext?) {
        mockWebServer.shutdown()
    }

    /**
     * Matches only parameters declared exactly as MockWebServer; subtypes and supertypes do not
     * match.
     */
    fun supportsParameter(
        parameterContext: ParameterContext,
        extensionContext: ExtensionContext?,
    ): Boolean =
        parameterContext.parameter.type == MockWebServer::class.java

    fun resolveParameter(
        parameterContext: ParameterContext?,
        extensionContext: ExtensionContext?,
    ): Any = mockWebServer
}
