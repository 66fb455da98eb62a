/*
 * Holds five optional demographic strings, each null unless set.
 */
package com.weather.Weather.ups

data class UpsxDemographicData(
    val birthYear: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val gender: String? = null,
    val userID: String? = null
)
