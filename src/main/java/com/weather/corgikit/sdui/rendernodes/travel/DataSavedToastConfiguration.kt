/*
 * Carries the six settings of the saved-data toast, all required with no defaults, so JSON lacking
 * any one fails to load.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataSavedToastConfiguration(
    val backgroundColor: String,
    val bottomPadding: Int,
    val duration: Int,
    val image: String,
    val textColor: String,
    val title: String
)
