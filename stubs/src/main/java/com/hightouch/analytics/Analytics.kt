/*
 * Stand-in for the Hightouch Android SDK's Analytics client (the SDK, a fork of Segment's
 * analytics-android, is not served by any registry). A plain stand-in: it keeps its context and the
 * user's traits, runs each track and identify through the source middlewares and then drops the
 * payload; nothing is queued or sent.
 */
package com.hightouch.analytics

import android.content.Context
import com.hightouch.analytics.integrations.BasePayload
import java.util.concurrent.TimeUnit

class Analytics private constructor(private val middlewares: List<Middleware>) {
    val analyticsContext: AnalyticsContext = AnalyticsContext()

    fun track(event: String, properties: Properties?, options: Options?) {
        run(BasePayload(analyticsContext.traits().userId(), analyticsContext, event, properties ?: Properties()))
    }

    fun identify(traits: Traits) {
        analyticsContext.traits().putAll(traits)
        run(BasePayload(analyticsContext.traits().userId(), analyticsContext, null, traits))
    }

    fun identify(userId: String, traits: Traits?, options: Options?) {
        analyticsContext.traits().putUserId(userId)
        traits?.let { analyticsContext.traits().putAll(it) }
        run(BasePayload(userId, analyticsContext, null, traits ?: Traits()))
    }

    fun reset() {
        analyticsContext.traits().clear()
    }

    fun flush() {
    }

    private fun run(payload: BasePayload) {
        if (middlewares.isNotEmpty()) middlewares[0].intercept(chainFor(0, payload))
    }

    private fun chainFor(index: Int, payload: BasePayload): Middleware.Chain = object : Middleware.Chain {
        override fun payload(): BasePayload = payload

        override fun proceed(payload: BasePayload) {
            if (index + 1 < middlewares.size) {
                middlewares[index + 1].intercept(chainFor(index + 1, payload))
            }
        }
    }

    enum class LogLevel {
        NONE,
        INFO,
        DEBUG,
        BASIC,
        VERBOSE,
    }

    class Builder(private val context: Context, private val writeKey: String) {
        private val middlewares = ArrayList<Middleware>()

        fun defaultApiHost(apiHost: String): Builder = this

        fun trackApplicationLifecycleEvents(): Builder = this

        fun useSourceMiddleware(middleware: Middleware): Builder = apply { middlewares.add(middleware) }

        fun flushQueueSize(flushQueueSize: Int): Builder = this

        fun flushInterval(flushInterval: Long, timeUnit: TimeUnit): Builder = this

        fun logLevel(logLevel: LogLevel): Builder = this

        fun foregroundSessionTimeout(timeout: Long): Builder = this

        fun backgroundSessionTimeout(timeout: Long): Builder = this

        fun build(): Analytics = Analytics(middlewares.toList())
    }

    companion object {
        @Volatile
        private var singleton: Analytics? = null

        /** The instance set with setSingletonInstance, or a client without middlewares. */
        @JvmStatic
        fun with(context: Context): Analytics =
            singleton ?: synchronized(this) { singleton ?: Analytics(emptyList()).also { singleton = it } }

        @JvmStatic
        fun setSingletonInstance(analytics: Analytics) {
            synchronized(this) { singleton = analytics }
        }
    }
}
