/*
 * Holds the optional welcome note and headline for onboarding.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header(
    val welcomeNote: String? = null,
    val headLine: String? = null
)
