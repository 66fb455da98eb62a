/*
 * Lists three privacy regimes, each tagged with a string key.
 */
package com.weather.helios.config

enum class PrivacyRegimes(val key: String) {
    USA("USA"),
    USA_CCPA("usa-ccpa"),
    USA_CO("usa-co")
}
