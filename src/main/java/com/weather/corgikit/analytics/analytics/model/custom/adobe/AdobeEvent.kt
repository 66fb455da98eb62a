package com.weather.corgikit.analytics.analytics.model.custom.adobe

/**
 * # AdobeEvent
 *
 * Base class for all Adobe analytics events.
 *
 * This abstract class is subclassed by:
 *  - [PageAdobeEvent]
 *  - [ModuleAdobeEvent]
 *  - [ClickAdobeEvent]
 *  - [OrderAdobeEvent]
 *  - [PrivacyAdobeEvent]
 *  - [VideoAdobeEvent]
 *
 * Each Adobe event has a [Type], [name], [attributes], and optionally a [referrer].
 * The [type] determines how the event is classified and processed by Adobe Analytics.
 *
 * @property name The name of the event.
 * @property type The [Type] of Adobe event (pageViews, moduleViews, linkClicks).
 * @property referrer The logical referrer of this event, if applicable.
 * @property attributes Arbitrary metadata associated with this event.
 */
abstract class AdobeEvent(
    open val name: String,
    open val type: Type,
    open val referrer: String?,
    open val attributes: Map<String, Any?>
) {
    /**
     * Represents the type of Adobe event that determines
     * which event wrapper and Adobe counters to use.
     *
     * @property wrapper The Adobe event wrapper (e.g. webPageDetails, webInteraction).
     * @property key The key inside the wrapper map (pageViews, linkClicks).
     * @property counter The counter to increment in Adobe Analytics.
     */
    enum class Type(val wrapper: String, val key: String, val counter: String) {
        /**
         * Page views use the webPageDetails wrapper with the pageViews key and increment the
         * pageViews counter.
         */
        pageViews("webPageDetails", "pageViews", "pageViews"),
        /**
         * Module views share the webPageDetails wrapper and pageViews key with page views; only
         * the counter tells them apart.
         */
        moduleViews("webPageDetails", "pageViews", "moduleViews"),
        /**
         * Link clicks go in the webInteraction wrapper but still increment the pageViews counter.
         */
        linkClicks("webInteraction", "linkClicks", "pageViews"),
    }
    /**
     * Type and referrer are left out, so events that differ only in those print identically.
     */
    override fun toString(): String {
        return "AdobeEvent($name, $attributes)"
    }
}
