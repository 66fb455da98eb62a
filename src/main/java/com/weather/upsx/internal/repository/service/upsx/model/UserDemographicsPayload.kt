/*
 * Holds the user profile fields in their JSON form and maps them to and from UserDemographics,
 * turning gender between a string key and a Gender value.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.Gender
import com.weather.upsx.model.UserDemographics

@JsonClass(generateAdapter = true)
data class UserDemographicsPayload(
    val birthYear: String?,
    val email: String,
    val firstName: String,
    val gender: String?,
    val userID: String
) {
    fun toApiModel(): UserDemographics = UserDemographics(
        email = email,
        userId = userID,
        firstName = firstName,
        gender = gender.let { genderString ->
            // Case-insensitive key match, falling back to the enum's default value
            Gender.values().firstOrNull {
                // A null stored gender never equals any key, because the keys are lowercased
                // without a null check, so it also gets the first constant's default.
                it.key.lowercase() == genderString?.lowercase()
            } ?: Gender.values().first().default
        },
        birthYear = birthYear
    )

    companion object {
        fun fromApiModel(model: UserDemographics): UserDemographicsPayload =
            UserDemographicsPayload(
                birthYear = model.birthYear,
                email = model.email,
                firstName = model.firstName,
                gender = model.gender?.key,
                userID = model.userId
            )
    }
}
