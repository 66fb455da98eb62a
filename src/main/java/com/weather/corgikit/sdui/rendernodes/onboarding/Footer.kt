/*
 * Holds the optional texts for an onboarding footer, each defaulting to null.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Footer(
    val termsAndPrivacyText: String? = null,
    val primaryActionButtonText: String? = null,
    val secondaryActionButtonText: String? = null
)
