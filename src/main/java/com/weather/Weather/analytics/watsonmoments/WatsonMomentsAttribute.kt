/*
 * Enum of analytics attributes, each exposing a fixed attribute-name string.
 */
package com.weather.Weather.analytics.watsonmoments

import com.weather.Weather.analytics.Attribute

enum class WatsonMomentsAttribute(private val attributeName: String) : Attribute {
    LINK_NAME("link name");
    override fun getAttributeName(): String = attributeName
}
