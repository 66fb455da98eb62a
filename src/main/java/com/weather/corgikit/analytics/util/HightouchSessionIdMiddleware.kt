/*
 * Intercepts every Hightouch analytics payload, reports a numeric sessionId from its context to
 * the callback, then passes the payload on unchanged.
 */
package com.weather.corgikit.analytics.util

import com.hightouch.analytics.Middleware

class HightouchSessionIdMiddleware(private val onSessionId: (Long) -> Unit) : Middleware {
    override fun intercept(chain: Middleware.Chain) {
        val payload = chain.payload()
        (payload.context()["sessionId"] as? Number)?.let { onSessionId(it.toLong()) }

        chain.proceed(payload)
    }
}
