/*
 * Holds geo-IP country codes, languages and device locales, each defaulting to US English and
 * Spanish values.
 */
package com.weather.corgikit.features.config

import kotlinx.serialization.Serializable

/**
 * When decoding, any field absent from the input takes its default list.
 */
@Serializable
data class DeviceMayHaveProfileRule(
    val geoIpCountryCodes: List<String> = listOf("US"),
    val languages: List<String> = listOf("en", "es"),
    val deviceLocales: List<String> = listOf("en_US", "es_US")
)
