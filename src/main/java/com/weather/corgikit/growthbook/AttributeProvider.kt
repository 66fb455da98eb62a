/*
 * Declares a source of attribute values keyed by name.
 */
package com.weather.corgikit.growthbook

interface AttributeProvider {
    fun getAttributes(): Map<String, Any>
}
