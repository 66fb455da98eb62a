/*
 * Holds three onboarding login field strings, each with an "Onboarding:"-prefixed default used
 * when JSON omits it.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FieldsMetaData(
    val emailPlaceholderText: String = "Onboarding:email",
    val loginHeaderSubtext: String = "Onboarding:enterInformationToLogin",
    val passwordPlaceholderText: String = "Onboarding:password",
)
