/*
 * Holds the text, bolded legend lines, drawable names and image links for the allergy card, all
 * defaulting to empty.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy

import android.text.SpannableStringBuilder

data class AllergyTriggerData(val header: String = "",
                              val insight: String = "",
                              val cta: String = "",
                              val legendList: List<SpannableStringBuilder> = listOf(),
                              val placeholderList: List<String> = listOf(),
                              val imageUrlList: List<String> = listOf()
)
