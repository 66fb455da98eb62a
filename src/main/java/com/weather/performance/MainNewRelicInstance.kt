/*
 * Wraps the New Relic Android agent. initialize starts the agent from a Config, sets the user ID
 * and global attributes, and then stores that Config in a state flow. awaitInitialization suspends
 * until the flow holds a non-null Config, so callers can wait for initialize to finish. Logging
 * and custom events are sent only when the agent is started and the matching Config flag is set.
 * HTTP transactions need only a started agent, and attribute updates go straight to the agent.
 */
package com.weather.performance

import android.content.Context
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class MainNewRelicInstance : NewRelicInstance {

    data class Config(
        val key: String,
        val userId: String?,
        val logLevel: Int?,
        val context: Map<String, Any>,
        val enableMetricCollection: Boolean = false,
        val enableLogCollection: Boolean = false,
    )

    /**
     * Null until initialize completes; the feature checks and awaitInitialization both read this
     * value.
     */
    private val config: MutableStateFlow<Config?> = MutableStateFlow(null)

    /**
     * False if initialize has not yet stored a Config or the agent is not started; otherwise it
     * returns the selected flag.
     */
    private fun isNewRelicFeatureEnabled(flag: (Config) -> Boolean): Boolean =
        NewRelic.isStarted() && (config.value?.let(flag) ?: false)

    override suspend fun awaitInitialization() {
        /**
         * Returns as soon as a non-null Config is present, at once if initialize has already run.
         */
        config.filterNotNull().first()
    }

    override suspend fun initialize(
        context: Context,
        config: Config
    ) {
        with(config) {
            val builder = NewRelic
                .withApplicationToken(key)
                .withLoggingEnabled(enableLogCollection)
            logLevel?.let(builder::withLogLevel)
            builder.start(context)
            // Log reporting stays on only when log collection is enabled and a log level was
            // given; for example, enableLogCollection true with a null logLevel still disables it.
            if (!enableLogCollection || logLevel == null) {
                NewRelic.disableFeature(FeatureFlag.LogReporting)
            }
            // A null userId is reported as the anonymous ID.
            NewRelic.setUserId(userId ?: ANONYMOUS_USER_ID)
            this.context.forEach { (key, value) ->
                NewRelic.setAttribute(key, value.toString())
            }
            // Set last, so awaitInitialization waiters resume only after the agent is started and
            // its attributes are applied.
            this@MainNewRelicInstance.config.value = this
        }
    }

    override fun log(
        level: NewRelicInstance.Level,
        message: String
    ) {
        if (isNewRelicFeatureEnabled(Config::enableLogCollection)) {
            NewRelic.logError("[$level] $message")
        }
    }

    override fun noticeHttpTransaction(
        url: String,
        httpMethod: String,
        statusCode: Int,
        startTimeMs: Long,
        endTimeMs: Long,
        bytesSent: Long,
        bytesReceived: Long,
        responseBody: String?
    ) {
        if (NewRelic.isStarted()) {
            NewRelic.noticeHttpTransaction(
                url,
                httpMethod,
                statusCode,
                startTimeMs,
                endTimeMs,
                bytesSent,
                bytesReceived,
                responseBody
            )
        }
    }

    override fun recordCustomEvent(
        name: String,
        attr: Map<String, Any?>,
    ) {
        if (isNewRelicFeatureEnabled(Config::enableMetricCollection)) {
            NewRelic.recordCustomEvent(name, attr)
        }
    }

    override suspend fun updateAttributes(
        attr: Map<String, Any>,
    ) {
        // Each value is sent as its toString text.
        attr.forEach { (key, value) ->
            NewRelic.setAttribute(key, value.toString())
        }
    }

    internal companion object {
        private const val ANONYMOUS_USER_ID = "anonymous"
    }
}
