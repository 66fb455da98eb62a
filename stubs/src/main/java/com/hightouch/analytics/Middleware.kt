/*
 * Stand-in for the Hightouch SDK's Middleware (not served): a step that sees each payload before
 * it is queued and passes it on (changed or not) through its chain.
 */
package com.hightouch.analytics

import com.hightouch.analytics.integrations.BasePayload

fun interface Middleware {
    fun intercept(chain: Chain)

    interface Chain {
        fun payload(): BasePayload

        fun proceed(payload: BasePayload)
    }
}
