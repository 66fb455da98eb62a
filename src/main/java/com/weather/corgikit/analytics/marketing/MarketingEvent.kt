/*
 * Models the marketing events that can be reported: named custom events with attribute maps, plus
 * typed events for widget additions and subscription purchases. Because the interface is sealed,
 * its direct subtypes are fixed, so a when over MarketingEvent can be exhaustive.
 */
package com.weather.corgikit.analytics.marketing

import com.weather.purchases.api.Subscription

sealed interface MarketingEvent {
    /**
     * Abstract with open properties, so subclasses fix their own name and attributes;
     * flushAfterLogging defaults to false.
     */
    abstract class Custom(
        open val name: String,
        open val attributes: Map<String, Any>,
        open val flushAfterLogging: Boolean = false
    ) : MarketingEvent {
        /**
         * Custom is not a data class, so this override supplies a readable form showing all three
         * properties.
         */
        override fun toString(): String {
            return "MarketingEvent.Custom($name, $attributes, flushAfterLogging=$flushAfterLogging)"
        }
    }

    /**
     * Both interstitial events carry no attributes and set flushAfterLogging to true.
     */
    class InterstitialSeenEvent : Custom(
        name = "interstitial-ad-seen",
        attributes = emptyMap(),
        flushAfterLogging = true
    )

    class InterstitialDismissedEvent : Custom(
        name = "interstitial-ad-dismissed",
        attributes = emptyMap(),
        flushAfterLogging = true
    )

    /**
     * An event where a new widget was added by the user
     *
     * @param widgetClassName the class name of the newly added widget.
     */
    data class WidgetAdded(val widgetClassName: String) : MarketingEvent

    /**
     * An event where a new subscription purchase is made by the user
     *
     * @param subscription the subscription data
     */
    data class SubscriptionPurchase(val subscription: Subscription) : MarketingEvent
}
