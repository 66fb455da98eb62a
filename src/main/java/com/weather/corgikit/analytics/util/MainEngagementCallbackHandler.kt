/*
 * Forwards each analytics event to an engagement API once credentials are set. init stores the key
 * and identifiers. onEvent then launches a coroutine that waits for the deferred API service and
 * sends a one-event body through the retrier. Any failure is logged.
 */
package com.weather.corgikit.analytics.util

import com.amplitude.core.events.BaseEvent
import com.weather.corgikit.analytics.implementation.AmplitudeEngagementApiService
import com.weather.corgikit.analytics.implementation.AmplitudeEngagementEvent
import com.weather.corgikit.analytics.implementation.AmplitudeEngagementEventBody
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MainEngagementCallbackHandler(
    private val apiService: DeferredValue<AmplitudeEngagementApiService>,
    private val coroutineScope: CoroutineScope,
    private val logger: Logger,
    private val retrier: NetworkRetrier
) : EngagementCallbackHandler {
    /**
     * Volatile so that values written by init are seen by coroutines running on other threads.
     */
    @Volatile
    private var apiKey: String? = null

    @Volatile
    private var deviceId: String? = null

    @Volatile
    private var userId: String? = null

    /**
     * Can be called again, and events sent after that use the new values.
     */
    override fun init(
        apiKey: String,
        userId: String,
        deviceId: String
    ) {
        this.apiKey = apiKey
        this.userId = userId
        this.deviceId = deviceId
    }

    override fun onEvent(event: BaseEvent) {
        // The key is captured now, so events arriving before init are silently dropped, and a
        // later init does not change the key of an event already launched.
        val currentApiKey = apiKey ?: return
        val eventName = event.eventType

        coroutineScope.launch {
            runCatching {
                // Each event goes out in its own request; any exception escaping the retrier is
                // caught by runCatching and logged, so it never reaches the coroutine scope.
                retrier.withRetry {
                    // user id, device id and properties are read when the request is built
                    apiService.await().sendEvents(
                        AmplitudeEngagementEventBody(
                            currentApiKey,
                            listOf(
                                AmplitudeEngagementEvent(
                                    eventName,
                                    userId,
                                    deviceId,
                                    event.eventProperties
                                )
                            )
                        )
                    )
                }
            }.onFailure {
                logger.e(TAG, LoggingMetaTags.analytics, it) { "Failed to send engagement event $eventName" }
            }
        }
    }

    companion object {
        private const val TAG = "EngagementCallbackHandler"
    }
}
