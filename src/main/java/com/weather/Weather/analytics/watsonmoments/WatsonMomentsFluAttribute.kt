/*
 * Defines one analytics attribute; getAttributeName returns the text stored with the constant, not
 * its enum name.
 */
package com.weather.Weather.analytics.watsonmoments

import com.weather.Weather.analytics.Attribute

enum class WatsonMomentsFluAttribute (private val attributeName: String) : Attribute {
    LINK_NAME("link name");

    override fun getAttributeName(): String {
        return attributeName
    }
}
