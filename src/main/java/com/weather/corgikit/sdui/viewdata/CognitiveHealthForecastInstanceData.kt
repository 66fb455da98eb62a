/*
 * Holds four non-null lists of Allergy entries named allergies, coldAndFlu, migraine and pain.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CognitiveHealthForecastInstanceData(
    val allergies: List<Allergy>,
    val coldAndFlu: List<Allergy>,
    val migraine: List<Allergy>,
    val pain: List<Allergy>
)
