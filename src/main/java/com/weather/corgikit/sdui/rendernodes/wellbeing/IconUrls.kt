/*
 * Holds the relative image paths for the four wellbeing categories. Each path has a default, so
 * the JSON adapter can fill in any key the payload leaves out.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IconUrls(
    val allergy : String = "twc-flagship/wellbeing/icons/allergies_icon.png",
    val breathing : String = "twc-flagship/wellbeing/icons/breathing_icon.png",
    val flu : String = "twc-flagship/wellbeing/icons/cold_flu_icon.png",
    val skin : String = "twc-flagship/wellbeing/icons/skin_health_icon.png",
)
