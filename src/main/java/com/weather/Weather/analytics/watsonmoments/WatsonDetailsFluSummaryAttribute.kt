/*
 * Defines the flu summary analytics attributes, and each constant carries the reporting name that
 * getAttributeName returns.
 */
package com.weather.Weather.analytics.watsonmoments

import com.weather.Weather.analytics.Attribute

enum class WatsonDetailsFluSummaryAttribute(private val attributeName: String) : Attribute {

    MAP_CARD("viewed map"),
    PREVENTION_TIPS_CARD("viewed prevention tips"),
    CDC_REPORT_CARD("viewed cdc report"),
    ARTICLE_CARD("viewed article"),
    STRAIN_CARD("viewed strain"),
    /**
     * The five tips module constants stand for pager positions zero through four and hold view
     * counts.
     */
    TIPS_MODULE_ONE("tips module 1"),
    TIPS_MODULE_TWO("tips module 2"),
    TIPS_MODULE_THREE("tips module 3"),
    TIPS_MODULE_FOUR("tips module 4"),
    TIPS_MODULE_FIVE("tips module 5");

    override fun getAttributeName() = attributeName
}
