/*
 * Holds required email, user id and first name, and optional gender and birth year.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDemographics(
    val email: String,
    val userId: String,
    val firstName: String,
    val gender: Gender?,
    val birthYear: String?,
)
