package com.weather.Weather.watsonmoments.preventiontips

/**
 * Data class for viewpager inside {@link PreventionTipsView}.
 * @property title Header title text.
 * @property subHeader Sub header text.
 * @property list Flu prevention items shown in the viewpager.
 */
data class WatsonPreventionData(val title: String,
                                val subHeader: String,
                                val list: List<WatsonPreventionItem>)
