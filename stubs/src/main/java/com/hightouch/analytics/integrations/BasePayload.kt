/*
 * Stand-in for the Hightouch SDK's BasePayload (not served): one event (track or identify) as the
 * middlewares see it: its user id, context and name, rebuilt through toBuilder.
 */
package com.hightouch.analytics.integrations

import com.hightouch.analytics.AnalyticsContext

class BasePayload(
    private val userId: String?,
    private val context: AnalyticsContext,
    private val event: String?,
    private val properties: Map<String, Any?>,
) {
    fun userId(): String? = userId

    fun context(): AnalyticsContext = context

    fun event(): String? = event

    fun properties(): Map<String, Any?> = properties

    fun toBuilder(): Builder = Builder(this)

    class Builder internal constructor(private val from: BasePayload) {
        private var userId: String? = from.userId

        fun userId(userId: String): Builder = apply { this.userId = userId }

        fun build(): BasePayload = BasePayload(userId, from.context, from.event, from.properties)
    }
}
