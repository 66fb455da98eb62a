/*
 * Holds five onboarding event label strings, each with an "Onboarding:"-prefixed default, and is
 * read from and written to JSON through Moshi.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonClass

/**
 * Any property missing from the JSON keeps its default here.
 */
@JsonClass(generateAdapter = true)
data class Events(
    val createOneText: String = "Onboarding:createOne",
    val dontHaveAccountText: String = "Onboarding:noAccountQuery",
    val forgotPasswordText: String = "Onboarding:forgotPasswordQuery",
    val loginText: String = "Onboarding:login",
    val requestResetLinkText: String = "Onboarding:requestResetLink",
)
