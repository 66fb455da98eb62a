/*
 * Hightouch middleware that fills in an empty payload user id from the last-user-id store before
 * passing the payload on.
 */
package com.weather.corgikit.analytics.util

import com.hightouch.analytics.Middleware
import com.hightouch.analytics.integrations.BasePayload

class HightouchUserIdFallbackMiddleware(
    private val store: HightouchLastUserIdStore
) : Middleware {

    override fun intercept(chain: Middleware.Chain) {
        val payload: BasePayload = chain.payload()

        // Only fall back to the stored user id when the payload carries none
        val fallbackUserId = if (payload.userId().isNullOrEmpty()) store.get() else null

        // Rebuilds the payload only when a fallback exists, so when the store returns null the
        // original payload goes through unchanged.
        val modifiedPayload = fallbackUserId?.let {
            payload.toBuilder()
                .userId(it)
                .build()
        } ?: payload

        chain.proceed(modifiedPayload)
    }
}
