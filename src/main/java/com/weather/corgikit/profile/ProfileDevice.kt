package com.weather.corgikit.profile

/**
 * The device-scoped inputs to the profile rules match, taken from the app's `AppState`.
 *
 * @property geoIpCountryCode country code from geo-IP.
 * @property language primary subtag of the device language, so e.g. `pt-BR` becomes `pt`.
 * @property deviceLocale the full device locale.
 */
internal data class ProfileDevice(
    val geoIpCountryCode: String,
    val language: String,
    val deviceLocale: String,
) {
    /** True once all three fields are non-blank. */
    val isResolved: Boolean get() = geoIpCountryCode.isNotBlank() && language.isNotBlank() && deviceLocale.isNotBlank()
}
