package com.weather.performance

import android.content.Context
import com.weather.util.enums.EnumConverter

interface NewRelicInstance {
    /**
     * In MainNewRelicInstance, suspends until initialize has stored its config, and never resumes
     * if initialize is not called.
     */
    suspend fun awaitInitialization()

    suspend fun initialize(context: Context, config: MainNewRelicInstance.Config)

    fun log(level: Level, message: String)

    /**
     * network transaction tracking
     * @param url url of network call
     * @param httpMethod GET,PUT,POST,DELETE
     * @param statusCode status code from network call
     * @param startTimeMs start time since unix epoch
     * @param endTimeMs end time since unix epoch
     * @param bytesSent number of bytes sent
     * @param bytesReceived number of bytes received
     * @param responseBody the response body, as a string
     */
    fun noticeHttpTransaction(
        url: String,
        httpMethod: String,
        statusCode: Int,
        startTimeMs: Long,
        endTimeMs: Long,
        bytesSent: Long,
        bytesReceived: Long,
        responseBody: String?,
    )

    /**
     * Record Custom Event
     *
     * @param name name associated with event
     * @param attr attributes associated with the event (can include time, counts, flags, etc.)
     */
    fun recordCustomEvent(
        name: String,
        attr: Map<String, Any?>,
    )

    /**
     * Update NewRelic Global attributes associated with all events, logs, metrics, traces
     *
     * @param attr new attributes to apply
     */
    suspend fun updateAttributes(
        attr: Map<String, Any>,
    )

    /**
     * Keys are matched case-insensitively against logging filter levels in NewRelicLogAdapter.
     */
    enum class Level(
        override val key: String,
    ) : EnumConverter<Level> {
        VERBOSE("VERBOSE"),
        DEBUG("DEBUG"),
        INFO("INFO"),
        WARN("WARN"),
        ERROR("ERROR");

        // Fallback for a null or unmatched level key. It is the same on every constant.
        override val default: Level get() = DEBUG
    }
}
