package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonClass

/**
 * Contains the cta title used for the cards in the well being module.
 * @param allergy Allergies card cta string path.
 * @param breathing Breathing card cta string path.
 * @param pollen pollen card cta string path.
 * @param flu Flu card cta string path.
 * @param skin Skin health card cta string path.
 */
@JsonClass(generateAdapter = true)
data class CardCtaTitle(
    val allergy: String = "WellBeing:seePollenBreakdown",
    val breathing: String = "WellBeing:seeSevenDayForecast",
    val pollen: String = "WellBeing:seeFullFifteenDays",
    val flu: String = "WellBeing:seeSevenDayForecast",
    val skin: String = "WellBeing:seeFullDay"
)
