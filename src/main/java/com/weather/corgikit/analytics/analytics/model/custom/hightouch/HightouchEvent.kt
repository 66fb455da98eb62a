package com.weather.corgikit.analytics.analytics.model.custom.hightouch

/**
 * The events sent to Hightouch outside the general analytics events: custom events, each sent by
 * name with its attributes when the contract defines it.
 */
sealed interface HightouchEvent {
    abstract class Custom(
        open val name: String,
        open val attributes: Map<String, Any?>,
    ) : HightouchEvent {
        override fun toString(): String = "HightouchEvent.Custom($name, $attributes)"
    }
}
