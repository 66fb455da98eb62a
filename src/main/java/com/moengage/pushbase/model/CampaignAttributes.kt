/*
 * Holds a send timestamp together with an attribute map; equals, hashCode and toString are all
 * built from both fields, so two instances match only when both are equal.
 */
package com.moengage.pushbase.model

/**
 * Model class representing the campaign attributes along with the time they were sent.
 */

class CampaignAttributes(val sentTime: Long, private val attributes: Map<String, Any>) {

    override fun toString(): String {
        return "CampaignAttributes(" +
            "sentTime=${sentTime}, " +
            "attributes=${attributes})"
    }

    override fun hashCode(): Int {
        var result = sentTime.hashCode()
        // The hash is 31 * hash(sentTime) + hash(attributes), which covers the same two fields
        // equals checks.
        result = 31 * result + attributes.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CampaignAttributes) {
            return false
        }
        if (sentTime != other.sentTime) {
            return false
        }
        if (attributes != other.attributes) {
            return false
        }
        return true
    }
}
