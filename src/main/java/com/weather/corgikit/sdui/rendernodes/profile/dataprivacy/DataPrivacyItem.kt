/*
 * Holds one data privacy entry as four strings, each empty unless the JSON supplies it.
 */
package com.weather.corgikit.sdui.rendernodes.profile.dataprivacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataPrivacyItem(
    val action: String = "",
    val heading: String = "",
    val iconName: String = "",
    val subheading: String = ""
)
