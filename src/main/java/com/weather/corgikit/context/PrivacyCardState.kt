/*
 * Holds a premium flag, a privacy regime string, a list of Purpose values and five consent flags
 * as an immutable value that Moshi turns into and out of JSON.
 */
package com.weather.corgikit.context

import com.squareup.moshi.JsonClass
import com.weather.corgikit.privacy.Purpose
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Keys missing from the JSON take the defaults declared here: for example isPremium becomes true
 * and every consent becomes false.
 */
@JsonClass(generateAdapter = true)
data class PrivacyCardState(
    val isPremium: Boolean = true,
    val privacyRegime: String = "",
    val privacyPurposes: ImmutableList<Purpose> = persistentListOf(),
    val advertisingConsent: Boolean = false,
    val locationConsent: Boolean = false,
    val saleOfDataConsent: Boolean = false,
    val sensitiveDataConsent: Boolean = false,
    val notificationConsent: Boolean = false,
)
