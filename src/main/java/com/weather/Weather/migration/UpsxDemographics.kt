/*
 * Holds optional demographic fields from the migrated JSON and maps them to the UserDemographics
 * model.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.Gender
import com.weather.upsx.model.UserDemographics

/**
 * Data class for holding demographics information about a user.
 */
@JsonClass(generateAdapter = true)
data class UpsxDemographics(
                            val birthYear: String? = null,
                            val email: String? = null,
                            val firstName: String? = null,
                            val gender: String? = null,
                            val userID: String? = null) {

    /**
     * Each null string becomes an empty string, so these fields never pass a null to
     * UserDemographics.
     */
    fun toUserDemographics(): UserDemographics =
            UserDemographics(email = email ?: "",
                    userId = userID ?: "",
                    firstName = firstName ?: "",
                    gender = Gender.values().find {
                        // Keys are compared without regard to case; a null or unmatched gender
                        // falls back to the default property of the first Gender value.
                        it.key.lowercase() == gender?.lowercase()
                    } ?: Gender.values().first().default,
                    birthYear = birthYear ?: "")


}
