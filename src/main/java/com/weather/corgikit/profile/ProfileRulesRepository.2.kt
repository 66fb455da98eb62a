/*
 * A device matches a rule only when its geo-IP country code, language and device locale each
 * appear, ignoring case, in the rule's lists; a null value or an empty list never matches.
 */
package com.weather.corgikit.profile

import com.weather.corgikit.features.config.DeviceMayHaveProfileRule

private fun List<String>.containsIgnoringCase(value: String?): Boolean = any { it.equals(value, ignoreCase = true) }

internal fun DeviceMayHaveProfileRule.matches(device: ProfileDevice): Boolean =
    geoIpCountryCodes.containsIgnoringCase(device.geoIpCountryCode) &&
            languages.containsIgnoringCase(device.language) &&
            deviceLocales.containsIgnoringCase(device.deviceLocale)
