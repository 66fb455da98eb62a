/*
 * Holds three strings in an immutable data class with generated equality and copy.
 */
package com.weather.Weather.daybreak.feed.cards.web

data class CovidData(val linkUrl: String, val detailTitle: String, val viewUrl: String)
