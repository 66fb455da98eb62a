package com.weather.upsx.model

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The internal model of an end-user consent.
 */
@JsonClass(generateAdapter = true)
data class Consent(
    val type: ConsentType,
    val purposeID: String,
    val doesConsent: Boolean,
    val consentDate: Date,
    val setByUser: Boolean
)
