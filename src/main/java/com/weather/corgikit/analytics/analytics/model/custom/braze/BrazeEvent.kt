/*
 * Models events sent to Braze: either a subscription purchase or a named custom event with
 * attributes and a flush flag.
 */
package com.weather.corgikit.analytics.analytics.model.custom.braze

import com.weather.purchases.api.Subscription

sealed interface BrazeEvent {
    data class SubscriptionPurchase(val subscription: Subscription) : BrazeEvent

    abstract class Custom(
        open val name: String,
        open val attributes: Map<String, Any?>,
        open val flushAfterLogging: Boolean = false,
    ) : BrazeEvent {
        /**
         * Built by hand because Custom is not a data class, e.g. "BrazeEvent.Custom(widget-added,
         * {widgetType=forecast}, flushAfterLogging=false)".
         */
        override fun toString(): String {
            return StringBuilder()
                .append("BrazeEvent.Custom(")
                .append(name)
                .append(", ")
                .append(attributes)
                .append(", flushAfterLogging=")
                .append(flushAfterLogging)
                .append(")")
                .toString()
        }
    }
}
