/*
 * Stand-in for the Hightouch Android SDK's ValueMap (the SDK, a fork of Segment's analytics-android,
 * is not served by any registry): a string-keyed map of values that the SDK's payload parts
 * (properties, traits, context) extend.
 */
package com.hightouch.analytics

open class ValueMap : LinkedHashMap<String, Any?>() {
    open fun putValue(key: String, value: Any?): ValueMap {
        put(key, value)
        return this
    }
}
