package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.squareup.moshi.JsonClass

/**
 * Contains the background images used for the cards in the well being module.
 * @param allergy Allergies card background image path.
 * @param breathing Breathing card background image path.
 * @param flu Flu card background image path.
 * @param skin Skin health card background image path.
 */
@JsonClass(generateAdapter = true)
data class BackgroundImages(
    val allergy: String = "twc-flagship/wellbeing/backgrounds/bg_allergies.png",
    val breathing: String = "twc-flagship/wellbeing/backgrounds/bg_breathing.png",
    val flu: String = "twc-flagship/wellbeing/backgrounds/bg_coldflu.png",
    val skin: String = "twc-flagship/wellbeing/backgrounds/bg_skinhealth.png"
)
