/*
 * Holds optional request parameters for a breathing index lookup over a number of days; every
 * field defaults to null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Because each property has a default, input missing any field still decodes, leaving that field
 * null.
 */
@Serializable
data class GenericDayBreathingIndexParams(
    val apiKey: String? = null,
    val numberOfDays: Int? = null,
    val geocode: String? = null,
    val language: String? = null,
    val countryCode: String? = null,
    val postalCode: String? = null
)
