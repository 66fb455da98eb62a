/*
 * Holds two string keys, one for a tip's title and one for its body, compared by value.
 */
package com.weather.corgikit.sdui.designlib.wellbeing.elements

data class AllergyTip(
    val titleKey: String,
    val bodyKey: String,
)
