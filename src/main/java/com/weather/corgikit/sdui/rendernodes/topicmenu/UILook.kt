/*
 * Immutable holder of optional text, string-keyed lookup maps and a key list, each defaulting to
 * null so any subset can be given.
 */
package com.weather.corgikit.sdui.rendernodes.topicmenu

data class UILook(
    val title: String? = null,
    val subtitle: String? = null,
    val pageKeys: Map<String, String>? = null,
    val rowTitles: Map<String, String>? = null,
    val riskIndicators: Map<String, Boolean>? = null,
    val healthRiskKeys: Map<String, String>? = null,
    val iconUrls: Map<String, String>? = null,
    val hideIfNotAvailable: List<String>? = null
)
