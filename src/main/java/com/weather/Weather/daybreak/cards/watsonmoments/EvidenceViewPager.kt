/*
 * Holds a title and description pair as a plain value.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

data class EvidenceViewPager (val title: String, val description: String)
