/*
 * Pairs a title with description text for one page.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

data class EvidenceViewPager( val title: String, val description: String)
