package com.weather.Weather.analytics.watsonmoments

import com.weather.Weather.analytics.Attribute

/**
 * Cards of a Watson moments details page that its summary records as viewed.
 */
enum class WatsonDetailsSummaryAttribute(private val attributeName: String) : Attribute {
    ARTICLE_CARD("viewed article");

    override fun getAttributeName() = attributeName
}
