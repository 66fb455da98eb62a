package com.weather.corgikit.analytics.hightouchcontract

/**
 * A [HightouchContractEvent] whose attributes are filtered from the flat per-event context +
 * page-attribute map by an event name's [WEB_VIEW_CONTRACT_PROPERTIES] key-set.
 *
 * The attribute map is a verbatim key-filter of the flat map (no typed type-mapping): a
 * declared key is carried at its raw value and a key the flat map does not have is
 * simply absent.
 */
class RawContractEvent private constructor(
    override val eventName: String,
    private val attributes: Map<String, Any>,
) : HightouchContractEvent {

    override fun attributes(): Map<String, Any> = attributes

    companion object {
        /**
         * Filters [snapshot] + [customAttributes] - [customAttributes] winning on key collision, null
         * values left out - to the declared key-set for [eventName], or returns null when [eventName]
         * has no key-set entry.
         */
        fun of(
            eventName: String,
            snapshot: ContextSnapshot,
            customAttributes: Map<String, Any?>,
        ): RawContractEvent? {
            // An unknown event name yields no event at all, rather than an event with empty
            // attributes.
            val keys = WEB_VIEW_CONTRACT_PROPERTIES[eventName] ?: return null
            val merged = (snapshot.toAttributeMap() + customAttributes)
                .mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
            // Declared keys that are missing from the merged map are dropped. If none match, the
            // event carries an empty attribute map.
            return RawContractEvent(
                eventName = eventName,
                attributes = merged.filterKeys { it in keys },
            )
        }
    }
}
