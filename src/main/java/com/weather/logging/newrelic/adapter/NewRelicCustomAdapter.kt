/*
 * Sends custom events to the agent, by default only those at INFO or above, using tableName as the
 * event type and values as its attributes.
 */
package com.weather.logging.newrelic.adapter

import com.newrelic.agent.android.NewRelic
import com.weather.logging.LoggingAdapter
import com.weather.logging.LoggingLevel
import com.weather.logging.custom.CustomEvent

class NewRelicCustomAdapter(
        override val isConsumable: (CustomEvent) -> Boolean = { it.level >= LoggingLevel.INFO }
) : LoggingAdapter<CustomEvent> {

    override val needsStackTrace = false

    override fun consumeEach(event: CustomEvent) {
        NewRelic.recordCustomEvent(event.tableName, event.values)
    }
}
