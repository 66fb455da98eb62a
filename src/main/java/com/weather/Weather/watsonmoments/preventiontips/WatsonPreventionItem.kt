package com.weather.Weather.watsonmoments.preventiontips

/**
 * Data class representing the pager details
 * @property image  Flu prevention suggestions image url.
 * @property tip Flu prevention suggestions texts.
 * @property tip_description  Flu prevention suggestions descriptions.
 * @property footerText footer text.
 * @property footerLink footer link.
 */
data class WatsonPreventionItem(
        val image: String,
        val tip: String,
        val tip_description: String,
        val footerText: String,
        val footerLink: String)
