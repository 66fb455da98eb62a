/*
 * Stand-in for the MoEngage SDK's Properties (not served): the attributes of a tracked event, kept
 * by name in the order they were added.
 */
package com.moengage.core

class Properties {
    private val attributes = LinkedHashMap<String, Any>()

    fun addAttribute(attributeName: String, attributeValue: Any): Properties {
        attributes[attributeName] = attributeValue
        return this
    }

    override fun toString(): String = "Properties(attributes=$attributes)"
}
