/*
 * Stand-in for the Hightouch SDK's Properties (not served): the properties of a tracked event.
 */
package com.hightouch.analytics

class Properties : ValueMap() {
    override fun putValue(key: String, value: Any?): Properties {
        super.putValue(key, value)
        return this
    }
}
