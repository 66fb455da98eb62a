package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.squareup.moshi.JsonClass

/** Data class for the PremiumUpsellCTA payload. */
@JsonClass(generateAdapter = true)
data class PremiumUpsellCTA(
    val text: String = "",
)
