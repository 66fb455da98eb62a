package com.weather.Weather.analytics

/**
 * An attribute of an analytics summary or event, named by the string recorded for it.
 */
interface Attribute {
    fun getAttributeName(): String
}
